// Stand-in for RongCloud IMKit (io.rong.imkit.cache.RongCache): a size-bounded LRU cache.
package io.rong.imkit.cache;

import android.util.LruCache;

public class RongCache<K, V> extends LruCache<K, V> {
    public RongCache(int maxSize) {
        super(maxSize);
    }

    public void clear() {
        evictAll();
    }
}
