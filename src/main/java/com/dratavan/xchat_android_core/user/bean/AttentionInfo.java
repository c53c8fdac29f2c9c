package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class AttentionInfo {
    private long uid;
    private String nick;
    private String userDesc;
    private String avatar;
    private int gender;
    private String birth;
    private String userInRoom;
}
