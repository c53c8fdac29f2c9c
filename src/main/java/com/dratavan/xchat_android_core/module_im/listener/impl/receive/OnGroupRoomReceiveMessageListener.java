/*
 * Receive listener that passes on only group messages, optionally limited to the given target ids,
 * to onGroupMessageReceive.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * app内部实体调用此函数, 实现只选择群消息过来
 */
public abstract class OnGroupRoomReceiveMessageListener extends OnMessageReceiveMessageChoiceListener {

    public OnGroupRoomReceiveMessageListener() {
        // The null literal becomes a null targetIds array, so the parent sets no target filter and
        // every group message passes.
        this(null);
    }

    @Override
    public void onMessageReceiveChoice(IMMessage message) {
        onGroupMessageReceive(message);
    }

    /**
     * @param targetIds targetId
     */
    public OnGroupRoomReceiveMessageListener(String... targetIds) {
        super(IMMessage.SessionType.GROUP, targetIds);
    }

    /**
     * 收到群聊会话消息
     *
     * @param message  收到的群聊会话类消息
     */
    public abstract void onGroupMessageReceive(IMMessage message);
}
