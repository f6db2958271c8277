package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** A short toast; nothing is shown without a context or for an empty message. */
    public static void showShort(Context context, CharSequence message) {
        if (context == null || StringUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
