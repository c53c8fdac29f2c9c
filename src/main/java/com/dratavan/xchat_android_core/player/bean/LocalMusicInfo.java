package com.dratavan.xchat_android_core.player.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A song on this device that the room's music player can play. isInPlayerList marks the songs
 * added to the player list (PlayerDbModel selects on that column).
 */
@Data
public class LocalMusicInfo implements Serializable {
    private long localId;
    private String songName;
    private String localUri;
    private boolean isInPlayerList;
}
