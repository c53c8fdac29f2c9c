/*
 * Lists race game states in declared order: NONE, BET, BEGIN, RACEING, END.
 */
package com.dratavan.xchat_android_core.racegame

enum class RaceGameStatus {
    NONE,
    BET,
    BEGIN,
    RACEING,
    END
}
