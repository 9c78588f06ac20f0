/*
 * Splash screen that logs the device in, fetches the app configuration, and after a fixed
 * three-second delay opens an update, advert or home screen. onCreate sends the device report with
 * loginCallback. A successful login stores the user in SessionContext and then requests APP_CONFIG
 * through configCallback, which fills the static config. The delayed Runnable signals jumpHandler,
 * which reads config only at that moment, so a config that has not arrived yet sends the user
 * home. Pressing center or enter on the remote resends the same login request.
 */
package com.alsano.tv.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.alsano.tv.R;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiConfig;
import com.alsano.tv.model.UserInfo;
import com.alsano.tv.request.RequestBuilder;
import com.alsano.util.BaseTool;
import com.bramezo.sdk.app.AppLifecycle;
import com.bramezo.sdk.net.bean.ResponseData;
import com.bramezo.sdk.net.http.NetCache;
import com.bramezo.sdk.net.http.NetCallback;
import com.bramezo.util.TimeUtil;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;

import java.util.Date;

public class ActWelcome extends Activity {

	private final String className = getClass().getSimpleName();
	/**
	 * Holds the activity itself so the anonymous callbacks and the handler can use it as a
	 * Context.
	 */
	private final Context context = this;

	@BindView(R.id.activity_welcome_layout_loading)
	RelativeLayout layoutLoading;
	@BindView(R.id.activity_welcome_layout_loadfail)
	LinearLayout layoutLoadFail;

	private View rootView;
	/**
	 * Kept so a key press can resend the identical login request without rebuilding it.
	 */
	private ResponseData deviceInfoRequest;

	/**
	 * Static, so it outlives this activity; it stays null until configCallback succeeds and is
	 * read by jumpHandler.
	 */
	public static JSONObject config;

	private void initSdk() {
		BaseTool.init(this);

	}

	/**
	 * Builds the device description for DEVICE_LOGIN; resolution is sent as width*height from
	 * BaseTool's screen fields, and only the first element of getVertion's array is sent as the
	 * version.
	 */
	private void reportDeviceInfo() {
		RequestBuilder builder = RequestBuilder.create(ApiConfig.DEVICE_LOGIN);
		builder.addParam("imei", new BaseTool().getDeviceIMEI(AppLifecycle.appContext));
		builder.addParam("imsi", new BaseTool().getDeviceIMSI(AppLifecycle.appContext));

		builder.addParam("name", Build.MODEL);
		builder.addParam("type", 0);
		builder.addParam("brand", Build.BRAND);
		builder.addParam("model", Build.MODEL);
		builder.addParam("systemVersion", android.os.Build.VERSION.RELEASE);
		builder.addParam("mac", new BaseTool().getMacAddress(AppLifecycle.appContext));
		builder.addParam("resolution", BaseTool.screenWidth + "*" + BaseTool.screenHeight);
		builder.addParam("operator", new BaseTool().getChannelName(context));
		builder.addParam("version", new BaseTool().getVertion(context)[0]);

		deviceInfoRequest = builder.build();
		NetCache.getInstance().request(loginCallback, deviceInfoRequest);
	}

	private NetCallback loginCallback = new NetCallback() {

		@Override
		public void onDataReceived(ResponseData cache_data) {

		}

		@Override
		public void onPollSuccess(ResponseData cache_data, ResponseData data) {
			HaiTaiAnalytics.onEvent(context, "启动页面", "登录成功:渠道号" + new BaseTool().getChannelName(context));
			// The response body is parsed into UserInfo and persisted, with a commit after the
			// set.
			UserInfo userInfo = JSON.parseObject(data.data.toString(), UserInfo.class);
			SessionContext.setUserInfo(userInfo, true);
			SessionContext.commit();
			LogSwitch.d(className, "accessToken=" + (SessionContext.getAccessToken() != null ? "***" : null));

			// 获取配置信息
			RequestBuilder builder = RequestBuilder.create(ApiConfig.APP_CONFIG);
			NetCache.getInstance().request(configCallback, builder.build());
		}

		@Override
		public void onPollError(ResponseData cache_data, ResponseData data, Exception ex) {
			HaiTaiAnalytics.onEvent(context, "启动页面", "登录失败:渠道号" + new BaseTool().getChannelName(context));

			// Clears the stored user first, then stores whatever user the error response body
			// carries.
			SessionContext.setUserInfo(null, true);
			SessionContext.commit();
			UserInfo userInfo = JSON.parseObject(data.data.toString(), UserInfo.class);
			SessionContext.setUserInfo(userInfo, true);
			SessionContext.commit();

			LogSwitch.d(className, "accessToken=" + (SessionContext.getAccessToken() != null ? "***" : null));
		}
	};

