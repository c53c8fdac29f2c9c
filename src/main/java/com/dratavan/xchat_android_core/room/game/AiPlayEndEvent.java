package com.dratavan.xchat_android_core.room.game;

/**
 * Posted on the event bus.
 */
public class AiPlayEndEvent {
    private long aiUid;

    public AiPlayEndEvent(long aiUid) {
        this.aiUid = aiUid;
    }

    public long getAiUid() {
        return aiUid;
    }
}
