/*
 * Wraps a room rocket attachment in a simple object for posting as an event.
 */
package com.dratavan.xchat_android_core.room.rocket;

import com.dratavan.xchat_android_core.im.custom.bean.RoomRocketAttachment;

public class RoomRocketMsgEvent {
    public RoomRocketAttachment attachment;

    public RoomRocketMsgEvent(RoomRocketAttachment attachment) {
        this.attachment = attachment;
    }
}
