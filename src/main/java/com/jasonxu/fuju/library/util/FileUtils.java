/*
 * Formats a file's size for display and turns a file: or content: Uri into a file system path. The
 * content: case queries the content resolver for the DATA column of the Uri's first row. Neither
 * method throws on absent input; each returns "" or null instead.
 */
package com.jasonxu.fuju.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getFileSize(String filePath) {
        // A null path becomes a null File, which the overload answers with "".
        return getFileSize(filePath == null ? null : new File(filePath));
    }

    /** The file's size for the log, e.g. "512B", "12.34KB", "1.50MB"; "" for a missing file. */
    public static String getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        long size = file.length();
        // Binary units: 1023 bytes gives "1023B", 1024 gives "1.00KB", 1536 gives "1.50KB" and
        // 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device's language.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        // MB is the largest unit, so 3 GiB reads "3072.00MB".
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /**
     * The file system path behind a file: or content: Uri (a plain path Uri counts as file:);
     * null when it can't be resolved.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Any other scheme, such as http, gives null.
            return null;
        }
        String path = null;
        // Only the DATA column is requested; a provider without it makes getColumnIndex return -1
        // below, leaving path null.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            // An empty result leaves path null.
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
