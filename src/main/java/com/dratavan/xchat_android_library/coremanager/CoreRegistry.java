package com.dratavan.xchat_android_library.coremanager;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the map from module interface to implementation class that CoreManager.init hands in, and
 * creates each implementation on first get, keeping that one instance for later calls.
 */
class CoreRegistry {

    private static final Map<Class<? extends CoreModule>, Class<? extends BaseCoreManager>> implClasses = new HashMap<>();
    private static final Map<Class<? extends CoreModule>, CoreModule> cores = new HashMap<>();

    static synchronized void init(Map<Class<? extends CoreModule>, Class<? extends BaseCoreManager>> registerList) {
        if (registerList != null) {
            implClasses.putAll(registerList);
        }
    }

    /**
     * Returns null when nothing is registered for the type or its implementation can't be created.
     */
    @SuppressWarnings("unchecked")
    static synchronized <T extends CoreModule> T get(Class<T> coreClass) {
        CoreModule core = cores.get(coreClass);
        if (core == null) {
            Class<? extends BaseCoreManager> implClass = implClasses.get(coreClass);
            if (implClass == null) {
                return null;
            }
            try {
                core = implClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                MLog.logErrorWithMessage("CoreRegistry", e, "can't create " + implClass.getName());
                return null;
            }
            cores.put(coreClass, core);
        }
        return (T) core;
    }
}
