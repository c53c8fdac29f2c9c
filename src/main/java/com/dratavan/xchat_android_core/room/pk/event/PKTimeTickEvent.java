/*
 * Carries the milliseconds left on the PK countdown at one tick. The constructor fixes the value,
 * and it is only read afterwards.
 */
package com.dratavan.xchat_android_core.room.pk.event;

/**
 * Posted on the event bus.
 */
public class PKTimeTickEvent {
    private long millisUntilFinished;

    public PKTimeTickEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
