/*
 * Plays the zoom-in animation on a view when it gains focus and the zoom-out when it loses focus,
 * through its own AnimationListener.
 */
package com.alsano.util;

import android.content.Context;
import android.view.View;

public class FocusListener implements View.OnFocusChangeListener{
		private AnimationListener animationListener;
		
		public FocusListener(Context context) {
			animationListener = new AnimationListener(context);
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				animationListener.startAnimation(v);
			} else {
				animationListener.endAnimation(v);
			}
		}

}
