/*
 * Rich-content custom message registered as DC:ServiceRichContentMessage, stored and counted as
 * unread by the SDK. All constructors and the static factory pass to RongCustomMessageContent,
 * which packs the attachment, parses received bytes into first, second and an attachment, and
 * encodes them back.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:ServiceRichContentMessage", flag = MessageTag.ISCOUNTED)
public class RongAssistantImageMessageContent extends RongCustomMessageContent {
    public static RongAssistantImageMessageContent create(CustomAttachment attachment){
        return new RongAssistantImageMessageContent(attachment);
    }
    public RongAssistantImageMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongAssistantImageMessageContent(byte[] data) {
        super(data);
    }

    public RongAssistantImageMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Typed for the base class yet creates this subclass, so the rich-content tag survives a
     * Parcel round trip.
     */
    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public RongAssistantImageMessageContent createFromParcel(Parcel source) {
            return new RongAssistantImageMessageContent(source);
        }

        public RongAssistantImageMessageContent[] newArray(int size) {
            return new RongAssistantImageMessageContent[size];
        }
    };
}
