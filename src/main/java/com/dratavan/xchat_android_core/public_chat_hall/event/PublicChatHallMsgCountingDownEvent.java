/*
 * Carries one countdown update: the milliseconds still left, or a flag saying the countdown
 * finished. Its setters return the event itself, so it can be built and filled in one chained
 * expression before posting.
 */
package com.dratavan.xchat_android_core.public_chat_hall.event;

/**
 * Posted on the event bus.
 */
public class PublicChatHallMsgCountingDownEvent {
    private boolean finish;
    private long millisUntilFinished;

    public boolean isFinish() {
        return finish;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public PublicChatHallMsgCountingDownEvent setFinish(boolean finish) {
        this.finish = finish;
        return this;
    }

    public PublicChatHallMsgCountingDownEvent setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        return this;
    }
}
