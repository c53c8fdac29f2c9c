/*
 * A single shared instance walks each cache folder depth-first, emptying every subfolder before
 * deleting it, while the two top cache folders themselves stay in place.
 */
package com.dratavan.selnerex.utils2;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache: the contents of the internal and the external cache folders.
 */
public class CacheCleaner {

    private static final CacheCleaner INSTANCE = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    private CacheCleaner() {
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, such as an absent external cache, or one that cannot be listed is
        // skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // The recursion above runs first because File.delete fails on a non-empty folder.
            file.delete();
        }
    }
}
