/*
 * Loads five view animations (zoom in, zoom out, a small zoom in and out, and a shake) from
 * resources and plays them on views that are passed in. Every method does nothing when the view is
 * null.
 */
package com.alsano.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alsano.tv.R;

public class AnimationListener {

	private Context context;

	private Animation animStart;

	private Animation animEnd;

	private Animation animStartSmall;

	private Animation animEndSmall;

	private Animation animShake;

	/**
	 * The animations are loaded once here, and the same Animation objects are reused for every
	 * view this instance animates.
	 */
	public AnimationListener(Context context) {
		this.context = context;
		animStart = AnimationUtils
				.loadAnimation(this.context, R.anim.zoom_in);
		animEnd = AnimationUtils.loadAnimation(this.context, R.anim.zoom_out);
		animStartSmall = AnimationUtils.loadAnimation(this.context,
				R.anim.zoom_in_small);
		animEndSmall = AnimationUtils.loadAnimation(this.context,
				R.anim.zoom_out_small);
		animShake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
	}

	public void startAnimation(View view) {
		if (view != null) {
			view.startAnimation(animStart);
		}
	}

	/**
	 * The running animation is cleared first, so the zoom-out replaces whatever zoom-in is still
	 * playing.
	 */
	public void endAnimation(View view) {
		if (view != null) {
			view.clearAnimation();
			view.startAnimation(animEnd);
		}
	}

	public void startSmallAnimation(View view) {
		if (view != null) {
			view.startAnimation(animStartSmall);
		}
	}

	public void endSmallAnimation(View view) {
		if (view != null) {
			view.clearAnimation();
			view.startAnimation(animEndSmall);
		}
	}

	public void shakeAnimation(View view) {
		if (view != null) {
			view.startAnimation(animShake);
		}
	}
}
