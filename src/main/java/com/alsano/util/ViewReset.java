package com.alsano.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 界面适配: layouts are drawn for a 1920x1080 screen in pixels; this scales sizes, margins,
 * paddings and text to the real screen.
 */
public class ViewReset {

    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;
    private static float scale;

    /** Takes the scale from the activity's display. */
    public void setParams(Activity activity, int mode) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        scale = Math.min(dm.widthPixels / DESIGN_WIDTH, dm.heightPixels / DESIGN_HEIGHT);
    }

    private static float scale() {
        if (scale == 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            scale = Math.min(Math.max(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH,
                    Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_HEIGHT);
        }
        return scale;
    }

    /** A design size in pixels on this screen. */
    public int dp2px(float size) {
        return Math.round(size * scale());
    }

    /** A design text size on this screen. */
    public float txtSize(int size) {
        return size * scale();
    }

    /** Scales a view and all its children once. */
    public void setViewsSize(View view) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = dp2px(lp.width);
            if (lp.height > 0) lp.height = dp2px(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(dp2px(mlp.leftMargin), dp2px(mlp.topMargin), dp2px(mlp.rightMargin), dp2px(mlp.bottomMargin));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(dp2px(view.getPaddingLeft()), dp2px(view.getPaddingTop()),
                dp2px(view.getPaddingRight()), dp2px(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewsSize(group.getChildAt(i));
            }
        }
    }
}
