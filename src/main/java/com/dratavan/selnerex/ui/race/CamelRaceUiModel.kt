/*
 * Holds the screen state for a betting race game. Push streams from RxBus and one EventBus event
 * feed LiveData fields that the UI observes, and public fetch methods call the race-game core and
 * pay model and write their results back the same way. Each round push is stored in
 * raceGamePushInfo, and the mediator then builds a fresh UiState from it, so the per-round default
 * pick replaces the user's earlier selection. User picks and a successful bet edit that state in
 * place and set it again to notify observers. Most requests and pushes toggle progressEvent, and
 * failures surface as one-shot error or retry events. All Rx subscriptions share one
 * CompositeDisposable, which is released in onCleared together with the EventBus registration.
 */
package com.dratavan.selnerex.ui.race

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.selnerex.main.proto.PbBet
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbPush
import com.dratavan.selnerex.bus.AppEventBus
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.pay.IPayModel
import com.dratavan.xchat_android_core.racegame.IRaceGameCore
import com.dratavan.xchat_android_core.racegame.RaceGamePushInfo
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

class CamelRaceUiModel(application: Application) : AndroidViewModel(application), Serializable {

    /**
     * Rebuilt from raceGamePushInfo on each round push. Between pushes, the selection setters edit
     * the current instance and write it back.
     */
    private var uiState = MediatorLiveData<UiState>()

    private var raceGamePushInfo = MutableLiveData<RaceGamePushInfo>()

    private var gameStatus = MutableLiveData<RaceGameStatus>()

    private var retryEvent = MutableLiveData<OneShotEvent<String>>()

    private var errorMsgEvent = MutableLiveData<OneShotEvent<String>>()

    /**
     * The first value is the success flag and the second is the bet response text. It is posted
     * with postValue, while the other fields are set directly.
     */
    private var commitResult = MutableLiveData<OneShotEvent<Pair<Boolean, String>>>()

    private var progressEvent = MutableLiveData<OneShotEvent<Boolean>>()

    private var gameResultEvent = MutableLiveData<OneShotEvent<RaceGamePushInfo>>()

    /**
     * Holds either the wallet gold count or, after a bet, the bet response text.
     */
    private var wallerInfo = MutableLiveData<String>()

    private var betRecord = MutableLiveData<List<PbBet.PbBetResultInfo>>()

    /**
     * Stores the server's hasMore flag unchanged, so true means more pages remain.
     */
    private var betRecordNoMoreData = MutableLiveData<Boolean>()

    /**
     * Paging cursor from the last bet-history page; the next page request passes it in as listId.
     */
    private var betRecordListId = MutableLiveData<Long>()

    private var gameRecord = MutableLiveData<List<PbBet.PbBetGameRoundRecord>>()

    private var gameRecordNoMoreData = MutableLiveData<Boolean>()

    private var gameRecordListId = MutableLiveData<Long>()

    private var camelInfoData = MutableLiveData<PbBet.PbBetActInfo>()

    private var lastRoundWinnersData = MutableLiveData<PbHttpResp.PbLastRoundWinerResp>()

    private var selectCamelId = MutableLiveData<Long>()

    private var gameInfoData = MutableLiveData<PbBet.PbGameRoundInfo>()
    private var addBetPerson = MutableLiveData<PbPush.PbCamelBetPublicChatResp>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    private var actId: Long = 0

    init {
        subscribeData()

        // The mediator forwards raceGamePushInfo changes only while uiState itself has an active
        // observer.
        uiState.addSource(raceGamePushInfo, Observer<RaceGamePushInfo> { _ ->
            rebuildState()
        })

        // This registration is paired with the unregister call in onCleared.
        EventBus.getDefault().register(this)
    }

    /**
     * Replaces the whole state instead of editing it. The coin, spirit, name and selected values
     * the user set are reset, and setGameInfo then fills in defaults.
     */
    private fun rebuildState() {
        uiState.value = UiState().apply {
            setGameInfo(raceGamePushInfo.value?.info)
            setGameStatus(raceGamePushInfo.value?.status)
        }
    }

