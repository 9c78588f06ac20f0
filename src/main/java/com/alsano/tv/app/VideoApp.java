/*
 * Sets up process-wide services when the application starts: it registers the lifecycle helper,
 * clears the network cache, switches logging on, and initializes the cloud and analytics services.
 * Low-memory and terminate callbacks log first and then forward to the same lifecycle helper.
 */
package com.alsano.tv.app;

import com.alsano.data.TVApplication;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.bramezo.sdk.app.AppLifecycle;
import com.bramezo.sdk.net.http.NetCache;
import com.alsano.util.LogSwitch;
import com.alsano.util.ActivityManager;

public class VideoApp extends TVApplication {
	private final String logTag = this.getClass().getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		AppLifecycle.register(this);
		LogSwitch.i(logTag, "app create");
		NetCache.getInstance().cache.clear();
		// This flag is set after the "app create" call, so that message is logged under whatever
		// value the flag held before.
		LogSwitch.log = 1;
		AVOSCloud.initialize(this, "YOUR_APP_ID",
				"YOUR_APP_KEY");

		HaiTaiAnalytics.enableCrashReport(this.getApplicationContext(), true);
		HaiTaiAnalytics.setAnalyticsEnabled(true);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogSwitch.i(logTag, "app onLowMemory");
		AppLifecycle.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LogSwitch.i(logTag, "app onTerminate");
		// Open activities are exited before the lifecycle helper is told the process is ending.
		ActivityManager.exitApplication();
		AppLifecycle.onTerminate();
	}
}
