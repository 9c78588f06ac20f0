package com.bramezo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times for the screens: the time left of a video, the discount countdown, and durations.
 */
public class TimeUtil {

    private static SimpleDateFormat timeFormat = utc("mm:ss");
    /** End of the discount countdown in ms, 0 when none is set. */
    private static long countdownEnd;

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = utc(pattern);
    }

    /** The time left of a video of the given duration at position pos, both in ms. */
    public static String formatTime(long duration, long pos) {
        return timeFormat.format(new Date(Math.max(0, duration - pos)));
    }

    /** Starts the countdown to the given end time, written in pattern; an unreadable one clears it. */
    public static void formatDate(String pattern, String endTime) {
        try {
            countdownEnd = endTime == null ? 0 : new SimpleDateFormat(pattern, Locale.getDefault()).parse(endTime).getTime();
        } catch (ParseException e) {
            countdownEnd = 0;
        }
    }

    /** The time left of the countdown as six digits (hh mm ss), or null once it has run out. */
    public static String[] getTimeDigits() {
        String left = getRemainingTime();
        return left == null ? null : left.replace(":", "").split("(?<=\\d)(?=\\d)");
    }

    /** The time left of the countdown as hh:mm:ss, or null once it has run out. */
    public static String getRemainingTime() {
        long left = (countdownEnd - System.currentTimeMillis()) / 1000;
        if (countdownEnd == 0 || left <= 0) return null;
        return String.format(Locale.US, "%02d:%02d:%02d", Math.min(left / 3600, 99), left / 60 % 60, left % 60);
    }

    public static long secondsBetween(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000;
    }
}
