/*
 * Carries a gift id and a sent count to event bus subscribers; both are fixed by the constructor
 * and can only be read afterwards.
 */
package com.dratavan.xchat_android_core.gift.event;

/**
 * Posted on the event bus.
 */
public class UpdateKnapEvent {
    private int giftId;
    private int sendNumber;

    public UpdateKnapEvent(int giftId, int sendNumber) {
        this.giftId = giftId;
        this.sendNumber = sendNumber;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getSendNumber() {
        return sendNumber;
    }
}