	private NetCallback configCallback = new NetCallback() {

		@Override
		public void onDataReceived(ResponseData cache_data) {

		}

		@Override
		public void onPollSuccess(ResponseData cache_data, ResponseData data) {
			HaiTaiAnalytics.onEvent(context, "启动页面", "获取配置信息成功:渠道号" + new BaseTool().getChannelName(context));
			// Replaces the shared config that jumpHandler reads when the delay expires.
			config = JSON.parseObject(data.data.toString());
			JSONObject version = config.getJSONObject("version");
			JSONObject loading = config.getJSONObject("loading");

		}

		@Override
		public void onPollError(ResponseData cache_data, ResponseData data, Exception ex) {
			HaiTaiAnalytics.onEvent(context, "启动页面", "获取配置信息失败:渠道号" + new BaseTool().getChannelName(context));

			// A failed config fetch also drops the stored user and leaves config as it was.
			SessionContext.setUserInfo(null, true);
			SessionContext.commit();

		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are handled, so each press acts once and not again on key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
					|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				// Center or enter acts as a retry: the loading view is shown again, the failure
				// view is hidden, and the stored request is resent; returning true consumes the
				// key.
				layoutLoading.setVisibility(View.VISIBLE);
				layoutLoadFail.setVisibility(View.INVISIBLE);
				NetCache.getInstance().request(loginCallback, deviceInfoRequest);
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Back and home are only recorded, then passed to the default handling; power also
				// finishes the activity.
				HaiTaiAnalytics.onEvent(context, "启动页面", "退出:按返回键");
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
				HaiTaiAnalytics.onEvent(context, "启动页面", "退出:按Home键");
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
				HaiTaiAnalytics.onEvent(context, "启动页面", "退出:按电源键");
				this.finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private Date startTime;
	private Date endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Start point for the launch-duration event sent from onDestroy.
		startTime = new Date();

		// Inflating against a throwaway LinearLayout with attachToRoot false gives the root its
		// layout params without attaching it to that parent.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_welcome, new LinearLayout(context), false);
		setContentView(rootView);

		ButterKnife.bind(this);
		new ViewReset().setViewsSize(rootView);

		initSdk();
		reportDeviceInfo();

		// Routing happens three seconds after creation whether or not login or config has
		// finished.
		jumpHandler.postDelayed(delayRunnable, 3 * 1000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing the pending runnable stops a jump from firing after the activity is gone.
		jumpHandler.removeCallbacks(delayRunnable);

		endTime = new Date();
		// Reports the time between onCreate and onDestroy as computed by TimeUtil.secondsBetween.
		HaiTaiAnalytics.onEvent(context, "启动页面",
				"启动耗时:" + TimeUtil.secondsBetween(startTime, endTime) + "秒");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, including the one caused by starting the next screen, finishes the splash, so
		// it does not stay on the back stack.
		finish();
	}

	private Handler jumpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// With no config yet, whether login failed, the fetch failed or the answer is still
			// pending, the home screen opens directly.
			if (config == null || config.isEmpty()) {
				startActivity(new Intent(context, ActHome.class));
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
				return;
			}

			// The service phone number from config is saved into the session before routing.
			SessionContext.setServiceTel(config.getString("tel"));
			
			JSONObject version = config.getJSONObject("version");
			JSONObject loading = config.getJSONObject("loading");

			String latestVersion = version.getString("latest");
			String currentVersion = new BaseTool().getVertion(context)[0];
			// An update wins when the installed version compares below latest and an update url is
			// given. For example, installed 1.0 against latest 1.2 opens ActUpdate with the whole
			// config passed as the extra.
			if (BaseTool.compareVersion(currentVersion, latestVersion) < 0
					&& version.getString("url").length() > 0) {// 跳转到更新界面
				Intent intent = new Intent(context, ActUpdate.class);
				intent.putExtra("intent", config.toString());
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			} else if (loading.getString("type") != null
					&& (loading.getString("type").equals("image") || loading
							.getString("type").equals("video"))
					&& loading.getString("url").length() > 0) {// 跳转到广告界面
				// Otherwise, a loading entry of type image or video with a non-empty url opens
				// ActAdvert, passing only the loading object.
				Intent intent = new Intent(context, ActAdvert.class);
				intent.putExtra("intent", loading.toString());
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			} else {// 跳转到首页
				// Every remaining case falls back to home with the same fade transition.
				startActivity(new Intent(context, ActHome.class));
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();

			}

		}
	};

	private Runnable delayRunnable = new Runnable() {
		@Override
		public void run() {
			// Sends a bare signal; handleMessage ignores the message contents.
			jumpHandler.sendEmptyMessage(0);
		}
	};

}
