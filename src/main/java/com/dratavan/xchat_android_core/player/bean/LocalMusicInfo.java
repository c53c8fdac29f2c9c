package com.dratavan.xchat_android_core.player.bean;

import com.dratavan.xchat_android_library.db.annotation.AssignStrategy;
import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;

import java.io.Serializable;

import lombok.Data;

/**
 * A song on this device that the room's music player can play. isInPlayerList marks the songs
 * added to the player list (PlayerDbModel selects on that column). Stored by localId.
 */
@Data
public class LocalMusicInfo implements Serializable {
    @AssignStrategy(AssignType.BY_MYSELF)
    private long localId;
    private String songName;
    private String localUri;
    private boolean isInPlayerList;
}
