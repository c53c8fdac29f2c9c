/*
 * Pairs a race game status with the round info it applies to.
 */
package com.dratavan.xchat_android_core.racegame

import com.selnerex.main.proto.PbBet

data class RaceGamePushInfo(
        val status: RaceGameStatus,
        val info: PbBet.PbGameRoundInfo
)
