/*
 * Wraps a full-screen PopupWindow with a dark translucent background. Each time show runs, it
 * fills the popup's text with BaseTool's hardware info for the context. attach must supply an
 * anchor view before show does anything.
 */
package com.alsano.tv.ui.overlay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsano.tv.R;
import com.alsano.util.BaseTool;

/**
 * The overlay that the Settings key opens over a screen: the app's and the device's details.
 */
public class OverlayHelper {

    private final Context context;
    public final PopupWindow popup;
    private View anchor;

    public OverlayHelper(Context context) {
        this.context = context;
        // Inflating against a throwaway LinearLayout gives the layout's root its layout parameters
        // without adding the root to any parent.
        View layout = LayoutInflater.from(context).inflate(R.layout.window_overlay, new LinearLayout(context), false);
        popup = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
    }

    /** The view over which the overlay shows. */
    public void attach(View view) {
        anchor = view;
    }

    public void show() {
        // A second show while the popup is already up does nothing, and with no anchor nothing is
        // shown, because showAtLocation needs a view to place the popup by.
        if (anchor == null || popup.isShowing()) return;
        ((TextView) popup.getContentView().findViewById(R.id.window_overlay_tv_info))
                .setText(new BaseTool().getHardwareInfo(context));
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        popup.dismiss();
    }
}
