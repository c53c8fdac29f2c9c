package com.dratavan.xchat_android_core.room.ktv.event;

/**
 * Posted when a remote singer's video stream can be shown (KtvView shows it).
 */
public class RemoteVideoEvent {
    private final int uid;

    public RemoteVideoEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
