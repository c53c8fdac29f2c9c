/*
 * Event object carrying the integer id of a message reported as deleted.
 */
package com.dratavan.xchat_android_core.module_im.event;

import lombok.Data;

/**
 * @说明 消息已删除通知
 */

@Data
public class MessageDeleteEvent {

    private int messageId;

    public MessageDeleteEvent(int messageId) {
        this.messageId = messageId;
    }
}
