/*
 * Logs lifecycle callbacks under the tag cube-lifecycle, each after its superclass call, when
 * LogSwitch reported debug mode.
 */
package com.bramezo.ui.base;

import android.os.Bundle;

import com.alsano.util.LogSwitch;

public abstract class CubeActivity extends CubeFragmentActivity {
	/**
	 * Read once when the class is loaded, so changing the debug switch later does not turn this
	 * logging on or off.
	 */
	private final static boolean logEnabled = LogSwitch.isDebug();

	/**
	 * All callbacks share one tag, so they can be filtered together; the method name is the whole
	 * message.
	 */
	private void logLifecycle(String method) {
		LogSwitch.d("cube-lifecycle", method);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (logEnabled) {
			logLifecycle("onCreate");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logEnabled) {
			logLifecycle("onDestroy");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (logEnabled) {
			logLifecycle("onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (logEnabled) {
			logLifecycle("onResume");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (logEnabled) {
			logLifecycle("onRestart");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (logEnabled) {
			logLifecycle("onStop");
		}
	}
}