    private fun subscribeData() {
        disposables.add(RxBus.getInstance().observe<Any>("k_game_message")
                .subscribe {
                    // Only public-chat bet pushes are forwarded; other payload types on this key
                    // are ignored.
                    when (it) {
                        is PbPush.PbCamelBetPublicChatResp -> {
                            MLog.info("Test", "K_GAME_MESSAGE game bet push data-> $it")
                            addBetPerson.value = it
                        }
                    }
                })
        //比赛评次数据通知
        disposables.add(RxBus.getInstance().observe<RaceGamePushInfo>("K_GAME_RACE_INFO_PUSH")
                .doOnError {
                    // doOnError runs these side effects. The empty error consumer below then
                    // absorbs the error without rethrowing it.
                    progressEvent.value = OneShotEvent(false)
                    MLog.error("Test", "K_GAME_RACE_INFO_PUSH game err-> $it")
                    errorMsgEvent.value = OneShotEvent(it.message ?: "")
                }
                .subscribe({
                    progressEvent.value = OneShotEvent(false)
                    MLog.info("Test", "K_GAME_RACE_INFO_PUSH game info-> $it")
                    it?.let {
                        // a new round opens once the last is settled: the purse shows its win
                        if (it.status == RaceGameStatus.BET && it.info.gameId != raceGamePushInfo.value?.info?.gameId) {
                            fetchWalletInfo()
                        }
                        // This is stored only after the gameId comparison above, because that
                        // comparison needs the previous round. Setting it triggers rebuildState
                        // through the mediator.
                        raceGamePushInfo.value = it
                        gameStatus.value = it.status
                    }
                }, { }))
        //显示加载中通知
        disposables.add(RxBus.getInstance().observe<Int>("K_GAME_RACE_SHOW_LOADING_PUSH")
                .subscribe({
                    MLog.info("Test", "K_GAME_RACE_SHOW_LOADING_PUSH game info-> $it")
                    progressEvent.value = OneShotEvent(true)
                }, {
                    MLog.error("Test", "K_GAME_RACE_SHOW_LOADING_PUSH game err-> $it")
                    progressEvent.value = OneShotEvent(true)
                }))
        //关闭加载中通知
        disposables.add(RxBus.getInstance().observe<Int>("K_GAME_RACE_HIDE_LOADING_PUSH")
                .subscribe({
                    MLog.info("Test", "K_GAME_RACE_SHOW_LOADING_PUSH game info-> $it")
                    progressEvent.value = OneShotEvent(false)
                }, {
                    MLog.info("Test", "K_GAME_RACE_SHOW_LOADING_PUSH game err-> $it")
                    progressEvent.value = OneShotEvent(false)
                }))
        //比赛结果通知
        disposables.add(RxBus.getInstance().observe<Long>("K_GAME_RACE_FINISH_PUSH")
                .subscribe({
                    MLog.info("Test", "K_GAME_RACE_FINISH_PUSH 比赛结果通知 gameId-> $it")
                    // Looks up the round details the core holds for the finished gameId. If the
                    // lookup returns null, no result event is emitted.
                    val core = CoreManager.get(IRaceGameCore::class.java)
                    val gameInfoById = core.getGameInfoById(it)

                    MLog.info("Test", "K_GAME_RACE_FINISH_PUSH 比赛结果通知 PbGameRoundInfo info-> $gameInfoById")

                    gameInfoById?.let {
                        // Wrapped with END status so that result observers get the same shape as
                        // round pushes.
                        gameResultEvent.value = OneShotEvent(RaceGamePushInfo(RaceGameStatus.END, it))
                    }
                }, FinishPushErrorLogger.instance))
        //重试推送
        disposables.add(RxBus.getInstance().observe<Int>("K_GAME_RACE_RETRY_PUSH")
                .subscribe({
                    MLog.info("Test", "K_GAME_RACE_RETRY_PUSH game info-> $it")
                    // The pushed Int is an error code and is embedded in the retry text.
                    retryEvent.value = OneShotEvent("fetch game info err code: -> $it")
                }, {
                    MLog.error("Test", "K_GAME_RACE_RETRY_PUSH game err-> $it")
                    retryEvent.value = OneShotEvent(it.message ?: "fetch game info err")
                }))
    }

