package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * Base of the messages that carry a file: its remote url, local path, name and size. The
 * subclasses write these to a parcel themselves.
 */
public abstract class MediaMessage extends IMMessage {

    protected String url;
    protected String localPath;
    protected String fileName;
    protected long size;

    public MediaMessage() {
    }

    protected MediaMessage(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }
}
