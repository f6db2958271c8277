package io.dcloud.H58E8B8B4.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the application's resumed and paused screens: the app is in the foreground while more
 * screens have been resumed than paused. The handler the application registered last answers.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static AppLifecycleHandler current;
    private int resumed;
    private int paused;

    public AppLifecycleHandler() {
        current = this;
    }

    public static boolean isApplicationInForeground() {
        return current != null && current.resumed > current.paused;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
