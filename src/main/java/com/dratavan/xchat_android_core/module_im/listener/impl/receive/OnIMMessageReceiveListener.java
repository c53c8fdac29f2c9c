/*
 * Base receive listener: each message arrives through onMessageReceive. When the bound lifecycle
 * owner is destroyed, the listener removes itself from the attached IIMManager and drops the
 * reference.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.listener.BaseLifecycleListener;

public abstract class OnIMMessageReceiveListener extends BaseLifecycleListener {

    /**
     * 收到IM消息的回调
     *
     * @param message 收到的IM消息
     */
    public abstract void onMessageReceive(IMMessage message);

    /**
     * This runs only if attachLifecycle got a non-null owner. Without an earlier attachIIMManager
     * nothing is unregistered and only the field is cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (mIIMManager != null) {
            mIIMManager.removeMessageReceiveListener(this);
        }
        mIIMManager = null;
    }
}
