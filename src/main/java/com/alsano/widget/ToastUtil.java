/*
 * Shows short toasts one at a time: each show cancels the previous toast, and text appears only
 * when the context is the activity that ActivityManager reports as last.
 */
package com.alsano.widget;

import android.content.Context;
import android.widget.Toast;

import com.alsano.util.ActivityManager;

public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, Object info) {
        if (context == null) return;
        close();
        if (info != null) {
            if (ActivityManager.getLastActivity() == context) {
                toast = Toast.makeText(context, info.toString(), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    public static void close() {
        if (toast != null)
            toast.cancel();
    }
}
