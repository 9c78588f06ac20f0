package com.alsano.tv.app;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.bramezo.sdk.app.AppLifecycle;
import com.bramezo.sdk.net.cache.NetCache;
import com.bramezo.sdk.util.Logger;
import com.bramezo.ui.base.manager.ActivityManager;

public class VideoApp extends Application {
	private final String logTag = this.getClass().getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		AppLifecycle.register(this);
		Logger.info(logTag, "app create");
		// Empties the network cache on every process start, so no entries survive a restart.
		NetCache.getInstance().cache.clear();
		Logger.level = 1;
		AVOSCloud.initialize(this, "YOUR_APP_ID",
				"YOUR_APP_KEY");

		HaiTaiAnalytics.enableCrashReport(this.getApplicationContext(), true);
		HaiTaiAnalytics.setAnalyticsEnabled(true);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.info(logTag, "app onLowMemory");
		AppLifecycle.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Logger.info(logTag, "app onTerminate");
		// Closes every tracked activity before AppLifecycle is told of termination.
		ActivityManager.getInstance().finishAll();
		AppLifecycle.onTerminate();
	}
}
