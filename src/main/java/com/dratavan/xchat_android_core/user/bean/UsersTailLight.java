/*
 * Plain serializable holder for a user's tail light: an expiry time and a picture URL, with a
 * getter and setter for each.
 */
package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

public class UsersTailLight implements Serializable {

    private long expireTime;
    private String picUrl;

    public long getExpireTime() {
        return expireTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
