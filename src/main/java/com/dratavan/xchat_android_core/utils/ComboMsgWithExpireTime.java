/*
 * Holds the latest IMMessage for each key and passes it to IMNetEaseManager.addMessagesImmediately
 * only once no newer put for that key has come for 16 seconds. put stores or refreshes an entry
 * and starts a one-second timer if none is running. The timer calls checkTimeToAddMsg on the
 * Android main thread, which sends and removes entries older than their expiry. remove drops an
 * entry without sending it, and stopComboMsgLister ends the timer and discards everything still
 * pending.
 */
package com.dratavan.xchat_android_core.utils;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ComboMsgWithExpireTime {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile ComboMsgWithExpireTime instance = null;
    private Disposable comBoMsgDisposable;
    /**
     * Wait in milliseconds, counted from the last put of a key, before its message is passed on.
     */
    private final long expireTime = 16 * 1000;
    /**
     * Timer period in seconds.
     */
    private final long interval = 1;
    private LinkedHashMap<String, CacheContent<IMMessage>> map;
    private int maxCapacity = 1000;

    public ComboMsgWithExpireTime() {
        if (maxCapacity < 0) {
            throw new IllegalArgumentException("Illegal max capacity: " + maxCapacity);
        }
        // Access order is on, so map.get in put moves a re-put key to the end; maxCapacity only
        // sets the starting size, and this map evicts nothing.
        map = new LinkedHashMap<>(maxCapacity, 0.75f, true);
    }

    public static ComboMsgWithExpireTime getInstance( ) {
        if (instance == null) {
            synchronized (ComboMsgWithExpireTime.class) {
                if (instance == null) {
                    instance = new ComboMsgWithExpireTime();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on each timer tick.
     */
    public void checkTimeToAddMsg() {
        Iterator<Map.Entry<String, CacheContent<IMMessage>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheContent<IMMessage>> entry = iterator.next();
            if (entry != null && entry.getValue() != null) {
                long len = System.currentTimeMillis() - entry.getValue().getCreateTime();
                // The test is strict: an entry 16 500 ms old is sent on this tick, while one
                // exactly 16 000 ms old waits for the next tick.
                if (len > entry.getValue().getExpired()) {
                    IMNetEaseManager.get().addMessagesImmediately(entry.getValue().getObject());
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                }
            }
        }
    }

    public void clear() {
        map.clear();
    }

    /**
     * @param uniqueKey 只是说唯一
     */
    public void put(String uniqueKey, IMMessage msg) {
        // An empty key or a null message is ignored.
        if (TextUtils.isEmpty(uniqueKey) || msg == null) return;
        CacheContent<IMMessage> content = map.get(uniqueKey);
        // A key that is already present gets the new message and a fresh createTime, so repeated
        // puts keep pushing delivery back and only the last message is sent.
        if (content != null) {
            content.setObject(msg);
            content.setCreateTime(System.currentTimeMillis());
        } else {
            content = new CacheContent<>(msg, expireTime, System.currentTimeMillis());
        }
        map.put(uniqueKey, content);
        if (map.isEmpty()) return;
        // A timer starts only when none exists or the last one was disposed, so repeated puts
        // never stack subscriptions.
        if (comBoMsgDisposable == null) {
            startComboMsgLister();
        } else {
            if (comBoMsgDisposable.isDisposed()) {
                startComboMsgLister();
            }
        }
    }

    /**
     * Drops the pending message without sending it; when the map becomes empty, the timer is also
     * stopped.
     */
    public void remove(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey)) return;
        map.remove(uniqueKey);
        if (map.isEmpty()) {
            stopComboMsgLister();
        }
    }

    /**
     * Pairs a value with its creation time and expiry; equals and hashCode compare all three
     * fields.
     */
    class CacheContent<T> implements Serializable {
        private long expired;
        private long createTime;
        private T object;

        public CacheContent(T object, long expired, long createTime) {
            this.expired = expired;
            this.createTime = createTime;
            this.object = object;
        }

        protected boolean canEqual(Object other) {
            return other instanceof ComboMsgWithExpireTime.CacheContent;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof ComboMsgWithExpireTime.CacheContent)) {
                return false;
            } else {
                ComboMsgWithExpireTime.CacheContent content = (ComboMsgWithExpireTime.CacheContent) other;
                if (!content.canEqual(this)) {
                    return false;
                } else if (this.getExpired() != content.getExpired()) {
                    return false;
                } else if (this.getCreateTime() != content.getCreateTime()) {
                    return false;
                } else {
                    Object thisObject = this.getObject();
                    Object otherObject = content.getObject();
                    if (thisObject == null) {
                        if (otherObject != null) {
                            return false;
                        }
                    } else if (!thisObject.equals(otherObject)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public long getExpired() {
            return this.expired;
        }

        public T getObject() {
            return this.object;
        }

        public int hashCode() {
            long expired = this.getExpired();
            // Each long is folded to an int by XOR-ing its high and low halves; a null object
            // contributes 43.
            int result = 59 + (int) (expired ^ expired >>> 32);
            long createTime = this.getCreateTime();
            result = result * 59 + (int) (createTime ^ createTime >>> 32);
            Object object = this.getObject();
            result = result * 59 + (object == null ? 43 : object.hashCode());
            return result;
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


        public String toString() {
            return "ComboMsgWithExpireTime.CacheContent(expired=" + this.getExpired() + ", createTime=" + this.getCreateTime() + ", object=" + this.getObject() + ")";
        }
    }

    public void startComboMsgLister() {
        // The initial delay of 0 makes the first check run at once, then once per second.
        comBoMsgDisposable = Observable.interval(0, interval, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            checkTimeToAddMsg();
                        }
                );
    }

    /**
     * Also clears the map, so any messages still waiting are discarded and not delivered.
     */
    public void stopComboMsgLister() {
        if (comBoMsgDisposable != null) {
            comBoMsgDisposable.dispose();
            comBoMsgDisposable = null;
        }
        clear();
    }
}
