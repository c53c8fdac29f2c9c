/*
 * Declares the race betting game module: start and exit calls, synchronous getters for the current
 * round's timers, status and round info, and Single-returning calls for betting, history, last
 * winners, config and round records. The companion holds string keys for push events and a game
 * message.
 */
package com.dratavan.xchat_android_core.racegame

import com.selnerex.main.proto.PbBet
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.coremanager.CoreModule

import io.reactivex.Single

interface IRaceGameCore : CoreModule {

    /**
     * Each key's value equals its own name, except K_GAME_MESSAGE, whose value is lowercase.
     */
    companion object {
        const val K_GAME_RACE_INFO_PUSH = "K_GAME_RACE_INFO_PUSH"
        const val K_GAME_RACE_FINISH_PUSH = "K_GAME_RACE_FINISH_PUSH"
        const val K_GAME_RACE_SHOW_LOADING_PUSH = "K_GAME_RACE_SHOW_LOADING_PUSH"
        const val K_GAME_RACE_HIDE_LOADING_PUSH = "K_GAME_RACE_HIDE_LOADING_PUSH"
        const val K_GAME_RACE_RETRY_PUSH = "K_GAME_RACE_RETRY_PUSH"

        const val K_GAME_MESSAGE = "k_game_message"
    }

    fun startGame(gameId: Long)

    fun exit()

    fun getRemainderBetTime(): Int

    fun getRemainderRaceTime(): Int

    fun getStatus(): RaceGameStatus

    /**
     * Nullable, so callers must handle the case where no round info is held yet.
     */
    fun getGameInfo(): PbBet.PbGameRoundInfo?

    fun getGameInfoById(gameId: Long): PbBet.PbGameRoundInfo?

    /**
     * 下注
     *
     * @param betCount 下注档位
     */
    fun betGameRound(gameId: Long, betCount: Int): Single<Long>

    /**
     * 获取玩家的赛车游戏历史记录
     *
     * @param uid 游戏用户ID
     */
    fun getGameHistory(uid: Long): Single<PbHttpResp.PbBetPageGameRoundResp>

    /**
     * 获取每一场赛车游戏详细的得分倍率记录
     *
     * @param uid    游戏用户ID
     */
    fun getGameBetHistory(uid: Long): Single<PbHttpResp.PbBetPageResultResp>

    /**
     * 获取赛车游戏中前一场游戏赢钱的玩家列表
     *
     * @param gameId 场次id
     */
    fun getGameLastRoundWinners(gameId: Long): Single<PbHttpResp.PbLastRoundWinerResp>

    /**
     * 获取当前赛车游戏的配置，投注的最小单位和投注的档位值
     *
     * @param gameId 场次id
     */
    fun getGameConfig(gameId: Long): Single<PbBet.PbBetActInfo>

    /**
     * Returns the round info in a Single, unlike the nullable getters above.
     */
    fun getGameRecord(gameId: Long): Single<PbBet.PbGameRoundInfo>
}
