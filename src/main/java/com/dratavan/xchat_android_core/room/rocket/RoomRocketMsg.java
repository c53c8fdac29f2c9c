/*
 * Carries the state of a room rocket message, such as its threshold, current value and bomb level,
 * with value equality over every field.
 */
package com.dratavan.xchat_android_core.room.rocket;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class RoomRocketMsg implements Serializable {

    private long levelThreshold;
    private long roomCurrentVal;
    private int bombLevel;
    private int upgraded;
    private long bombRecordId;
    private String userName;
    private String roomName;
    private String roomImgUrl;
    private long roomId;
    private long roomUid;
    private String msg;

    /**
     * Requires exactly the same class, so a subclass instance never equals this one; numbers are
     * compared directly and the four strings through Objects.equals, so two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomRocketMsg that = (RoomRocketMsg) o;
        return levelThreshold == that.levelThreshold &&
                roomCurrentVal == that.roomCurrentVal &&
                bombLevel == that.bombLevel &&
                upgraded == that.upgraded &&
                bombRecordId == that.bombRecordId &&
                roomId == that.roomId &&
                roomUid == that.roomUid &&
                Objects.equals(userName, that.userName) &&
                Objects.equals(roomName, that.roomName) &&
                Objects.equals(roomImgUrl, that.roomImgUrl) &&
                Objects.equals(msg, that.msg);
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal messages always share a hash
     * code.
     */
    @Override
    public int hashCode() {

        return Objects.hash(levelThreshold, roomCurrentVal, bombLevel, upgraded, bombRecordId, userName, roomName, roomImgUrl, roomId, roomUid, msg);
    }
}
