/*
 * Static entry point that logs startup and hands the module-to-implementation map to CoreRegistry,
 * then looks modules up through it.
 */
package com.dratavan.xchat_android_library.coremanager;

import android.app.Application;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.Map;

public class CoreManager {
    public static void init(Application mApp, Map<Class<? extends CoreModule>, Class<? extends BaseCoreManager>> registerList) {
        MLog.info("CoreManager", "--------------------------------CoreManager init--------------------------------",
                new Object[0]);

        // Each map entry pairs a module interface with the BaseCoreManager subclass that
        // implements it.
        CoreRegistry.init(registerList);
    }

    public static <T extends CoreModule> T get(Class<T> getCore) {
        return CoreRegistry.get(getCore);
    }
}