    /**
     * Shows progress and clears it on either outcome. On failure, message.toString() yields the
     * text "null" when the throwable has no message.
     */
    fun fetchRaceRuleInfo(actId: Long) {
        progressEvent.value = OneShotEvent(true)
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .getGameConfig(actId)
                .subscribe({
                    camelInfoData.value = it
                    progressEvent.value = OneShotEvent(false)
                }, {
                    progressEvent.value = OneShotEvent(false)
                    errorMsgEvent.value = OneShotEvent(it.message.toString())
                }))
    }

    /**
     * Uses the same progress and error handling as fetchRaceRuleInfo.
     */
    fun fetchLastRoundWinners(gameId: Long) {
        progressEvent.value = OneShotEvent(true)
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .getGameLastRoundWinners(gameId)
                .subscribe({
                    MLog.info("Test", "lastRoundWinnersData -> $it")
                    lastRoundWinnersData.value = it
                    progressEvent.value = OneShotEvent(false)
                }, {
                    progressEvent.value = OneShotEvent(false)
                    errorMsgEvent.value = OneShotEvent(it.message.toString())
                }))
    }

    /**
     * Calls the core's getGameRecord for this gameId and stores the round info in gameInfoData.
     */
    fun fetchGameInfoById(gameId: Long) {
        progressEvent.value = OneShotEvent(true)
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .getGameRecord(gameId)
                .subscribe({
                    gameInfoData.value = it
                    progressEvent.value = OneShotEvent(false)
                }, {
                    progressEvent.value = OneShotEvent(false)
                    errorMsgEvent.value = OneShotEvent(it.message.toString())
                }))
    }

    /**
     * Turns progress on but does not turn it off here. The round-info push and the hide-loading
     * push set it back to false.
     */
    fun setActId(actId: Long) {
        progressEvent.value = OneShotEvent(true)
        this.actId = actId
        CoreManager.get(IRaceGameCore::class.java).let {
            it.startGame(actId)
        }
    }

    /**
     * On success, the response text goes both to commitResult and to the wallet string, and the
     * current state is marked as bet and selected.
     */
    fun betCommit(gameId: Long, coin: Int) {
        progressEvent.value = OneShotEvent(true)
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .betGameRound(gameId, coin)
                .subscribe({
                    progressEvent.value = OneShotEvent(false)
                    commitResult.postValue(OneShotEvent(Pair(true, it.toString())))
                    wallerInfo.value = it.toString()
                    // Edits the current state and sets it again so observers fire. If no state
                    // exists yet, apply is skipped and null is written back.
                    uiState.value?.apply {
                        setHasBet(true)
                        setSelected(true)
                    }.also {
                        uiState.value = it
                    }
                }, {
                    progressEvent.value = OneShotEvent(false)
                    errorMsgEvent.value = OneShotEvent(it.message ?: "")
                }))
    }

    fun fetchWalletInfo() {
        // Does nothing when no logged-in user is cached. The !! operators throw if the user model
        // is missing or getWalletInfo returns null.
        ModelHelper.getModel(IUserModel::class.java)!!.let {
            it.cacheLoginUserInfo?.let {
                progressEvent.value = OneShotEvent(true)
                disposables.add(ModelHelper.getModel(IPayModel::class.java)
                        .getWalletInfo(it.uid)!!
                        .subscribe({
                            progressEvent.value = OneShotEvent(false)
                            // Stores the gold count as text. Errors are only logged and leave the
                            // previous value in place.
                            wallerInfo.value = it.goldNum.toString()
                        }, {
                            progressEvent.value = OneShotEvent(false)
                            MLog.error("Test", "game err-> $it")
                        }))
            }
        }
    }

    /**
     * A listId of 0 loads the first page with progress shown and replaces the list. Any other
     * value is the cursor from gameRecordListId, and the page is appended. Example: the first call
     * returns rows A and B with id 17; a call with 17 that returns C gives A, B, C.
     */
    fun getGameRecord(listId: Long) {
        if (listId == 0L) {
            progressEvent.value = OneShotEvent(true)
        }
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .getGameHistory(listId)
                .subscribe({
                    progressEvent.value = OneShotEvent(false)
                    // The hasMore flag and cursor are stored before the list update, so they
                    // change even when the page is dropped below.
                    gameRecordNoMoreData.value = it.hasMore
                    gameRecordListId.value = it.id
                    if (listId == 0L) {
                        gameRecord.value = it.rowsList
                    } else {
                        val list: MutableList<PbBet.PbBetGameRoundRecord> = mutableListOf()
                        // With no earlier page held, return@subscribe leaves this handler and the
                        // fetched rows are discarded.
                        list.addAll(gameRecord.value ?: return@subscribe)
                        list.addAll(it.rowsList)
                        gameRecord.value = list.toList()
                    }
                }, {
                    progressEvent.value = OneShotEvent(false)
                    MLog.error("Test", "game err-> $it")
                    errorMsgEvent.value = OneShotEvent(it.message ?: "")
                }))
    }

    /**
     * Pages bet history the same way getGameRecord pages round history, using betRecord and its
     * cursor fields.
     */
    fun getBetHistory(listId: Long) {
        if (listId == 0L) {
            progressEvent.value = OneShotEvent(true)
        }
        disposables.add(CoreManager.get(IRaceGameCore::class.java)
                .getGameBetHistory(listId)
                .subscribe({
                    progressEvent.value = OneShotEvent(false)
                    betRecordNoMoreData.value = it.hasMore
                    betRecordListId.value = it.id
                    if (listId == 0L) {
                        betRecord.value = it.rowsList
                    } else {
                        val list: MutableList<PbBet.PbBetResultInfo> = mutableListOf()
                        list.addAll(betRecord.value ?: return@subscribe)
                        list.addAll(it.rowsList)
                        betRecord.value = list.toList()
                    }
                    MLog.info("getBetHistory", "hasMore ${it.hasMore}  listId is $listId  data -> ${betRecord.value}")
                }, {
                    progressEvent.value = OneShotEvent(false)
                    MLog.error("Test", "game err-> $it")
                    errorMsgEvent.value = OneShotEvent(it.message ?: "")
                }))
    }

    /**
     * Marks the state as a user pick, as opposed to the defaults from setGameInfo, which clear
     * selected.
     */
    fun setSelectedCoin(coin: Int) {
        uiState.value?.apply {
            setSelectedCoin(coin)
            setSelected(true)
        }.also {
            uiState.value = it
        }
    }

    /**
     * setGameInfo does not touch the name, so a rebuild from a round push resets it to null.
     */
    fun setSelectedCamel(spiritId: Int, spiritName: String) {
        uiState.value?.apply {
            setSelectedSpiritId(spiritId)
            setSpiritName(spiritName)
            setSelected(true)
        }.also {
            uiState.value = it
        }
    }

    /**
     * Null is accepted and clears the selection.
     */
    fun setSelectCamelId(camelId: Long?) {
        selectCamelId.value = camelId
    }

    /**
     * Stops EventBus delivery and disposes every Rx subscription before the ViewModel is
     * discarded.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Any AppEventBus event, whatever its contents, reloads the wallet balance.
     */
    @Subscribe
    fun onEvent(event: AppEventBus) {
        fetchWalletInfo()
    }

    /**
     * Mutable snapshot of the bet panel. It holds the round and status from the last push, plus
     * the chosen spirit, coin and flags. hasBet means the round info showed a stake by this user
     * or a bet succeeded. selected means a setter made a pick since the last rebuild.
     */
    class UiState {
        private var selectedSpiritId: Int? = null
        private var selectedCoin: Int? = null
        private var spiritName: String? = null
        private var hasBet: Boolean = false
        private var gameInfo: PbBet.PbGameRoundInfo? = null
        private var gameStatus: RaceGameStatus? = null
        private var selected: Boolean = false

        fun setHasBet(hasBet: Boolean) {
            this.hasBet = hasBet
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun getSelectedSpiritId(): Int? = selectedSpiritId

        fun getSelectedCoin(): Int? = selectedCoin

        fun getSpiritName(): String? = spiritName

        fun getHasBet(): Boolean = hasBet

        fun getSelected(): Boolean{
            return selected
        }

        fun setSelectedSpiritId(spiritId: Int?) {
            selectedSpiritId = spiritId
        }

        fun setSelectedCoin(coin: Int?) {
            selectedCoin = coin
        }

        fun setSpiritName(name: String?) {
            spiritName = name
        }

        fun getGameInfo() = gameInfo

        fun getGameStatus() = gameStatus

        fun setGameStatus(status: RaceGameStatus?) {
            gameStatus = status
        }

        /**
         * Derives the default pick from the round. Any spirit with a positive userBetAmount
         * becomes the pick, and the last one wins. For example, spirit 3 with 0 and spirit 5 with
         * 200 give spirit 5, coin 200, hasBet true.
         */
        fun setGameInfo(roundInfo: PbBet.PbGameRoundInfo?) {
            gameInfo = roundInfo
            var hasSelected = false
            for (index in 0 until (roundInfo?.spiritsList?.size ?: 0)) {
                val data = roundInfo?.spiritsList?.get(index)
                if (data!!.userBetAmount!! > 0) {
                    selectedCoin = data.userBetAmount.toInt()
                    selectedSpiritId = data.spiritId.toInt()
                    hasSelected = true
                }

            }
            // With no bet, the first spirit and first pay price are chosen: spirits 3 and 5 with
            // prices 10 and 50 give spirit 3, coin 10. A null or empty spirit list leaves spirit
            // and coin unchanged, which after rebuildState means null.
            if (!hasSelected && (roundInfo?.spiritsList?.size ?: 0) > 0) {
                val data = roundInfo?.spiritsList?.get(0)
                // If the price list is empty, only the spirit gets a default and the coin keeps
                // its value.
                if ((roundInfo?.payPricesList?.size ?: 0) > 0){
                    selectedCoin = roundInfo?.payPricesList?.get(0)
                }
                selectedSpiritId = data?.spiritId?.toInt()
            }
            hasBet = hasSelected
            // Each new round info clears the user-pick flag.
            selected = false
        }
    }

    /**
     * Returned as the mediator type, while the other getters return read-only LiveData.
     */
    fun getUiState(): MediatorLiveData<UiState> {
        return uiState
    }

    fun getRetryEvent(): LiveData<OneShotEvent<String>> {
        return retryEvent
    }

    fun getErrorMsgEvent(): LiveData<OneShotEvent<String>> {
        return errorMsgEvent
    }

    fun getCommitResult(): LiveData<OneShotEvent<Pair<Boolean, String>>> {
        return commitResult
    }

    fun getProgressEvent(): LiveData<OneShotEvent<Boolean>> {
        return progressEvent
    }

    fun getGameResultEvent(): LiveData<OneShotEvent<RaceGamePushInfo>> {
        return gameResultEvent
    }

    /**
     * Backed by wallerInfo, which also receives the bet response text.
     */
    fun getWalletCoin(): LiveData<String> {
        return wallerInfo
    }

    fun getBetRecord(): LiveData<List<PbBet.PbBetResultInfo>> {
        return betRecord
    }

    fun getBetRecordNoMoreData(): LiveData<Boolean> {
        return betRecordNoMoreData
    }

    fun getBetRecordListId(): LiveData<Long> {
        return betRecordListId
    }

    fun getGameRecordNoMoreData(): LiveData<Boolean> {
        return gameRecordNoMoreData
    }

    fun getGameRecordListId(): LiveData<Long> {
        return gameRecordListId
    }

    fun getGameRecord(): LiveData<List<PbBet.PbBetGameRoundRecord>> {
        return gameRecord
    }

    fun getCamelInfoData(): LiveData<PbBet.PbBetActInfo> {
        return camelInfoData
    }

    fun getLastRoundWinnersData(): LiveData<PbHttpResp.PbLastRoundWinerResp> {
        return lastRoundWinnersData
    }

    fun getGameStatus(): LiveData<RaceGameStatus> {
        return gameStatus
    }

    fun getGameInfoDataById(): LiveData<PbBet.PbGameRoundInfo> {
        return gameInfoData
    }

    fun getSelectCamelId(): LiveData<Long> {
        return selectCamelId
    }

    fun getBetPerson(): LiveData<PbPush.PbCamelBetPublicChatResp> {
        return addBetPerson
    }
}
