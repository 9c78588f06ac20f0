/*
 * Base activity for app screens: on create it registers itself with ActivityManager and logs its
 * class name, and on destroy it unregisters and passes itself to the RequestManager singleton's
 * release. Subclasses inherit back handling and lifecycle logging from CubeActivity and
 * CubeFragmentActivity.
 */
package com.bramezo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bramezo.sdk.net.request.RequestManager;
import com.alsano.util.LogSwitch;
import com.alsano.util.ActivityManager;

public abstract class BaseActivity extends CubeActivity implements View.OnClickListener {

	/** 当前类名 */
	protected final String logTag = getClass().getSimpleName();
	protected final Context context = this;

	private boolean paused;

	public final void showPreviousFragment() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.add(this);
		LogSwitch.d(logTag, "当前显示类:" + getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		// The super call runs first, so the superclass lifecycle logging happens before this
		// activity is unregistered.
		super.onDestroy();
		ActivityManager.remove(this);
		RequestManager.getInstance().release(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// paused is true between onPause and onResume.
		paused = true;
		showPreviousFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
}
