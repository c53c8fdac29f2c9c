package com.dratavan.xchat_android_core.room.queuing_mic.bean;

/**
 * A room's mode as RoomInfo.roomModeType carries it: the mic queue or the PK mode.
 */
public enum RoomModeType {
    OPEN_MICRO_MODE(1),
    OPEN_PK_MODE(2);

    private final int value;

    RoomModeType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
