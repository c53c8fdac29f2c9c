package com.dratavan.xchat_android_core.room.ktv.event;

/**
 * Posted when the number of songs in the room's KTV queue changes.
 */
public class MusicCountEvent {
    private final int count;

    public MusicCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
