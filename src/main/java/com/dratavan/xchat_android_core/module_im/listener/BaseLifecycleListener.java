/*
 * Base for IM listeners that can be tied to an Android lifecycle. attachIIMManager stores the
 * manager that subclasses use to unregister themselves, and attachLifecycle registers the object
 * as an observer of the owner's lifecycle.
 */
package com.dratavan.xchat_android_core.module_im.listener;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dratavan.xchat_android_core.module_im.IIMManager;

/**
 * <p> 所有具备 {@link LifecycleObserver} 的监听器祖先 </p>
 *
 */
public class BaseLifecycleListener implements LifecycleObserver {

    protected IIMManager mIIMManager;

    public void attachIIMManager(IIMManager iimManager) {
        mIIMManager = iimManager;
    }

    public void detachIIMManager() {
        mIIMManager = null;
    }

    /**
     * 将该对象与{@link LifecycleOwner} 绑定生命周期, 配合 attachIIMManager() 使用.
     *
     * @param lifecycleOwner 生命周期持有者
     */
    public <T> T attachLifecycle(LifecycleOwner lifecycleOwner) {
        // A null owner is allowed, and the listener is returned without being observed, so no
        // lifecycle event will reach it.
        if (lifecycleOwner == null) {
            // T is inferred at the call site, so assigning the result to an unrelated type fails
            // there with a ClassCastException.
            return (T) this;
        }
        lifecycleOwner.getLifecycle().addObserver(this);
        return (T) this;
    }
}
