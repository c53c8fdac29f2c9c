/*
 * Runs tasks on one shared cached thread pool.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool.
 */
public final class ExecutorUtils {

    /**
     * A cached pool reuses idle threads and starts new ones with no upper bound.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
