package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * A message whose payload is a custom attachment; the preview text is set by the converter.
 */
public class CustomMessage extends IMMessage {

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
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
        dest.writeLong(this.time);
        dest.writeString(this.targetId);
    }
}
