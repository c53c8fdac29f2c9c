package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The text of a room notice shown in the room's message list.
 */
@Data
public class RoomMessageViewNoticeInfo implements Serializable {
    private String tips;
}
