/*
 * Reads and writes the data of a room PK message in one of two shapes, chosen by its second. For
 * the invite second the data is a map of members keyed by uid; for any other second it is one
 * RoomPkData. parseData and packData make the same test, so data packed here parses back into the
 * same field.
 */
package com.dratavan.xchat_android_core.room.pk.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A room PK message (type 31). Second 318 (invite onto the mic) carries the invited members by uid;
 * the others (313 create, 315 begin, 316 result, 317 restart) carry one {@link RoomPkData}.
 */
public class RoomPkAttachment extends CustomAttachment {
    private RoomPkData roomPkData;
    /**
     * Starts out empty, so the getter returns a map and not null for messages that never fill it.
     */
    private Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap = new LinkedHashMap<>();

    public RoomPkAttachment(int second) {
        super(31, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        if (second == CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_INVITE) {
            roomPKInvitedUpMicMemberMap = new LinkedHashMap<>();
            // Every key of the data object is taken as a uid, and its value is read as one invited
            // member. The map is rebuilt first, so earlier entries are dropped.
            for (String uid : data.keySet()) {
                roomPKInvitedUpMicMemberMap.put(uid, data.getObject(uid, RoomPKInvitedUpMicMember.class));
            }
        } else {
            roomPkData = data.toJavaObject(RoomPkData.class);
        }
    }

    @Override
    protected JSONObject packData() {
        // fastjson turns either the map or the bean into a JSONObject, mirroring the branch in
        // parseData.
        return (JSONObject) JSON.toJSON(second == CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_INVITE ? roomPKInvitedUpMicMemberMap : roomPkData);
    }

    public RoomPkData getRoomPkData() {
        return roomPkData;
    }

    public Map<String, RoomPKInvitedUpMicMember> getRoomPKInvitedUpMicMemberMap() {
        return roomPKInvitedUpMicMemberMap;
    }

    /**
     * Replaces the whole map, which packData then sends for the invite second.
     */
    public void setRoomPKInvitedUpMicMember(Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMember) {
        this.roomPKInvitedUpMicMemberMap = roomPKInvitedUpMicMember;
    }
}
