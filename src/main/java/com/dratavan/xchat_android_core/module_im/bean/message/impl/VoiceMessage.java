/*
 * Models a voice clip message: a media message carrying the clip's URL plus its duration. Equality
 * and hashing extend the parent's with the duration, and a canEqual check keeps comparisons
 * symmetric with other subclasses. Parcelling writes the parent's data first, then this class's
 * fields, and the reading constructor consumes them in the same order.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 功能描述：语音消息
 *
 **/
public class VoiceMessage extends MediaMessage {

    /**
     * Clip length as given to create; the unit is whatever the caller supplies and it is not
     * range-checked.
     */
    private int duration;

    public static IMMessage create(String url, int duration) {
        return new VoiceMessage(url, duration);
    }

    protected boolean canEqual(Object other) {
        return other instanceof VoiceMessage;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof VoiceMessage)) {
            return false;
        } else {
            VoiceMessage other = (VoiceMessage)o;
            // Equal only if the other side also accepts this object through canEqual, the parent
            // fields match, and the durations are equal.
            return !other.canEqual(this)?false:(!super.equals(o)?false:this.getDuration() == other.getDuration());
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds the duration into the parent hash with multiplier 59; for a parent hash of 10 and
        // a duration of 3 the result is 10 * 59 + 3 = 593.
        result = result * 59 + this.getDuration();
        return result;
    }

    /**
     * Shows only the duration, not the URL or any parent fields.
     */
    public String toString() {
        return "VoiceMessage(duration=" + this.getDuration() + ")";
    }

    public VoiceMessage(String url, int duration) {
        this.duration = duration;
        this.url = url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public VoiceMessage() {
    }

    @Override
    public String getRecentContent() {
        return BasicConfig.INSTANCE.getString(R.string.msg_type_audio_a);
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * For voice messages the common text is the clip URL rather than a caption.
     */
    public String getCommon() {
        return getUrl();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // After the parent's block, the media and base fields are written again in this fixed
        // order; the Parcel constructor must read them back in exactly this sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.duration);
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeString(this.messageId);
        // Enums go out as ordinals with -1 for null, matching the -1 checks on read.
        dest.writeInt(this.messageType == null?-1:this.messageType.ordinal());
        dest.writeInt(this.sessionType == null?-1:this.sessionType.ordinal());
        dest.writeInt(this.sentStatus == null?-1:this.sentStatus.ordinal());
        dest.writeParcelable(this.receivedStatus, flags);
        dest.writeLong(this.time);
        dest.writeByte((byte)(this.isSender?1:0));
        dest.writeString(this.extra);
        dest.writeSerializable(this.senderInfo);
        dest.writeString(this.targetId);
    }

    protected VoiceMessage(Parcel in) {
        super(in);
        this.duration = in.readInt();
        url = in.readString();
        localPath = in.readString();
        fileName = in.readString();
        size = in.readLong();
        this.messageId = in.readString();
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1?null:MessageType.values()[tmpMessageType];
        int tmpSessionType = in.readInt();
        this.sessionType = tmpSessionType == -1?null:SessionType.values()[tmpSessionType];
        int tmpSentStatus = in.readInt();
        this.sentStatus = tmpSentStatus == -1?null:SentStatus.values()[tmpSentStatus];
        // Uses the ReceivedStatus class loader so the nested Parcelable can be rebuilt.
        this.receivedStatus = (IMMessage.ReceivedStatus) in.readParcelable(IMMessage.ReceivedStatus.class.getClassLoader());
        this.time = in.readLong();
        this.isSender = in.readByte() != 0;
        this.extra = in.readString();
        this.senderInfo = (UserInfo)in.readSerializable();
        this.targetId = in.readString();
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
