/*
 * A ViewPager whose swiping can be turned off with setScrollEnabled; while disabled, both touch
 * handlers return false, so the pager neither intercepts nor consumes touches and its children
 * still get them.
 */
package com.bramezo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedPager extends ViewPager {
	/**
	 * Starts true, so the pager acts as a plain ViewPager until it is disabled.
	 */
	private boolean scrollEnabled = true;

	public FixedPager(Context context) {
		super(context);
	}

	public FixedPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollEnabled == false)
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollEnabled == false) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
	}

	public void setScrollEnabled(boolean enabled) {

		// Takes effect on the next touch event; it changes no page, and setCurrentItem still
		// works.
		this.scrollEnabled = enabled;
	}
}
