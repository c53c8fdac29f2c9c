package com.dratavan.xchat_android_library.utils.cache;

/**
 * Receives what the cache holds under a key (null when nothing).
 */
public interface CacheCallback {
    void onLoaded(Object obj) throws Exception;
}
