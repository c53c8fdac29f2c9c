/*
 * Activity custom message registered as DC:ActivityMessage, stored and counted as unread by the
 * SDK. Every constructor and the static factory hand straight to RongCustomMessageContent, which
 * does all packing, JSON parsing, attachment lookup and encoding.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:ActivityMessage", flag = MessageTag.ISCOUNTED)
public class RongActivityMessageContent extends RongCustomMessageContent {
    public static RongActivityMessageContent create(CustomAttachment attachment){
        return new RongActivityMessageContent(attachment);
    }
    public RongActivityMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public RongActivityMessageContent(byte[] data) {
        super(data);
    }

    public RongActivityMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Declared for the base type but returns this subclass, so a parcelled message comes back with
     * the activity tag.
     */
    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public RongActivityMessageContent createFromParcel(Parcel source) {
            return new RongActivityMessageContent(source);
        }

        public RongActivityMessageContent[] newArray(int size) {
            return new RongActivityMessageContent[size];
        }
    };
}
