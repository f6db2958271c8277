package io.dcloud.H58E8B8B4.common.utils;

public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Splits on the regex; null for null text. */
    public static String[] splitString(String s, String regex) {
        return s == null ? null : s.split(regex);
    }
}
