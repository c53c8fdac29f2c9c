package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The JSON a finished game page hands to the app: its result ("draw" or "not_draw") with the players.
 */
@Data
public class GameResultInfo implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String gameId;
        private String resultType;
        private List<UsersBean> winners;
        private List<UsersBean> users;
    }

    @Data
    public static class UsersBean implements Serializable {
        private long uid;
    }
}
