package com.dratavan.xchat_android_core.room.bean;

import java.util.List;

import lombok.Data;

/**
 * The half-hour room rank: the current room's own line and the ranked rooms.
 */
@Data
public class RoomRankHalfHourDataInfo {
    private RoomRankHalfHourMeInfo me;
    private List<RoomRankHalfHourRankInfo> rankVoList;
}
