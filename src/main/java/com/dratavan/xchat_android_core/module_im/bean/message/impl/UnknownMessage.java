/*
 * Represents messages of a type the app does not recognise: both its common text and its preview
 * resolve to one localized placeholder string. It parcels only the base IMMessage fields, writing
 * and reading them in one fixed order, with each enum sent as its ordinal or -1 for null.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class UnknownMessage extends IMMessage implements Parcelable {
    public UnknownMessage() {
    }

    public static IMMessage create() {
        return new UnknownMessage();
    }

    @Override
    public String getCommon() {
        // Delegates to the preview so both texts stay identical.
        return getRecentContent();
    }


    @Override
    public String getRecentContent() {
        return BasicConfig.INSTANCE.getAppContext().getString(R.string.msg_type_unknown_a);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        // Enums travel as ordinals with -1 meaning null, so reordering the enum constants would
        // change how already-parcelled values are read back.
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
        dest.writeInt(this.sentStatus == null ? -1 : this.sentStatus.ordinal());
        dest.writeLong(this.time);
        dest.writeByte(this.isSender ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra);
        dest.writeSerializable(this.senderInfo);
        dest.writeString(this.targetId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * mirrored in the other or every later field is misread.
     */
    protected UnknownMessage(Parcel in) {
        this.messageId = in.readString();
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1 ? null : MessageType.values()[tmpMessageType];
        int tmpSessionType = in.readInt();
        this.sessionType = tmpSessionType == -1 ? null : SessionType.values()[tmpSessionType];
        int tmpSentStatus = in.readInt();
        this.sentStatus = tmpSentStatus == -1 ? null : SentStatus.values()[tmpSentStatus];
        this.time = in.readLong();
        this.isSender = in.readByte() != 0;
        this.extra = in.readString();
        // The sender info goes through Java serialization, so UserInfo has to stay Serializable.
        this.senderInfo = (UserInfo) in.readSerializable();
        this.targetId = in.readString();
    }

    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel source) {
            return new UnknownMessage(source);
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };
}
