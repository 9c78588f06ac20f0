package com.alsano.tv.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alsano.util.ViewReset;

/**
 * A popup over the whole player or menu screen; its layout places what it shows. A focusable one
 * takes the remote's keys itself, otherwise they stay with the screen.
 */
public class PlayPopup extends PopupWindow {

    private final Context context;
    /** Set when the popup closes by a choice, not by Back. */
    public boolean confirmed;

    public PlayPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows the layout, scaled to the screen, and returns it. */
    public View setContent(int layout) {
        View view = LayoutInflater.from(context).inflate(layout, new LinearLayout(context), false);
        new ViewReset().setViewsSize(view);
        setContentView(view);
        return view;
    }

    public void showAt(View anchor, boolean focusable) {
        setFocusable(focusable);
        if (!isShowing()) showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void show(View anchor) {
        showAt(anchor, true);
    }
}
