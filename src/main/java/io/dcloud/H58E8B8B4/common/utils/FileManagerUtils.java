package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;

import com.jasonxu.fuju.library.util.Utils;

import java.io.File;

public class FileManagerUtils {

    private FileManagerUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The folder Luban writes compressed images to: "luban" in the app's external cache, or in its
     * internal cache when there is no external storage. It is created when missing.
     */
    public static String getLuBanPath() {
        Context context = Utils.getContext();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
