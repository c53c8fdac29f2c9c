/*
 * Copies one user photo message into a Serializable bean with a photo URL and a numeric pid. The
 * static builder returns null for a null message; otherwise it returns a new bean with both fields
 * copied.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbUser;

import java.io.Serializable;

public class UserPhoto implements Serializable {

    private String photoUrl;
    private long pid;

    public static UserPhoto BuildUserPhotoFormPb(PbUser.PbUserPhoto userPhoto) {
        if (userPhoto == null) {
            return null;
        }
        UserPhoto onePhoto = new UserPhoto();
        onePhoto.setPhotoUrl(userPhoto.getPhotoUrl());
        onePhoto.setPid(userPhoto.getPid());
        return onePhoto;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
