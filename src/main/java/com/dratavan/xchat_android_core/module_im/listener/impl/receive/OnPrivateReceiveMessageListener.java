/*
 * Receive listener that passes on only private-chat messages, optionally limited to the given
 * target ids, to onPrivateMessageReceive.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * app内部实体调用此函数, 实现只选择私聊的消息过来
 */
public abstract class OnPrivateReceiveMessageListener extends OnMessageReceiveMessageChoiceListener {

    public OnPrivateReceiveMessageListener() {
        // Passes a null array, so the parent sets no target filter and every private message is
        // delivered.
        this(null);
    }

    @Override
    public void onMessageReceiveChoice(IMMessage message) {
        onPrivateMessageReceive(message);
    }

    /**
     * @param targetIds targetId
     */
    public OnPrivateReceiveMessageListener(String... targetIds) {
        super(IMMessage.SessionType.PRIVATE, targetIds);
    }

    /**
     * 收到单聊会话消息
     *
     * @param message  收到的私聊会话类消息
     */
    public abstract void onPrivateMessageReceive(IMMessage message);
}
