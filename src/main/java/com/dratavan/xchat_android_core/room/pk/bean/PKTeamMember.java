package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a PK team, as the backend sends it in {@link PKTeamInfo}.
 */
@Data
public class PKTeamMember implements Serializable {
    private String uid;
    private String nick;
    private String avatar;
    private int gender;
}
