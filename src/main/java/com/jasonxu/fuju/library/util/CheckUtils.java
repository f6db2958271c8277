/*
 * Checks that a string is a mainland-style mobile number against one precompiled regular
 * expression; null gives false.
 */
package com.jasonxu.fuju.library.util;

import java.util.regex.Pattern;

public final class CheckUtils {

    /**
     * Compiled once and shared; e.g. "13912345678" matches, while "12912345678" and
     * "+8613912345678" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        // The null check comes first, so a null number gives false rather than a
        // NullPointerException.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
