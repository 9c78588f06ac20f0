/*
 * Stand-in for the AVOSCloud analytics SDK, which can't be had here. It keeps the application's
 * keys and sends nothing anywhere.
 */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }
}
