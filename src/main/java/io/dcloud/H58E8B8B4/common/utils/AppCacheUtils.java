package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Reads the launch-time cache in the private preference file "app_cache" (the same file
 * UserInfoUtils clears and ForgetPwdActivity writes the forget-password phone and user type to).
 */
public class AppCacheUtils {

    private AppCacheUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences cache(Context context) {
        return context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /** The server version the user chose to skip, or null. */
    public static String getLocalAppServerVersion(@NonNull Context context) {
        return cache(context).getString("app_server_version", null);
    }

    /** Whether the update to the skipped server version was cancelled; false until stored. */
    public static boolean getAppCancelUpdate(@NonNull Context context) {
        return cache(context).getBoolean("app_cancel_update", false);
    }

    public static String getForgetPwdPhone(@NonNull Context context) {
        return cache(context).getString("forget_user_phone", null);
    }

    public static String getForgetPwdUserType(@NonNull Context context) {
        return cache(context).getString("forget_user_type", null);
    }
}
