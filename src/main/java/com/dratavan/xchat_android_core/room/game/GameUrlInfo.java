package com.dratavan.xchat_android_core.room.game;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class GameUrlInfo {
    private String url;
    private String gameUrl;
    private String receiveGameUrl;
}
