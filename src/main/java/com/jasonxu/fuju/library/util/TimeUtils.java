/*
 * Formats a time, given as epoch milliseconds or a Date, with a SimpleDateFormat pattern in the
 * default locale and time zone.
 */
package com.jasonxu.fuju.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** The time in the device's zone, in the given SimpleDateFormat pattern. */
    public static String millis2String(long millis, String pattern) {
        // A new formatter on each call means no formatter state is shared between threads; e.g.
        // 90000 ms with "HH:mm" in a UTC zone gives "00:01".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
