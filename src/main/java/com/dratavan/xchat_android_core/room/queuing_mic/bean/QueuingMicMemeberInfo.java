package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import lombok.Data;

/**
 * One member waiting in the mic queue, as the backend sends it in {@link RespQueuingMicListInfo}.
 */
@Data
public class QueuingMicMemeberInfo {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
}
