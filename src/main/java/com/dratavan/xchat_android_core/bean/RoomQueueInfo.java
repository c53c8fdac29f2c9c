/*
 * Serializable holder that pairs one seat's RoomMicroInfo with the occupant's gender and a group
 * type.
 */
package com.dratavan.xchat_android_core.bean;

import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;

import java.io.Serializable;

public class RoomQueueInfo implements Serializable {

    public RoomMicroInfo mRoomMicInfo;
    /**
     *性别
     */
    public int gender;

    public int groupType;

    public RoomQueueInfo(RoomMicroInfo micInfo) {
        mRoomMicInfo = micInfo;
    }

    /**
     * groupType is not included in this text.
     */
    @Override
    public String toString() {
        return "RoomQueueInfo{" +
                "mRoomMicInfo=" + mRoomMicInfo +
                ", gender=" + gender +
                '}';
    }
}
