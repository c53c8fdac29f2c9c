package com.dratavan.xchat_android_core.room.game;

import lombok.Data;

/**
 * A game match message: the room to play in, the AI uid (0: none) and both players with their game urls.
 */
@Data
public class GameMatchInfo {
    private DataBean data;

    @Data
    public static class DataBean {
        private long roomId;
        private long aiUid;
        private PlayerBean player1;
        private PlayerBean player2;
    }

    @Data
    public static class PlayerBean {
        private long uid;
        private String gameUrl;
    }
}
