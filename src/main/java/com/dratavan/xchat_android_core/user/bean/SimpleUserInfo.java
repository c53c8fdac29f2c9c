package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;

import lombok.Data;

/**
 * The few user fields a compact user row shows: nick, gender (1 male) and level badges.
 */
@Data
public class SimpleUserInfo {
    private String nick;
    private int gender;
    private UserLevelVo userLevelVo;
}
