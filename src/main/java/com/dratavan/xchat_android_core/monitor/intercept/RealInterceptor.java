/*
 * Cursor over a shared list of interceptors that carries the crashing thread and throwable along
 * the chain. Each call to intercept wraps the next position in a fresh RealInterceptor and hands
 * it to the interceptor at the current position. That interceptor either returns true to stop or
 * calls back into the wrapper to advance.
 */
package com.dratavan.xchat_android_core.monitor.intercept;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多个拦截器的集合
 */

public class RealInterceptor implements Interceptor {

    /**
     * Position of the interceptor this cursor will run next; each wrapper is one step further
     * along.
     */
    private int index = 0;
    private Interceptor mInterceptor;
    private CopyOnWriteArrayList<Interceptor> interceptors;

    private Thread mThread;
    private Throwable mThrowable;

    public RealInterceptor(int index, Interceptor interceptor, CopyOnWriteArrayList<Interceptor> interceptors) {
        this.index = index;
        mInterceptor = interceptor;
        this.interceptors = interceptors;
    }

    public RealInterceptor(int index, Interceptor interceptor, CopyOnWriteArrayList<Interceptor> interceptors, Thread thread, Throwable throwable) {
        this.index = index;
        mInterceptor = interceptor;
        this.interceptors = interceptors;
        mThread = thread;
        mThrowable = throwable;
    }

    public int getIndex() {
        return index;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    public CopyOnWriteArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Thread getThread() {
        return mThread;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    @Override
    public boolean intercept(Interceptor interceptor) throws Exception {
        // With no list, or past the end, the chain returns false. For example, with three
        // interceptors, index 3 ends it unhandled.
        if (interceptors != null && index < interceptors.size() && index >= 0) {
            // The same thread and throwable references go forward, so every later step sees the
            // same error.
            RealInterceptor realInterceptor = new RealInterceptor(index + 1, interceptor, interceptors, mThread, mThrowable);
            return interceptors.get(index).intercept(realInterceptor);
        }
        return false;
    }
}
