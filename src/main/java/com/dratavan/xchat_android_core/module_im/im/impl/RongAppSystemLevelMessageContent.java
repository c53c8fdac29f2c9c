/*
 * System-level custom message registered as DC:AppSystemLevelMessage with the NONE flag, so the
 * SDK neither stores it locally nor counts it as unread. The attachment, byte[] and Parcel
 * constructors and the static factory all delegate to RongCustomMessageContent, which does the
 * JSON work.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:AppSystemLevelMessage", flag = MessageTag.NONE)
public class RongAppSystemLevelMessageContent extends RongCustomMessageContent {
    public static RongAppSystemLevelMessageContent create(CustomAttachment attachment){
        return new RongAppSystemLevelMessageContent(attachment);
    }
    public RongAppSystemLevelMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongAppSystemLevelMessageContent(byte[] data) {
        super(data);
    }

    public RongAppSystemLevelMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Returns this subclass although typed for the base, keeping the system-level tag after
     * unparcelling.
     */
    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public RongAppSystemLevelMessageContent createFromParcel(Parcel source) {
            return new RongAppSystemLevelMessageContent(source);
        }

        public RongAppSystemLevelMessageContent[] newArray(int size) {
            return new RongAppSystemLevelMessageContent[size];
        }
    };
}
