/*
 * A serializable holder for the sender's UserInfo; Java serialization also requires UserInfo to be
 * serializable.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;

public class Attachment implements Serializable {

    /**
     * 发送者信息
     */
    private UserInfo senderInfo;

    public UserInfo getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(UserInfo senderInfo) {
        this.senderInfo = senderInfo;
    }
}
