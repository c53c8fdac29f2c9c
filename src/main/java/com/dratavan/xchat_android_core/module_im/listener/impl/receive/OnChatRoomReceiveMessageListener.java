/*
 * Receive listener that passes on only chat-room messages, optionally limited to the given target
 * ids, to onChatRoomMessageReceive.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * app内部实体调用此函数, 实现只选择聊天室的消息过来
 */
public abstract class OnChatRoomReceiveMessageListener extends OnMessageReceiveMessageChoiceListener {

    public OnChatRoomReceiveMessageListener() {
        // The null literal is taken as the whole varargs array, so no target filter is set and
        // messages from any chat room pass.
        this(null);
    }

    @Override
    public void onMessageReceiveChoice(IMMessage message) {
        onChatRoomMessageReceive(message);
    }

    /**
     * @param targetIds targetId
     */
    public OnChatRoomReceiveMessageListener(String... targetIds) {
        super(IMMessage.SessionType.CHATROOM, targetIds);
    }

    /**
     * 收到聊天室会话消息
     *
     * @param message  收到的聊天室会话类消息
     */
    public abstract void onChatRoomMessageReceive(IMMessage message);
}
