/*
 * Receive listener that passes group and private messages, but not chat-room ones, to
 * onSessionMessageReceive, optionally limited to the given target ids.
 */
package com.dratavan.xchat_android_core.module_im.listener.impl.receive;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import java.util.Arrays;

/**
 * app内部实体调用此函数, 实现只选择除聊天室的消息过来
 */
public abstract class OnSessionReceiveMessageListener extends OnMessageReceiveMessageChoiceListener {

    public OnSessionReceiveMessageListener() {
        this(null);
    }

    @Override
    public void onMessageReceiveChoice(IMMessage message) {
        onSessionMessageReceive(message);
    }

    /**
     * @param targetIds targetId
     */
    public OnSessionReceiveMessageListener(String... targetIds) {
        // A message passes if its session type is either of the two, and its target id is then
        // checked against the same id list.
        super(Arrays.asList(IMMessage.SessionType.GROUP, IMMessage.SessionType.PRIVATE), targetIds);
    }

    /**
     * 收到除了聊天室以外的消息
     *
     * @param message  收到的群聊或单聊会话类消息
     */
    public abstract void onSessionMessageReceive(IMMessage message);
}
