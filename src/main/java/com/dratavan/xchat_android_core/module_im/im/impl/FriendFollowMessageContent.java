/*
 * Friend-follow custom message registered under the object name DC:FriendFollowMessage and counted
 * as unread by the SDK. Packing, parsing, encoding and parcelling all come from
 * RongCustomMessageContent; this class adds only the tag, a static factory and constructors that
 * delegate upward.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:FriendFollowMessage", flag = MessageTag.ISCOUNTED)
public class FriendFollowMessageContent extends RongCustomMessageContent {
    public static FriendFollowMessageContent create(CustomAttachment attachment){
        return new FriendFollowMessageContent(attachment);
    }
    public FriendFollowMessageContent(CustomAttachment attachment) {
        super(attachment);
    }

    public FriendFollowMessageContent(byte[] data) {
        super(data);
    }

    public FriendFollowMessageContent(Parcel source) {
        super(source);
    }


    /**
     * Typed for the base class yet builds this subclass, so unparcelling keeps the subclass and
     * its tag.
     */
    public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
        public FriendFollowMessageContent createFromParcel(Parcel source) {
            return new FriendFollowMessageContent(source);
        }

        public FriendFollowMessageContent[] newArray(int size) {
            return new FriendFollowMessageContent[size];
        }
    };
}
