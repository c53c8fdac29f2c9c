package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A notice line shown on the room's public screen (carried by RoomNoticeAttachment).
 */
@Data
public class RoomMessageViewNoticeInfo implements Serializable {

    private String tips;
}
