package com.dratavan.xchat_android_core.auth.entity;

import lombok.Data;

/**
 * A third-party sign-in's profile, used to prefill the new user's details.
 */
@Data
public class ThirdUserInfo {
    private String platform;
    private String userName;
    private String userIcon;
    private long uid;
    private String birthStr;
    private String nick;
    private String avatar;
    private int gender;
    private String region;
}
