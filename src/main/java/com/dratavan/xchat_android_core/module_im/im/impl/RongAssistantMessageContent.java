/*
 * Text custom message registered as DC:GlobalUserGenericTextMessage, stored and counted as unread
 * by the SDK. Beyond its tag it adds only a static factory and constructors that forward to
 * RongCustomMessageContent, which holds the JSON packing, parsing and encoding.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:GlobalUserGenericTextMessage", flag = MessageTag.ISCOUNTED)
public class RongAssistantMessageContent extends RongCustomMessageContent {

    public static RongAssistantMessageContent create(CustomAttachment attachment){
        return new RongAssistantMessageContent(attachment);
    }
    public RongAssistantMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongAssistantMessageContent(byte[] data) {
        super(data);
    }

    public RongAssistantMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Declared for the base type but returns this subclass, keeping its tag when read from a
     * Parcel.
     */
    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public RongAssistantMessageContent createFromParcel(Parcel source) {
            return new RongAssistantMessageContent(source);
        }

        public RongAssistantMessageContent[] newArray(int size) {
            return new RongAssistantMessageContent[size];
        }
    };
}
