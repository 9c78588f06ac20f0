/*
 * Stand-in for the analytics service's event API, which can't be had here. Events go to the log
 * while analytics is enabled; nothing is sent anywhere.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

public class HaiTaiAnalytics {

    private static boolean enabled;

    public static void enableCrashReport(Context context, boolean enable) {
    }

    public static void setAnalyticsEnabled(boolean enable) {
        enabled = enable;
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (enabled) Log.d("HaiTaiAnalytics", eventId + ": " + label);
    }
}
