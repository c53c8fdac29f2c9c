package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RespQueuingMicListInfo {
    private int count;
    private int myPos;
    private List<QueuingMicMemeberInfo> queue;
}
