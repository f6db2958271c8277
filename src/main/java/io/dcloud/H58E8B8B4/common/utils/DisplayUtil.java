/*
 * Converts dp to pixels and reads the screen height, both from the context's display metrics.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The height of the screen's display area in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
