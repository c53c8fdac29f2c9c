package com.dratavan.xchat_android_core.room.pk.bean;

import java.util.List;

import lombok.Data;

/**
 * One finished PK of a room's record list.
 */
@Data
public class PKRecordInfo {
    private String pkId;
    private int voteMode;
    private long beginTime;
    private int result;
    private List<PKTeamInfo> teams;
}
