package io.dcloud.H58E8B8B4.common.utils;

import android.app.Activity;

public class StatusBarUtil2 {

    private StatusBarUtil2() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Light status bar mode: dark icons and text, where the system or ROM supports it. */
    public static void StatusBarLightMode(Activity activity) {
        SystemBarHelper.setStatusBarDarkMode(activity);
    }
}
