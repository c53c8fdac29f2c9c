/*
 * A TextMessage subtype whose factory marks the message type as PUBLIC_TEXT. It keeps
 * TextMessage's parcel layout and has its own CREATOR, so unparcelling yields this class.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * A text message in the public chat hall.
 */
public class PublicTextMessage extends TextMessage {

    public PublicTextMessage() {
    }

    public static IMMessage create(String text) {
        PublicTextMessage message = new PublicTextMessage();
        // The plain TextMessage factory leaves messageType unset; this type is written into the
        // parcel, so it survives being passed on.
        message.setMessageType(IMMessage.MessageType.PUBLIC_TEXT);
        message.setContent(text);
        return message;
    }

    public PublicTextMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PublicTextMessage> CREATOR = new Parcelable.Creator<PublicTextMessage>() {
        @Override
        public PublicTextMessage createFromParcel(Parcel source) {
            return new PublicTextMessage(source);
        }

        @Override
        public PublicTextMessage[] newArray(int size) {
            return new PublicTextMessage[size];
        }
    };
}
