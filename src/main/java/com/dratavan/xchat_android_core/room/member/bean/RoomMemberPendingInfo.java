/*
 * Holds a pending member entry's avatar, nick, type and two ids, with Lombok-generated accessors.
 */
package com.dratavan.xchat_android_core.room.member.bean;

import lombok.Data;

@Data
public class RoomMemberPendingInfo {
    private String avatar;
    private String nick;
    private int type;
    private long roomId;
    private long id;

}
