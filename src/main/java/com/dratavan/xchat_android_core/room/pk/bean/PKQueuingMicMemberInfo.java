package com.dratavan.xchat_android_core.room.pk.bean;

import lombok.Data;

/**
 * One member waiting in the PK mic queue, with the team (group type) he asked for.
 */
@Data
public class PKQueuingMicMemberInfo {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private int groupType;
}
