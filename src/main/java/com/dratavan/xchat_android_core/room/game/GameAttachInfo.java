package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The data of a room game message (type 33): the game chosen or started and the nick of who did it.
 */
@Data
@Accessors(chain = true)
public class GameAttachInfo implements Serializable {
    private GameInfo gameInfo;
    private String nick;
}
