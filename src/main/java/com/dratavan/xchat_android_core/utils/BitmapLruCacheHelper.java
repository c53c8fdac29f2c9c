package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of bitmaps by key, sized to an eighth of the VM's maximum memory and weighed by
 * bytes, so the least recently used bitmaps drop out first.
 */
public class BitmapLruCacheHelper {

    private static BitmapLruCacheHelper instance;

    private final LruCache<String, Bitmap> memCache;

    private BitmapLruCacheHelper() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized BitmapLruCacheHelper getInstance() {
        if (instance == null) {
            instance = new BitmapLruCacheHelper();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return memCache.get(key);
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            memCache.put(key, bitmap);
        }
    }
}
