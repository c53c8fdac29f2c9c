package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

/**
 * The game of a room in game mode (RoomInfo.roomGame): its id and the user who started it.
 */
public class RoomGameInfo implements Serializable {
    private String gameId;
    public long startUid;

    public String getGameId() {
        return gameId;
    }
}
