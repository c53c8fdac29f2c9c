/*
 * Process-wide event bus with two channels: a deprecated type-based channel built on one
 * serialized PublishProcessor, and a key-based channel. In the key-based channel, observe(key)
 * creates and caches one Flowable per key, and send(key, message) pushes to every live emitter
 * registered under that key. Each subscription to a key's Flowable adds its emitter to a list in
 * the emitters map, and cancelling removes it. Changes to those lists and sends happen while
 * holding the emitters map's monitor, so they do not interleave. Messages sent to a key with no
 * subscriber are not kept.
 */
package com.dratavan.xchat_android_library.event;

import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 事件接收广播
 */

public class RxBus {

    /**
     * Cache of one Flowable per key, returned as is by later observe calls for the same key.
     */
    private Map<String, Flowable> subjects = new ConcurrentHashMap<>();
    private final FlowableProcessor<Object> processor;
    /**
     * Per key, the emitters of current subscribers. It is a plain HashMap, so every read and write
     * of it or its lists synchronizes on the map itself.
     */
    private final Map<String, LinkedList<FlowableEmitter>> emitters = new HashMap<>();

    /**
     * Class initialization of SingletonHolder creates the single instance on the first call.
     */
    public static RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        new ConcurrentHashMap<>();
        // toSerialized method made bus thread safe
        processor = PublishProcessor.create().toSerialized();
    }


    @Deprecated
    public void post(Object event) {
        // Events reach only subscribers attached at the moment of posting; a PublishProcessor does
        // not replay earlier events.
        new io.reactivex.subscribers.SerializedSubscriber<>(processor).onNext(event);
    }

    @Deprecated
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // Filters the shared stream to events that are instances of eventType and casts them to
        // it.
        return processor.ofType(eventType);
    }


    /**
     * Returns the cached Flowable when one exists. Otherwise it builds a Flowable whose
     * subscriptions each register a new emitter under key, so nothing is registered until someone
     * subscribes.
     */
    public <T> Flowable<T> observe(String key) {
        if (subjects.containsKey(key)) {
            return (Flowable) subjects.get(key);
        }
        Flowable<T> observable = Flowable
                .create(emitter -> {
                    synchronized (emitters) {
                        LinkedList<FlowableEmitter> list = null;
                        if (emitters.get(key) != null) {
                            list = emitters.get(key);
                        } else {
                            list = new LinkedList<>();
                        }
                        if (list != null) {
                            list.add(emitter);
                            // Storing the list again is what registers a newly created list; for
                            // an existing list it is a no-op replacement.
                            emitters.put(key,list);
                        }
                        LinkedList<FlowableEmitter> finalList = list;
                        // On cancel, the emitter is removed from its key's list under the
                        // emitters map lock.
                        emitter.setCancellable(() -> {
                            MLog.info("RxBus", "Observable has been disposable, removed emitter from list， key: " + key);
                            if (finalList != null) {
                                synchronized (emitters) {
                                    finalList.remove(emitter);
                                }
                            }
                        });
                    }
                }, BackpressureStrategy.BUFFER);
        synchronized (emitters) {
            subjects.put(key, observable);
            return (Flowable) observable;
        }
    }

    /**
     * Delivers message synchronously on the caller's thread and while holding the lock, so a
     * subscriber's onNext runs inside the synchronized block. Cancelled emitters found along the
     * way are pruned.
     */
    public <T> void send(String key, T message) {
        synchronized (emitters) {
            LinkedList<FlowableEmitter> list = emitters.get(key);
            if (list != null) {
                // Walking from the last index down lets a removal shift only elements already
                // visited. With [a, b, c] and c cancelled, i=2 removes c, then i=1 and i=0 still
                // reach b and a.
                for (int i = list.size() - 1; i >= 0; --i) {
                    FlowableEmitter emitter = list.get(i);
                    if (emitter.isCancelled()) {
                        list.remove(emitter);
                    } else {
                        emitter.onNext(message);
                    }
                }
            }
        }
    }
}
