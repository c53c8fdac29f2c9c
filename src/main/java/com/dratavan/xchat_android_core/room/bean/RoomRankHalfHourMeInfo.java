package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

/**
 * The current room's own line of the half-hour room rank (seqNo 0: not ranked).
 */
@Data
public class RoomRankHalfHourMeInfo {
    private long uid;
    private String avatar;
    private String roomTitle;
    private long selnerexNo;
    private long seqNo;
    private long totalNum;
}
