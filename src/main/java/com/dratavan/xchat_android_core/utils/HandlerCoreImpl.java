/*
 * Runs Runnables on the Android main thread by posting them, immediately or after a delay in
 * milliseconds, to a handler bound to the main looper; removeCallbacks cancels pending posts of
 * the same Runnable.
 */
package com.dratavan.xchat_android_core.utils;

import android.os.Handler;
import android.os.Looper;

import com.dratavan.xchat_android_library.coremanager.BaseCoreManager;
import com.dratavan.xchat_android_library.utils.LooperHandler;

public class HandlerCoreImpl extends BaseCoreManager implements IHandlerCore {
    private final Handler mHandler = new LooperHandler(Looper.getMainLooper());

    @Override
    public void performInMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void performInMainThread(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }
}
