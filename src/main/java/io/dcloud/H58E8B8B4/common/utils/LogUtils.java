/*
 * Static wrappers over android.util.Log.e with a fixed default tag.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.util.Log;

/**
 * Error-level logging; a null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "FuJu";

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        // A null tag falls back to the default tag, so callers may pass null.
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
