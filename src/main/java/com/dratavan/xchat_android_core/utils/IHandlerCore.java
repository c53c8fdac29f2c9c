/*
 * Contract for posting Runnables to the main thread, immediately or after a delay, and for
 * cancelling them.
 */
package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_library.coremanager.CoreModule;

public interface IHandlerCore extends CoreModule {
    void performInMainThread(Runnable r);

    void removeCallbacks(Runnable r);

    void performInMainThread(Runnable r, long millis);
}
