package com.alsano.util;

import android.util.Log;

/**
 * 日志开关: prints through android.util.Log the messages at or above the level in {@link #log}.
 * The parts of a message are joined with a space; a Throwable among them adds its stack trace.
 */
public class LogSwitch {

    /** Lowest android.util.Log level that is printed. */
    public static int log = Log.VERBOSE;

    public static boolean isDebug() {
        return log <= Log.DEBUG;
    }

    public static void v(String tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    public static void d(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void i(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    private static void print(int level, String tag, Object... parts) {
        if (level < log) return;
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (message.length() > 0) message.append(' ');
            message.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        Log.println(level, String.valueOf(tag), message.toString());
    }
}
