/*
 * Reads the device's Android ID through the application context held by Utils, so Utils.init must
 * have run before the first call.
 */
package com.jasonxu.fuju.library.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** The device's Android ID, or "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // Utils.getContext throws IllegalStateException if init has not been called yet.
        String id = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
