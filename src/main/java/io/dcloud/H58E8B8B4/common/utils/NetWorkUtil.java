/*
 * Reports connectivity from the ConnectivityManager's active network.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    private NetWorkUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Whether the active network is connected. */
    public static boolean isNetConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null context, missing service or no active network all count as disconnected; a
        // network still connecting also returns false.
        return info != null && info.isConnected();
    }
}
