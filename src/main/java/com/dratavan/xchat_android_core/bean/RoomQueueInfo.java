package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

public class RoomQueueInfo implements Serializable {

    public RoomMicInfo mRoomMicInfo;
    /**
     *性别
     */
    public int gender;

    public int groupType;

    /**
     * Only the mic info is set here; gender and groupType stay 0 until they are assigned.
     */
    public RoomQueueInfo(RoomMicInfo micInfo) {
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
