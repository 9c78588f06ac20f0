package com.alsano.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理: the open activities in the order they were created.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The activity created last that is still open, or null. */
    public static Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public static void exitApplication() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
