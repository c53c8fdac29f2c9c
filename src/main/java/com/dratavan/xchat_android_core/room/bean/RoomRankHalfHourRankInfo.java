package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

/**
 * One room of the half-hour room rank: its owner, title, place (seqNo, 0: not ranked) and the total it reached.
 */
@Data
public class RoomRankHalfHourRankInfo {
    private long uid;
    private String avatar;
    private String roomTitle;
    private long selnerexNo;
    private long seqNo;
    private long totalNum;
}
