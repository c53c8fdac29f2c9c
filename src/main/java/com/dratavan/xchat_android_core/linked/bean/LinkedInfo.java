/*
 * Mutable holder for a linked entry: six string fields (type, channel, room uid, invite code,
 * family id and uid) plus a new-user flag. There is no constructor logic and no validation, so
 * every string stays null until its setter is called.
 */
package com.dratavan.xchat_android_core.linked.bean;

/**
 * ps: 第三方对接的其他
 */

public class LinkedInfo {
    /**
     * Identifiers are kept as strings and nothing here parses them, so a malformed value is stored
     * exactly as given.
     */
    private String type;
    private String channel;
    private String roomUid;
    private String inviteCode;

    private String familyId;
    private String uid;
    /**
     * Starts as false because that is a boolean field's default. Only setNewUser changes it, and
     * isNewUser reads it.
     */
    private boolean isNewUser;

    public String getChannel() {
        return channel;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
