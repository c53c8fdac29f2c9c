package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * One room PK as the backend and the PK messages send it. pkStatus: 1 ready, 2 fighting, 3 closed, 4 result;
 * result: 0 draw, else the winning team id (1 blue, 2 red). curPkTimeUntilEnd is kept locally (seconds left).
 */
@Data
public class RoomPkData implements Serializable {
    private String pkId;
    private int pkMode;
    private int voteMode;
    private int pkStatus;
    private long duration;
    private long beginTime;
    private long endTime;
    private int result;
    private List<PKTeamInfo> teams;
    /** Team id -> target uid -> uids of the senders (people-count scoring). */
    private Map<Integer, Map<Long, Set<Long>>> sendGiftUids;
    private long curPkTimeUntilEnd;
}
