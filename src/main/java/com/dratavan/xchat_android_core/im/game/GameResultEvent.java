/*
 * Carries one game result to event-bus subscribers; the constructor sets the result and the getter
 * only reads it.
 */
package com.dratavan.xchat_android_core.im.game;

import com.dratavan.xchat_android_core.room.game.GameResultInfo.ResultBean;

/**
 * Posted on the event bus.
 */
public class GameResultEvent {
    private ResultBean result;

    public GameResultEvent(ResultBean result) {
        this.result = result;
    }

    public ResultBean getResult() {
        return result;
    }
}
