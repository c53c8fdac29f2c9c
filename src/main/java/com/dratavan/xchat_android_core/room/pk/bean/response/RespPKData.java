package com.dratavan.xchat_android_core.room.pk.bean.response;

import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import lombok.Data;

/**
 * The room's current PK with the server's time (ms), so that the time left is counted on the server's clock.
 */
@Data
public class RespPKData {
    private RoomPkData roomPK;
    private long now;
}
