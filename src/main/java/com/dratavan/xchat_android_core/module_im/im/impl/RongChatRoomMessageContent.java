/*
 * Chat-room custom message registered as DC:ChatRoomGenericMessage with ISPERSISTED, so the SDK
 * stores it but does not count it as unread. It has no static factory; all three constructors
 * forward to RongCustomMessageContent.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:ChatRoomGenericMessage", flag = MessageTag.ISPERSISTED)
public class RongChatRoomMessageContent extends RongCustomMessageContent {
    public RongChatRoomMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongChatRoomMessageContent(byte[] data) {
        super(data);
    }

    public RongChatRoomMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Unlike most sibling message classes, this CREATOR is typed for the subclass itself.
     */
    public static final Creator<RongChatRoomMessageContent> CREATOR = new Creator<RongChatRoomMessageContent>() {
        public RongChatRoomMessageContent createFromParcel(Parcel source) {
            return new RongChatRoomMessageContent(source);
        }

        public RongChatRoomMessageContent[] newArray(int size) {
            return new RongChatRoomMessageContent[size];
        }
    };
}
