package io.dcloud.H58E8B8B4.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /** WeChat refuses a share thumbnail larger than 32 KB. */
    private static final int THUMB_LIMIT = 32 * 1024;

    private WXUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The bitmap as PNG bytes, or as JPEG of falling quality while the PNG is over WeChat's
     * thumbnail limit; recycles the bitmap when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        for (int quality = 90; output.size() > THUMB_LIMIT && quality > 0; quality -= 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
