/*
 * Drives the client side of a timed betting race round: it fetches the current round, converts the
 * server's deadlines to local clock times, and moves a status through BET, BEGIN, RACEING, END and
 * NONE. handleGameInfo stores each round and picks the status, and a one-second interval calls
 * timeAction, which closes the bet or race phase when its countdown reaches zero. Each phase end
 * schedules a delayed getGameInfo, whose success feeds handleGameInfo again, so rounds repeat
 * until exit disposes the timers. Status changes and loading, retry and finish signals go out over
 * RxBus, and the remaining methods wrap the Retrofit endpoints for bets, history, records and
 * config.
 */
package com.dratavan.xchat_android_core.racegame

import android.annotation.SuppressLint
import com.selnerex.main.proto.PbBet.PbBetActInfo
import com.selnerex.main.proto.PbBet.PbGameRoundInfo
import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbHttpReq.PbBetActInfoReq
import com.selnerex.main.proto.PbHttpReq.PbBetGameRoundInfoReq
import com.selnerex.main.proto.PbHttpReq.PbBetGetGameRoundReq
import com.selnerex.main.proto.PbHttpReq.PbBetPageGameRoundReq
import com.selnerex.main.proto.PbHttpReq.PbBetPageResultReq
import com.selnerex.main.proto.PbHttpReq.PbBetReq
import com.selnerex.main.proto.PbHttpReq.PbLastRoundWinerReq
import com.selnerex.main.proto.PbHttpResp.PbBetActInfoResp
import com.selnerex.main.proto.PbHttpResp.PbBetGameRoundInfoResp
import com.selnerex.main.proto.PbHttpResp.PbBetPageGameRoundResp
import com.selnerex.main.proto.PbHttpResp.PbBetPageResultResp
import com.selnerex.main.proto.PbHttpResp.PbBetResp
import com.selnerex.main.proto.PbHttpResp.PbLastRoundWinerResp
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore
import com.dratavan.xchat_android_core.pb.PbPushMessageEvent
import com.dratavan.xchat_android_core.racegame.RaceGameStatus.BEGIN
import com.dratavan.xchat_android_core.racegame.RaceGameStatus.BET
import com.dratavan.xchat_android_core.racegame.RaceGameStatus.END
import com.dratavan.xchat_android_core.racegame.RaceGameStatus.NONE
import com.dratavan.xchat_android_core.racegame.RaceGameStatus.RACEING
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaConverter
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class RaceGameCoreImpl : BaseCoreManager(), IRaceGameCore {


    /**
     * Retrofit proxy for the private Api interface declared at the bottom of the class, created
     * once per instance.
     */
    private val mApi = RxNet.create(Api::class.java)
    /**
     * A var because exit disposes it and getGameInfo swaps in a fresh one; a disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    private var mDisposables = CompositeDisposable()
    /**
     * Both ids stay 0 until the first round is handled, and bet and history requests send whatever
     * values they hold.
     */
    private var mActId = 0L
    private var mGameId = 0L
    private var mGameInfo: PbGameRoundInfo? = null
    private var mStatus: RaceGameStatus = NONE
    private var mBeginAnimationUrl: String? = ""
    private var mBeginAnimationDuration = 0
    /**
     * Local-clock epoch milliseconds, already shifted by the server offset in handleGameInfo, so
     * they compare directly with System.currentTimeMillis().
     */
    private var mEndBetTime = 0L
    private var mEndRaceTime = 0L
    /**
     * Seconds from rtime to etime, rounded up, used by endRace as the wait before asking for the
     * next round.
     */
    private var mEndGameDuraction = 0
    /**
     * At most one ticker runs: handleGameInfo starts it only when none is live, and timeAction
     * disposes it at each phase end.
     */
    private var mTimer: Disposable? = null
    //已有结果的场次，按 gameId 缓存
    private val resultMap: MutableMap<Long, PbGameRoundInfo> = mutableMapOf()
    /**
     * Built on the first startRaceAnimation call and reused afterwards, so later calls keep the
     * url from that first call.
     */
    private var mBeginStartSvga: SvgaInfo? = null

    init {
        // Push forwarding starts as soon as the core is constructed, before any game is started.
        setup()
    }

    override fun startGame(actId: Long) {
        // The empty handlers are enough because getGameInfo already logs errors, hides loading and
        // sends the retry signal, and its success runs handleGameInfo.
        val dis = getGameInfo(actId)
            .subscribe({
            },{
            })
        mDisposables.add(dis)
    }

    override fun exit() {
        // Clears round state and cancels the ticker and pending timers; resultMap and the cached
        // animation are kept, and a later startGame works because getGameInfo replaces the
        // disposed composite.
        mActId = 0L
        mGameId = 0L
        mGameInfo = null
        mStatus = NONE
        mTimer?.dispose()
        mTimer = null
        mDisposables.dispose()
    }

    override fun getStatus(): RaceGameStatus = mStatus

    override fun getRemainderBetTime(): Int {
        val currentTime = System.currentTimeMillis()
        // Rounds up and clamps at zero: 1200 ms left gives ceil(1.2) = 2, while -300 ms gives
        // ceil(-0.3) = 0.
        val time = (Math.ceil((mEndBetTime - currentTime) / 1000.0)).toInt()
        return if (time > 0) time else 0
    }

    override fun getRemainderRaceTime(): Int {
        val currentTime = System.currentTimeMillis()
        val time = (Math.ceil((mEndRaceTime - currentTime) / 1000.0)).toInt()
        return if (time > 0) time else 0
    }

    override fun betGameRound(spiritId: Long, amount: Int): Single<Long> {
        // Uses the act and game ids from the last handled round, so betting before any round sends
        // zeros.
        val req: PbBetReq = PbBetReq.newBuilder()
            .setActId(mActId)
            .setGameId(mGameId)
            .setSpiritId(spiritId)
            .setAmount(amount)
            .build()
        // The response is reduced to its wallet value for the caller.
        return mApi.betGameRound(PbRequestBody.create(req)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it.getWallet() }
            .doAfterSuccess {
                MLog.info(TAG,"bet success")
            }.doOnError {
                MLog.logErrorWithMessage(TAG,it,"bet error")
            }

    }

    override fun getGameHistory(pageNo: Long): Single<PbBetPageGameRoundResp> {
        // pageNo goes into the id field and the page size is fixed at 20.
        val req: PbBetPageGameRoundReq = PbBetPageGameRoundReq.newBuilder()
            .setActId(mActId)
            .setId(pageNo)
            .setPageSize(20)
            .build()
        return mApi.gameHistory(PbRequestBody.create(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGameInfo(): PbGameRoundInfo? = mGameInfo

    /**
     * Takes a round from the server, caches it if it has results, converts its deadlines to local
     * time, chooses the status and makes sure the ticker runs.
     */
    private fun handleGameInfo(info: PbGameRoundInfo) {

        // Only rounds that already list result spirits are cached, keyed by gameId, and a later
        // round with the same id overwrites the entry.
        if (!CollectionUtils2.isEmpty(info.resultSpiritsList)) {
            resultMap[info.gameId] = info
        }

        mBeginAnimationUrl = info.transAnimationUrl
        mActId = info.actId
        mGameId = info.gameId
        mBeginAnimationDuration = info.transAnimationDuration
        // Example: rtime 100000 and etime 104500 differ by 4500 ms, which rounds up to 5 seconds.
        mEndGameDuraction = Math.ceil((info.etime - info.rtime) / 1000.0).toInt()
        val currentTime = System.currentTimeMillis()
        //服务器时间与本地时间的差值
        val distanceTime = info.systime - currentTime
        // Example: systime 1000000 with local time 999000 gives an offset of 1000, so atime
        // 1030000 becomes local 1029000, 30 seconds away.
        mEndBetTime = info.atime - distanceTime
        mEndRaceTime = info.rtime - distanceTime
        mGameInfo = info
        // Status 0 is the bet phase, and any value other than 0 or 1 leaves mStatus unchanged
        // while times are still stored and the ticker still starts.
        if (info.gameStatus == 0) {
            setGameStatus(BET)
        } else if (info.gameStatus == 1) {
            // A round already past etime changes no status; the retry signal leaves the next step
            // to its listeners.
            if (info.systime >= info.etime) {
                MLog.info(TAG,"error status sysTime-> %s, eTime-> %s", info.systime, info.etime)
                RxBus.getInstance().send("K_GAME_RACE_RETRY_PUSH", 1)
            } else if (info.systime >= info.rtime) {
                setGameStatus(END)
                endRace()
            } else if (info.systime >= info.atime) {
                // Whole seconds since atime are compared with the animation length; 7999 ms
                // integer-divides to 7, so a 7-second animation counts as finished.
                if ((info.systime - info.atime) / 1000 >= mBeginAnimationDuration) {
                    // Race end counted from now as the server time left until rtime.
                    // Example: rtime - systime = 25000 puts the end 25000 ms after currentTime.
                    mEndRaceTime = info.rtime - info.systime + currentTime
                    setGameStatus(RACEING)
                } else {
                    mEndRaceTime = info.rtime - info.systime + currentTime
                    // The animation is replayed from the start, and startRaceAnimation waits its
                    // full duration before RACEING, not just the part that remains.
                    setGameStatus(BEGIN)
                    startRaceAnimation(mBeginAnimationUrl!!)
                }
            } else {
                MLog.error(TAG,"error time -> %s",info)
            }
        }
        MLog.info(TAG,"distance time ->" + distanceTime)
        MLog.info(TAG,"current time ->" + currentTime)
        MLog.info(TAG,"info.systime  ->" + info.systime)
        MLog.info(TAG,"info.atime  ->" + info.atime)
        MLog.info(TAG,"info.rtime  ->" + info.rtime)
        MLog.info(TAG,"info.etime  ->" + info.etime)
        MLog.info(TAG,"info.mStatus  ->" + mStatus)
        MLog.info(TAG,"endBet time ->" +  mEndBetTime)
        MLog.info(TAG,"endRace time ->" +  mEndRaceTime)
        // Restarting only when there is no live ticker avoids two intervals calling timeAction on
        // each tick.
        if (mTimer == null || mTimer?.isDisposed() == true) {
            mTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { timeAction() }
        }
    }

    /**
     * mStatus always changes, but the RxBus broadcast needs a stored round because the push
     * carries it.
     */
    private fun setGameStatus(status: RaceGameStatus) {
        mStatus = status
        if (mGameInfo != null) {
            RxBus.getInstance().send("K_GAME_RACE_INFO_PUSH", RaceGamePushInfo(mStatus, mGameInfo!!))
            MLog.info(TAG,"status-> %s, gameId -> %s, animation-> %s",this.mStatus,  mGameId, mGameInfo?.animationsCount)
        }
    }

    private fun getGameInfo(actId: Long): Single<PbGameRoundInfo> {
        // Recreating a disposed composite lets delayed work added after exit run again instead of
        // being disposed on add.
        if (mDisposables.isDisposed) {
            mDisposables = CompositeDisposable()
        }
        MLog.info(TAG,"request game info")
        // Loading is shown before the request, and both the success and error paths hide it.
        RxBus.getInstance().send("K_GAME_RACE_SHOW_LOADING_PUSH", 1)
        val req: PbBetGameRoundInfoReq = PbBetGameRoundInfoReq.newBuilder()
            .setActId(actId)
            .build()
        return mApi.gameInfo(PbRequestBody.create(req)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it.getGameRoundInfo() }
            .doAfterSuccess {
                RxBus.getInstance().send("K_GAME_RACE_HIDE_LOADING_PUSH", 1)
                handleGameInfo(it)
            }
            .doOnError { error ->
                MLog.logErrorWithMessage(TAG,error,"getGameInfo error")
                RxBus.getInstance().send("K_GAME_RACE_HIDE_LOADING_PUSH", 1)
                RxBus.getInstance().send("K_GAME_RACE_RETRY_PUSH", 1)
            }
    }

    /**
     * Runs every second on the main thread; the two checks are separate, and after the bet branch
     * sets BEGIN the race branch is skipped on that tick.
     */
    private fun timeAction() {
        if (mStatus == BET) {
            val time = getRemainderBetTime()
            // Bet time over: a refetch is scheduled, the start animation plays and the ticker
            // stops until handleGameInfo starts a new one.
            if (time == 0) {
                letsGo()
                setGameStatus(BEGIN)
                startRaceAnimation(mBeginAnimationUrl!!)
                mTimer?.dispose()
            }
            MLog.info(TAG,"reminderBet-> %s",time)
        }
        if (mStatus == RACEING) {
            val time = getRemainderRaceTime()
            // Race time over: the result is shown, the next round is scheduled and the ticker
            // stops.
            if (time == 0) {
                setGameStatus(END)
                endRace()
                mTimer?.dispose()
            }
            MLog.info(TAG,"reminderRace-> %s",time)
        }
    }

    private fun startRaceAnimation(url: String) {
        MLog.info(TAG,"startRaceAnimation  url is $url")
        if (mBeginStartSvga == null) {
            mBeginStartSvga = SvgaInfo.create(url, 1, 0, true, SvgaContentMode.AspectFit, SvgaPriority.Normal, SvgaType.Other)
        }

        // The full-screen animation is handed to the global tip core while a separate timer
        // measures its length.
        mBeginStartSvga?.let {
            CoreManager.get(IGlobalTipCore::class.java).showFullScreenSvga(it)
        }

        // After the animation length in seconds the status becomes RACEING, and the race countdown
        // then relies on the ticker being live again.
        val d = Observable.timer(mBeginAnimationDuration.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setGameStatus(RACEING)
            }
        mDisposables.add(d)
    }

    /**
     * Shows the result animation of the current round first, falls back to the cached round with
     * the same gameId, and sends a finish signal with the gameId when neither has results.
     */
    private fun endRace() {
        mGameInfo?.let {

            if (it.resultInfosList.size > 0) {
                val info = it.resultInfosList.get(0)
                CoreManager.get(IGlobalTipCore::class.java)
                    .showFullScreenSvga(SvgaConverter.convert(info.getSvgaInfo()))
            } else if (resultMap.get(it.gameId) != null) {
                val game = resultMap.get(it.gameId)
                if (game?.resultInfosList != null && game.resultInfosList.size > 0 ) {
                    val info = resultMap.get(it.gameId)?.resultInfosList!!.get(0)
                    CoreManager.get(IGlobalTipCore::class.java)
                        .showFullScreenSvga(SvgaConverter.convert(info.getSvgaInfo()))
                } else {
                    RxBus.getInstance().send("K_GAME_RACE_FINISH_PUSH", it.gameId)
                }
            } else {
                RxBus.getInstance().send("K_GAME_RACE_FINISH_PUSH", it.gameId)
            }
        }
        // Waits one second past the rtime-to-etime span, so 5 seconds becomes a 6-second timer,
        // then resets to NONE and fetches the next round.
        val d = Observable.timer((mEndGameDuraction + 1).toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setGameStatus(NONE)
                mDisposables.add(getGameInfo(mActId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        MLog.logErrorWithMessage(TAG,it,"endRace error")
                    }))
            }
        mDisposables.add(d)
    }

    private fun letsGo() {
        // Waits 5 seconds after betting closes before asking for the round again, and the response
        // moves the status on through handleGameInfo.
        val d = Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mDisposables.add(getGameInfo(mActId)
                    .subscribe({}, {
                        MLog.logErrorWithMessage(TAG,it, "lets go")
                    }))
            }
        mDisposables.add(d)
    }

    @SuppressLint("CheckResult")
    private fun setup() {
        // The returned Disposable is not kept, which is why CheckResult is suppressed; only
        // bet-message pushes are forwarded, with their data, under the game message key.
        RxBus.getInstance().observe<PbPushMessageEvent>("k_all_push_message").subscribe(Consumer<PbPushMessageEvent> {
            when (it.pushEvent) {
                PbCommon.PushEvent.pushCamelBetMsg -> {
                    RxBus.getInstance().send("k_game_message", it.getData<Any?>())
                }
                else -> {
                }
            }
        })
    }

    override fun getGameLastRoundWinners(actId: Long): Single<PbLastRoundWinerResp> {
        val req: PbLastRoundWinerReq = PbLastRoundWinerReq.newBuilder()
            .setActId(actId)
            .build()
        // The map is an identity step, so callers receive the whole response.
        return mApi.gameLastRoundWinners(PbRequestBody.create(req)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it }
    }

    override fun getGameBetHistory(pageNo: Long): Single<PbBetPageResultResp> {
        val req: PbBetPageResultReq = PbBetPageResultReq.newBuilder()
            .setActId(mActId)
            .setId(pageNo)
            .setPageSize(20)
            .build()
        return mApi.gameBetHistory(PbRequestBody.create(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches a single round by gameId without touching the current round state or resultMap.
     */
    override fun getGameRecord(gameId: Long): Single<PbGameRoundInfo> {
        val req: PbBetGetGameRoundReq = PbBetGetGameRoundReq.newBuilder()
            .setGameId(gameId)
            .build()
        return mApi.gameRecord(PbRequestBody.create(req)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it.getGameRoundInfo() }
    }

    override fun getGameConfig(actId: Long): Single<PbBetActInfo> {
        val req: PbBetActInfoReq = PbBetActInfoReq.newBuilder()
            .setActId(actId)
            .build()
        return mApi.gameConfig(PbRequestBody.create(req)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it.getActInfo() }
    }

    /**
     * Returns only rounds cached by handleGameInfo with results, and null for any other id.
     */
    override fun getGameInfoById(gameId: Long): PbGameRoundInfo? {
        return resultMap.get(gameId)
    }

    /**
     * Retrofit endpoints that take and return protobuf bodies; each carries the same host header.
     */
    private interface Api {
        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/auth/betGameRound")
        fun betGameRound(@Body req: PbRequestBody): Single<PbBetResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/pageGameRound")
        fun gameHistory(@Body req: PbRequestBody): Single<PbBetPageGameRoundResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/getCurGameRound")
        fun gameInfo(@Body req: PbRequestBody): Single<PbBetGameRoundInfoResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/getLastRoundWiners")
        fun gameLastRoundWinners(@Body req: PbRequestBody): Single<PbLastRoundWinerResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/pageBetResult")
        fun gameBetHistory(@Body req: PbRequestBody): Single<PbBetPageResultResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/getGameRound")
        fun gameRecord(@Body req: PbRequestBody): Single<PbBetGameRoundInfoResp>

        @Headers("host:new")
        @POST("/allo-activity-service/camelGame/pb/getActInfo")
        fun gameConfig(@Body req: PbRequestBody): Single<PbBetActInfoResp>
    }

    companion object{
        const val TAG = "RaceGameCoreImpl"
    }

}
