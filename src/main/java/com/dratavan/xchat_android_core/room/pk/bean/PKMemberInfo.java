package com.dratavan.xchat_android_core.room.pk.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

/**
 * A user in the local PK member list with the id of the team he is in (0: none, 1 blue, 2 red).
 */
@Data
public class PKMemberInfo {
    private int teamId;
    private UserInfo userInfo;
}
