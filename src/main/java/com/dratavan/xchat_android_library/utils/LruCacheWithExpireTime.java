/*
 * Keeps string-keyed values in an access-ordered LinkedHashMap, each wrapped in a CacheContent
 * that holds its creation time and a five-minute lifetime. Expiry is lazy: contains and get
 * compare an entry's age with its lifetime and delete a stale entry before answering. getInstance
 * offers one process-wide shared instance, while the public constructor also allows separate
 * caches.
 */
package com.dratavan.xchat_android_library.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class LruCacheWithExpireTime<T> {
    private LinkedHashMap<String, CacheContent<T>> cacheMap;
    //缓存的初始容量
    private int maxSize = 500;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance. The
     * shared instance uses the raw type.
     */
    private static volatile LruCacheWithExpireTime instance;
    public LruCacheWithExpireTime(){
        if(maxSize < 0){
            throw new IllegalArgumentException("Illegal max capacity: " + maxSize);
        }
        //true表示基于accessOrder来排序，false表示基于insertOrder来排序
        cacheMap = new LinkedHashMap(maxSize, 0.75f, true);

    }

    public static LruCacheWithExpireTime getInstance(){
        if(instance == null){
            synchronized (LruCacheWithExpireTime.class){
                if(instance == null){
                    instance = new LruCacheWithExpireTime();
                }
            }
        }
        return instance;
    }

    public void put(String key,T object){
        if(key == null || object == null){
            throw new NullPointerException("key == null || value == null");
        }
        //这里设置的值为一个CacheContent对象。这个对象一个封装了5分钟的过期时间
        CacheContent<T> cacheContent = new CacheContent<T>(object,300000L,System.currentTimeMillis());
        // A put on an existing key replaces the entry and restarts its five-minute lifetime from
        // now.
        cacheMap.put(key,cacheContent);
    }

    /**
     * Returns the removed wrapper, or null when the key is absent.
     */
    public CacheContent remove(String key){
        if(key == null){
            throw new NullPointerException("key == null");
        }
        //判断key是否已经存在，是的话先删除原来的
        if (cacheMap.containsKey(key)) {
            return cacheMap.remove(key);
        }
        return null;
    }

    /**
     * An expired entry is removed and false is returned; otherwise map membership decides. On this
     * access-ordered map, get also moves the entry to the most recently used end.
     */
    public boolean contains(String key){
        if(cacheMap != null){
            CacheContent<T> result = cacheMap.get(key);
            if (result != null) {
                long createTime = result.getCreateTime();
                long expired = result.getExpired();
                if (System.currentTimeMillis() - createTime > expired) {//超过了5分钟
                    remove(key);
                    return false;
                }
            }
        }
        return cacheMap.containsKey(key);
    }

    //获取指定key的内容
    public T get(String key){
        if(key == null){
            throw new NullPointerException("key == null");
        }
        if(cacheMap != null){
            CacheContent<T> result = cacheMap.get(key);
            if (result != null) {
                long createTime = result.getCreateTime();
                long expired = result.getExpired();
                // Example: with a put at t=0 and a lifetime of 300000 ms, a get at 300000 still
                // returns the value because the age must exceed the lifetime. At 300001 the entry
                // is removed and null is returned.
                if (System.currentTimeMillis() - createTime > expired) {//超过了5分钟
                    remove(key);
                    return null;
                }
            }
        }
        return cacheMap.containsKey(key) ? (T) cacheMap.get(key).getObject() : null;
    }

    //移除里面的所有元素
    public void clear() {
        cacheMap.clear();
    }


    /**
     * This is an inner, non-static class, so each instance also keeps a reference to its enclosing
     * cache.
     */
    class CacheContent<T> implements Serializable {
        private long expired;
        private long createTime;
        private T object;

        public CacheContent(T object,long expired,long createTime) {
            this.expired = expired;
            this.createTime = createTime;
            this.object = object;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpired() {
            return expired;
        }

        public T getObject() {
            return object;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setObject(T object) {
            this.object = object;
        }
    }
}
