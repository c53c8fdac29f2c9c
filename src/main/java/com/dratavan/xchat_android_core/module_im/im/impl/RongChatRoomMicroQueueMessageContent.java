/*
 * Chat-room microphone-queue message registered as DC:ChatRoomMicroQueueMessage, stored but not
 * counted as unread. The base byte[] constructor checks for this class and, when no attachment
 * class is registered for the type pair, builds a NotificationAttachment from the data instead of
 * the generic parse.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:ChatRoomMicroQueueMessage", flag = MessageTag.ISPERSISTED)
public class RongChatRoomMicroQueueMessageContent extends RongCustomMessageContent {
    public RongChatRoomMicroQueueMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongChatRoomMicroQueueMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Protected, yet still reachable through CREATOR because it sits inside this class.
     */
    protected RongChatRoomMicroQueueMessageContent(Parcel source) {
        super(source);
    }


    public static final Creator<RongChatRoomMicroQueueMessageContent> CREATOR = new Creator<RongChatRoomMicroQueueMessageContent>() {
        public RongChatRoomMicroQueueMessageContent createFromParcel(Parcel source) {
            return new RongChatRoomMicroQueueMessageContent(source);
        }

        public RongChatRoomMicroQueueMessageContent[] newArray(int size) {
            return new RongChatRoomMicroQueueMessageContent[size];
        }
    };
}
