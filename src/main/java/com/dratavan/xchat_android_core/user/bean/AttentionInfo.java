package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: a followed user, with the room the user is in
 * (null when in none).
 */
@Data
public class AttentionInfo {
    private long uid;
    private String nick;
    private String userDesc;
    public String avatar;
    private int gender;
    private long birth;
    private RoomInfo userInRoom;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
}
