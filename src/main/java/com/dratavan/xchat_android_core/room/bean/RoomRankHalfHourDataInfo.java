package com.dratavan.xchat_android_core.room.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RoomRankHalfHourDataInfo {
    private String me;
    private List<Object> rankVoList;
}
