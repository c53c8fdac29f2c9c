/*
 * Runs posted Runnables one at a time on a named HandlerThread that the constructor starts.
 */
package com.dratavan.xchat_android_library.utils.worker;

import android.os.HandlerThread;
import android.os.Looper;

import com.dratavan.xchat_android_library.utils.LooperHandler;

public final class BackgroundWorker {
    private HandlerThread thread;
    private Looper looper;
    private LooperHandler handler;

    public BackgroundWorker(String name) {
        thread = new HandlerThread(name);
        thread.start();
        looper = thread.getLooper();
        handler = new LooperHandler(looper);
    }

    public void post(Runnable runnable) {
        // Removing any pending copy first means reposting the same Runnable before it runs leaves
        // only one copy queued.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

}
