/*
 * Base for send callbacks: subclasses are told of success, progress, failure with an error code,
 * and timeout of a sent message. Bound through attachLifecycle, the listener removes itself from
 * the attached IIMManager on ON_DESTROY.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.send;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.listener.BaseLifecycleListener;

/**
 * <p> 发送消息的回调 </p>
 *
 */
public abstract class OnSendMessageListener extends BaseLifecycleListener {

    public abstract void onSendMessageSuccess(IMMessage message);

    public abstract void onSending(IMMessage message, float progress);

    public abstract void onSendMessageFail(IMMessage message, int errorCode);

    public abstract void onSendMessageTimeout(IMMessage message);

    /**
     * Needs attachIIMManager to have been called first; otherwise only the null reference is
     * cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (mIIMManager != null) {
            mIIMManager.removeOnSendMessageListener(this);
        }
        mIIMManager = null;
    }

    /**
     * Same steps as the base method, but with a covariant return type, so callers get an
     * OnSendMessageListener without an unchecked cast.
     */
    @Override
    public OnSendMessageListener attachLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return this;
        }
        lifecycleOwner.getLifecycle().addObserver(this);
        return this;
    }
}
