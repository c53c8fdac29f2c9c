/*
 * A CustomMessage subtype that reuses its parent's parcel layout entirely and adds only its own
 * CREATOR. That way a parcelled notification comes back as a NotificationMessage rather than a
 * plain CustomMessage.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system notification carried as a custom message.
 */
public class NotificationMessage extends CustomMessage {

    public NotificationMessage() {
    }

    protected NotificationMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NotificationMessage> CREATOR = new Parcelable.Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel source) {
            return new NotificationMessage(source);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
