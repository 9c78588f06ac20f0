package com.bramezo.sdk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alsano.util.ActivityManager;
import com.bumptech.glide.Glide;

/**
 * Holds the application context and tracks every activity in {@link ActivityManager}, so that
 * toasts and exit reach the screens of the whole app.
 */
public class AppLifecycle {

    public static Context appContext;
    /** The context of the activity in front, else the application. */
    public static Context context;

    public static void register(Application app) {
        appContext = app;
        context = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                ActivityManager.add(activity);
            }

            public void onActivityResumed(Activity activity) {
                context = activity;
            }

            public void onActivityDestroyed(Activity activity) {
                ActivityManager.remove(activity);
                if (context == activity) context = appContext;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    public static void onLowMemory() {
        Glide.get(appContext).clearMemory();
    }

    public static void onTerminate() {
        context = appContext;
    }
}
