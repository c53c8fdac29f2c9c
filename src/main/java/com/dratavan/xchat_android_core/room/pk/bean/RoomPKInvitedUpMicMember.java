package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user invited onto the mic for a PK team (groupType: 0 none, 1 blue, 2 red), carried in the invite message.
 */
@Data
public class RoomPKInvitedUpMicMember implements Serializable {
    private String uid;
    private String nick;
    private int groupType;
}
