package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;

public class MyUtils {

    private MyUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Whether a network is available; the web screens check it when a page fails to load. */
    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isNetConnected(context);
    }
}
