package com.dratavan.xchat_android_core.magic;

import java.util.LinkedList;

/**
 * A pool of reusable objects: borrowObject hands out an idle object or a new one from
 * createObject, returnObject takes it back for the next borrow, shutdown drops the idle ones.
 */
public abstract class ObjectPool<T> {
    private final LinkedList<T> idle = new LinkedList<>();
    private boolean shutdown;

    protected abstract T createObject();

    public synchronized T borrowObject() {
        T object = idle.pollFirst();
        return object != null ? object : createObject();
    }

    public synchronized void returnObject(T object) {
        if (object != null && !shutdown && !idle.contains(object)) {
            idle.addLast(object);
        }
    }

    public synchronized void shutdown() {
        shutdown = true;
        idle.clear();
    }
}
