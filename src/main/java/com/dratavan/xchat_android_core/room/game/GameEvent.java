/*
 * Carries one game event: a type, its game and an optional result. Each setter returns the event
 * itself, so it can be built and posted in one chained expression. Fields left unset stay 0 or
 * null.
 */
package com.dratavan.xchat_android_core.room.game;

import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameResultInfo.ResultBean;

/**
 * Posted on the event bus.
 */
public class GameEvent {
    private int type;
    private GameInfo gameInfo;
    private ResultBean resultInfo;

    public int getType() {
        return type;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public ResultBean getResultInfo() {
        return resultInfo;
    }

    public GameEvent setType(int type) {
        this.type = type;
        return this;
    }

    public GameEvent setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }

    public GameEvent setResultInfo(ResultBean resultInfo) {
        this.resultInfo = resultInfo;
        return this;
    }
}
