/*
 * Holds a custom attachment plus a preview string, and reports that string as both its common and
 * recent content. It writes itself to an Android Parcel field by field so it can travel in intents
 * and bundles. The parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * A message whose payload is a custom attachment; the preview text is set by the converter.
 */
public class CustomMessage extends IMMessage {

    /**
     * Stays null until setRecentContent is called; create() does not fill it, so previews read
     * null before then.
     */
    private String recentContent;

    public CustomMessage() {
    }

    public static IMMessage create(CustomAttachment attachment) {
        CustomMessage message = new CustomMessage();
        message.setAttachment(attachment);
        return message;
    }

    public void setRecentContent(String recentContent) {
        this.recentContent = recentContent;
    }

    @Override
    public String getRecentContent() {
        return recentContent;
    }

    @Override
    public String getCommon() {
        return recentContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recentContent);
        dest.writeString(this.messageId);
        // A null enum is written as -1 and read back as null; otherwise the ordinal is stored, so
        // writer and reader rely on the same enum order. Example: a null sentStatus writes -1,
        // which the constructor turns back into null.
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
        dest.writeInt(this.sentStatus == null ? -1 : this.sentStatus.ordinal());
        dest.writeParcelable(this.receivedStatus, flags);
        dest.writeLong(this.time);
        dest.writeByte((byte) (this.isSender ? 1 : 0));
        dest.writeString(this.extra);
        dest.writeSerializable(this.senderInfo);
        dest.writeString(this.targetId);
        // Written as a Serializable, so the attachment's whole object graph must be serializable
        // or the write fails with a runtime exception.
        dest.writeSerializable(this.attachment);
    }

    /**
     * Must read each field in the same order and with the same type as writeToParcel, or every
     * later field is misread.
     */
    protected CustomMessage(Parcel in) {
        this.recentContent = in.readString();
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
        this.attachment = (CustomAttachment) in.readSerializable();
    }

    public static final Parcelable.Creator<CustomMessage> CREATOR = new Parcelable.Creator<CustomMessage>() {
        @Override
        public CustomMessage createFromParcel(Parcel source) {
            return new CustomMessage(source);
        }

        @Override
        public CustomMessage[] newArray(int size) {
            return new CustomMessage[size];
        }
    };
}
