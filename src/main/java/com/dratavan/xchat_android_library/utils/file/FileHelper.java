package com.dratavan.xchat_android_library.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where picked and captured pictures are written: the app's pictures folder, or its cache.
 */
public class FileHelper {

    /** A file in the app's external pictures folder (internal files when there is none). */
    public static File getFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return new File(dir, fileName);
    }

    /** A file in the app's external cache folder (internal cache when there is none). */
    public static File getCacheFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName);
    }
}
