/*
 * Carries a page type and a room through the event bus. The constructor sets both, and the getters
 * only read them back.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * Posted on the event bus.
 */
public class RoomInfoEvent {
    private int pageType;
    private RoomInfo roomInfo;

    public RoomInfoEvent(int pageType, RoomInfo roomInfo) {
        this.pageType = pageType;
        this.roomInfo = roomInfo;
    }

    public int getPageType() {
        return pageType;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
