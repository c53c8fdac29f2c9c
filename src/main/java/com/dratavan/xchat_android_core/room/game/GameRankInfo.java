package com.dratavan.xchat_android_core.room.game;

import lombok.Data;

/**
 * The game hero list (game/v2/rank/list); no caller reads its rows yet.
 */
@Data
public class GameRankInfo {
}
