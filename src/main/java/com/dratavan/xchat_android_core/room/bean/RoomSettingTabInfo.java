package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RoomSettingTabInfo {
    private long id;
    private String name;
}
