/*
 * Keeps one application Context in a static field for the library's helpers. init must run before
 * getContext, which throws until then.
 */
package com.jasonxu.fuju.library.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the library's helpers; the Application calls init first.
 */
public final class Utils {

    /**
     * The stored object is the application context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void init(Context context) {
        // Storing getApplicationContext keeps an Activity passed in from being held statically; a
        // later call replaces the stored context.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sContext;
    }
}
