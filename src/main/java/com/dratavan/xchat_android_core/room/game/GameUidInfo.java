package com.dratavan.xchat_android_core.room.game;

import lombok.Data;

/**
 * The JSON a game page hands over when a PK starts: the uids on the left and right side.
 */
@Data
public class GameUidInfo {
    private long uidLeft;
    private long uidRight;
}
