/*
 * Chooses the directory path for cache files. It prefers the app's external cache directory when
 * that directory exists and external storage is mounted, and otherwise uses the internal cache
 * directory.
 */
package com.dratavan.xchat_android_library.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirUtils {

    public CacheDirUtils() {
    }

    public static String getCachePath(Context context) {
        File cacheDir = context.getCacheDir();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return cacheDir.getAbsolutePath();
        } else {
            return isExternalStorageMounted() ? externalCacheDir.getAbsolutePath() : cacheDir.getAbsolutePath();
        }
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the read-write state, so a read-only mount also returns false and selects
        // the internal cache.
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
