package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a hall group: roleType 1 the owner, 2 a manager, 3 a member; bannedStatus when
 * muted.
 */
@Data
public class HTeamMember implements Serializable {
    private long chatId;
    private long uid;
    private String nick;
    private String avatar;
    private int roleType;
    private boolean bannedStatus;

    public boolean isAdmin() {
        return roleType == 2;
    }
}
