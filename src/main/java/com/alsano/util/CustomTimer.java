package com.alsano.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps a clock running from a server-supplied time, advanced on each one-second tick on the
 * handler's thread by the real time elapsed since the last tick.
 */
public class CustomTimer {
	private final String TAG = getClass().getSimpleName();
	private static CustomTimer customTimer;
	private long serverTime;
	private long lastTick;
	private SimpleDateFormat formatterDefault;
	private SimpleDateFormat formatterHome;
	private String lastHomeTime;

	private TimeListener timeListener;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			LogSwitch.v(TAG, "time="
					+ formatterDefault.format(new Date(serverTime)));
			// timeListener is set only by getHomeTime, which also creates formatterHome and
			// lastHomeTime, so neither is null here. The listener fires only when the HH:mm text
			// changes, at most once a minute.
			if (timeListener != null
					&& !lastHomeTime.equals(formatterHome.format(new Date(
							serverTime)))) {
				lastHomeTime = formatterHome.format(new Date(serverTime));
				timeListener.result(lastHomeTime);
			}

		}
	};
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// advance the time by the real time since the last tick, sleep included
			long now = SystemClock.elapsedRealtime();
			serverTime += now - lastTick;
			lastTick = now;
			// Rescheduling on every tick keeps one chain running until stop() removes it.
			handler.postDelayed(this, 1000);
			handler.sendEmptyMessage(0);

		}
	};

	public interface TimeListener {
		public void result(String homeTime);
	}

	public static CustomTimer getInstance() {
		if (customTimer == null) {
			customTimer = new CustomTimer();
		}
		return customTimer;
	}

	private CustomTimer() {
	}

	public void stop() {
		handler.removeCallbacks(runnable);
		timeListener = null;
	}

	public void setTime(String time) {
		if (formatterDefault == null) {
			formatterDefault = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			formatterDefault.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		try {
			// parse time
			Date date = formatterDefault.parse(time);
			serverTime = date.getTime();// get the millisecond value
			lastTick = SystemClock.elapsedRealtime();
			// start timer
			handler.removeCallbacks(runnable);
			handler.post(runnable);
		} catch (ParseException e) {
			LogSwitch.e(TAG, "setTime", e);
		}
	}

	public String getHomeTime(TimeListener timeListener) {
		this.timeListener = timeListener;
		if (formatterHome == null) {
			formatterHome = new SimpleDateFormat("HH:mm", Locale.getDefault());
		}
		// Before any setTime, serverTime is 0, so this formats the epoch.
		lastHomeTime = formatterHome.format(new Date(serverTime));
		return lastHomeTime;
	}

}
