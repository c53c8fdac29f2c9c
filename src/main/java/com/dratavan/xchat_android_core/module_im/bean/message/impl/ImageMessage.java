/*
 * Describes an image message with a remote url, a local path, a full-size flag and a thumbnail
 * url, inheriting the file fields from MediaMessage. Its preview text is a fixed string resource,
 * while getCommon picks the url or falls back to the local path. Parceling writes the file fields
 * first, then the shared message fields, then the thumbnail url. The Parcel constructor reads them
 * back in the same order.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * An image message: remote url, local file, and whether the original (full) image is sent.
 */
public class ImageMessage extends MediaMessage {

    private boolean full;

    /** The thumbnail's url, shown until the image itself is loaded. */
    private String mThumUrl;

    public ImageMessage() {
    }

    /**
     * Leaves fileName, size and mThumUrl at their defaults.
     */
    public static IMMessage create(String url, String localPath, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.url = url;
        message.localPath = localPath;
        message.full = isFull;
        return message;
    }

    public boolean isFull() {
        return full;
    }

    public String getMThumUrl() {
        return mThumUrl;
    }

    public void setMThumUrl(String thumUrl) {
        this.mThumUrl = thumUrl;
    }

    @Override
    public String getCommon() {
        // An empty url counts as missing: url "" with localPath "/a.jpg" returns "/a.jpg", and
        // when both are null the result is null.
        return url != null && !url.isEmpty() ? url : localPath;
    }

    @Override
    public String getRecentContent() {
        // The same string resource for every image, whatever it shows.
        return BasicConfig.INSTANCE.getString(R.string.rc_message_content_image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // MediaMessage writes nothing here and its parcel constructor reads nothing, so this call
        // keeps the order symmetric without adding fields.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (full ? 1 : 0));
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeString(this.messageId);
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
        dest.writeInt(this.sentStatus == null ? -1 : this.sentStatus.ordinal());
        dest.writeParcelable(this.receivedStatus, flags);
        dest.writeLong(this.time);
        dest.writeByte((byte) (this.isSender ? 1 : 0));
        dest.writeString(this.extra);
        dest.writeSerializable(this.senderInfo);
        dest.writeString(this.targetId);
        // Written last, so the constructor must read it last.
        dest.writeString(mThumUrl);
    }

    /**
     * Mirrors writeToParcel field for field: the full flag as a byte (1 true, 0 false), the file
     * fields, the shared message fields, then the thumbnail url.
     */
    protected ImageMessage(Parcel in) {
        super(in);
        full = in.readByte() != 0;
        url = in.readString();
        localPath = in.readString();
        fileName = in.readString();
        size = in.readLong();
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
        mThumUrl = in.readString();
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
