/*
 * Base for core module implementations, giving them the application context from BasicConfig.
 */
package com.dratavan.xchat_android_library.coremanager;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public abstract class BaseCoreManager implements CoreModule {
    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }
}
