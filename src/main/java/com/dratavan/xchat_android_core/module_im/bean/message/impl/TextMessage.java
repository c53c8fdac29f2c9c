/*
 * Carries one string of text, returned as both the common and the recent content. It writes itself
 * to an Android Parcel: the text first, then the fields shared by every message. The Parcel
 * constructor reads those fields back in the same order and with the same types.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * A text message; its content is the text.
 */
public class TextMessage extends IMMessage {

    private String content;

    public TextMessage() {
    }

    /**
     * Sets only the content; messageType and the other shared fields keep their defaults until set
     * elsewhere.
     */
    public static IMMessage create(String text) {
        TextMessage message = new TextMessage();
        message.setContent(text);
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getCommon() {
        return content;
    }

    @Override
    public String getRecentContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.messageId);
        // Nullable enums are stored as -1 for null or as their ordinal otherwise; a null
        // messageType writes -1 and reads back null, so the enum order must match on both sides.
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
        dest.writeInt(this.sentStatus == null ? -1 : this.sentStatus.ordinal());
        // Written as a Parcelable and read back with ReceivedStatus's class loader.
        dest.writeParcelable(this.receivedStatus, flags);
        dest.writeLong(this.time);
        dest.writeByte((byte) (this.isSender ? 1 : 0));
        dest.writeString(this.extra);
        dest.writeSerializable(this.senderInfo);
        dest.writeString(this.targetId);
    }

    /**
     * Public so subclasses such as PublicTextMessage can call it; any field added to writeToParcel
     * must be read here at the same position.
     */
    public TextMessage(Parcel in) {
        this.content = in.readString();
        this.messageId = in.readString();
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1 ? null : MessageType.values()[tmpMessageType];
        int tmpSessionType = in.readInt();
        this.sessionType = tmpSessionType == -1 ? null : SessionType.values()[tmpSessionType];
        int tmpSentStatus = in.readInt();
        this.sentStatus = tmpSentStatus == -1 ? null : SentStatus.values()[tmpSentStatus];
        this.receivedStatus = in.readParcelable(ReceivedStatus.class.getClassLoader());
        this.time = in.readLong();
        this.isSender = in.readByte() != 0;
        this.extra = in.readString();
        this.senderInfo = (com.dratavan.xchat_android_core.user.bean.UserInfo) in.readSerializable();
        this.targetId = in.readString();
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
