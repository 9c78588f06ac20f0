/*
 * A TextView whose isFocused always returns true, so behaviour that depends on focus, such as
 * marquee scrolling, runs even when the view lacks real focus.
 */
package com.bramezo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoText extends TextView {

	public AutoText(Context context) {
		super(context);
	}

	public AutoText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public AutoText(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

}
