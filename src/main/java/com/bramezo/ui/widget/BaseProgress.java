/*
 * A ProgressBar that takes the platform's horizontal style as its default, so it shows a bar, not
 * a spinner.
 */
package com.bramezo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar.
 */
public class BaseProgress extends ProgressBar {

    public BaseProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }
}
