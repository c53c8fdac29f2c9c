package com.dratavan.xchat_android_core.room.pk.bean;

import java.util.List;

import lombok.Data;

/**
 * The PK mic queue as the backend sends it: its size, the user's own position (-1: not queued) and a page of members.
 */
@Data
public class PKRespQueuingMicListInfo {
    private int count;
    private int myPos;
    private List<PKQueuingMicMemberInfo> queue;
}
