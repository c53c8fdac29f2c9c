/*
 * Callback for joining a chat room: onSuccess on success, otherwise fail with an error code and
 * message; lifecycle binding is inherited.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.status;

import com.dratavan.xchat_android_core.module_im.listener.BaseLifecycleListener;

/**
 * <p> 加入聊天室的回调 </p>
 *
 */
public abstract class OnJoinChatRoomListener extends BaseLifecycleListener {

    public abstract void onSuccess();

    public abstract void fail(int errorCode, String errorMsg);
}
