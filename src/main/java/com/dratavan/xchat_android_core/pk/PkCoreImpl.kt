/*
 * Keeps the client-side PK state for the current room and wraps the PK HTTP endpoints as Rx
 * Singles. The constructor calls setup, which subscribes to chat-room events and to every push
 * message on the RxBus. Both subscriptions handle their events on the main thread. Push handling
 * updates the per-room in-PK flags, the blue-side uid and the result de-duplication cache, then
 * re-sends each payload under a "k_pk_*" RxBus key. HTTP calls run on the io scheduler and treat
 * code 200 as success; askPk stores the invite deadline that startAskCountdown later turns into a
 * per-second countdown.
 */
package com.dratavan.xchat_android_core.pk

import android.annotation.SuppressLint
import android.util.LruCache
import com.selnerex.main.proto.PbCommon.PushEvent
import com.selnerex.main.proto.PbHttpReq
import com.selnerex.main.proto.PbHttpReq.PbPkSquareReq
import com.selnerex.main.proto.PbHttpReq.PbRoomPkingListReq
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbHttpResp.PbPkInfoResp
import com.selnerex.main.proto.PbHttpResp.PbPkInviteResp
import com.selnerex.main.proto.PbHttpResp.PbPkSquareResp
import com.selnerex.main.proto.PbHttpResp.PbPkingRoomListResp
import com.selnerex.main.proto.PbPush.PbAdminChoosePkPush
import com.selnerex.main.proto.PbPush.PbPkResultPush
import com.selnerex.main.proto.PbPush.PbPkTargetRoomChooseResultPush
import com.selnerex.main.proto.PbPush.PbRecivePkInvitePush
import com.selnerex.main.proto.PbPush.PbUserWantPkPush
import com.selnerex.main.proto.PbRoom.PbPkSquareOpponentVo
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.initial.IInitialModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.pb.PbPushMessageEvent
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.net.rxnet.converter.ProtoConverterFactory
import com.dratavan.xchat_android_library.pb.PbRequestBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class PkCoreImpl : BaseCoreManager(), IPkCore {

    private val mApi = RxNet.create(Api::class.java)
    /**
     * Held weakly, so getCountDownPkSpareVo can return null once the opponent object has been
     * collected, even while the countdown is still running.
     */
    private var pkSquareOpponentVo: WeakReference<PbPkSquareOpponentVo>? = null
    /**
     * Maps a room uid to whether a PK result was already broadcast for it, so a repeated result
     * push is dropped; it holds at most 10 rooms, and the least recently used entries are evicted.
     */
    private val mResultRecord = LruCache<Long, Boolean>(10)
    /**
     * Maps a room uid to its in-PK flag, as read by isInPk; like the result cache it holds at most
     * 10 rooms.
     */
    private val mRoomPkStatus = LruCache<Long, Boolean>(10)
    /**
     * Push time of the newest accepted pushPkInfo; a push with an earlier time is ignored, while
     * one with an equal time is still handled.
     */
    private var mLastInfoUpdateTime: Long = 0
    private var mTimerDisposable: Disposable? = null
    /**
     * Local epoch-millisecond deadline of the pending PK invite; it is set by askPk and reset to 0
     * by clean.
     */
    private var mAskPkEndTime: Long = 0
    private var blueRoomUid : Long = 0 //蓝方主播uid,只有在PK中存在
    init {
        setup()
    }

    private fun clean() {
        mAskPkEndTime = 0
        mRoomPkStatus.evictAll()
        stopAskCountdown()
    }

    /**
     * Only room event code 20 triggers a reset; every other room event is ignored.
     */
    private fun onReceiveRoomEvent(event: RoomEvent) {
        if (20 == event.event) {
            clean()
        }
    }

    private fun onReceviedPush(event: PbPushMessageEvent) {
        // Never reassigned, so both the in-PK flag written for info pushes and the value compared
        // against the result cache are always true.
        var result = true
        when (event.pushEvent) {
            PushEvent.pushPkInfo -> {
                if (event.pushTime >= mLastInfoUpdateTime) {
                    mLastInfoUpdateTime = event.pushTime
                    val info = event.getData() as PbPkInfoResp?
                    if (info != null) {
                        // Shifts the server start and end times by the gap between the push time
                        // and local receipt. For example, with pushTime 1000, now 1300 and
                        // pkEndTime 5000, elapsed is 300 and the forwarded end time is 5300.
                        val elapsed = System.currentTimeMillis() - mLastInfoUpdateTime
                        val builder = info.toBuilder()
                                .setPkEndTime(info.pkEndTime + elapsed)
                                .setPkStartTime(info.pkStartTime + elapsed)

                        // Marks the left room as in PK, because the info push carries the room
                        // uids and not the local room's own uid.
                        mRoomPkStatus.put(info.leftRoomUid, result)
                        blueRoomUid = info.rightRoomUid

                        // A running PK ends any pending invite countdown, so no "k_pk_no_response"
                        // follows it.
                        stopAskCountdown()
                        RxBus.getInstance().send("k_pk_info", builder.build())
                    }
                }
            }
            PushEvent.pushPkResult -> {
                val data = event.getData() as PbPkResultPush?
                if (data != null) {

                    // The lookup is keyed by the current room uid. A null entry (never recorded,
                    // or already evicted) does not equal true, so the first result for a room goes
                    // through and later ones return early.
                    if (result == mResultRecord.get(AvRoomDataManager.get().roomUid)) {
                        return
                    }
                    // The blue-side uid only means something during a PK, so it is cleared when
                    // the result arrives.
                    blueRoomUid = 0
                    mRoomPkStatus.put(AvRoomDataManager.get().roomUid, false)
                    mResultRecord.put(AvRoomDataManager.get().roomUid, result)

                    stopAskCountdown()
                    RxBus.getInstance().send("k_pk_result", data)
                }
            }
            //---------------------主播互PK---------------------------
            PushEvent.pushWantPk -> {
                val data = event.getData() as PbUserWantPkPush?
                if (data != null) {
                    RxBus.getInstance().send("k_pk_want_pk", data)
                }
            }
            PushEvent.pushAskPk -> {
                val data = event.getData() as PbRecivePkInvitePush?
                if (data != null) {
                    RxBus.getInstance().send("k_pk_ask_pk", data)
                }
            }
            PushEvent.pushInvitePkResult -> {
                val data = event.getData() as PbPkTargetRoomChooseResultPush?
                if (data != null) {

                    // 停止定时器
                    stopAskCountdown()
                    RxBus.getInstance().send("k_pk_answer_pk", data)
                }
            }
            PushEvent.pushAdminChoosePk -> {
                val data = event.getData() as PbAdminChoosePkPush?
                if (data != null) {
                    RxBus.getInstance().send("k_pk_on_admin_start", data)
                }
            }
            else -> {}
        }

    }

    /**
     * Called once from init; observing on the main thread means push handling and the state fields
     * are touched only on that thread.
     */
    @SuppressLint("CheckResult")
    private fun setup() {
        // 监听房间事件
        IMNetEaseManager.get().chatRoomEventObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onReceiveRoomEvent(it)
                }

        RxBus.getInstance().observe<Any>("k_all_push_message")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    run {
                        // Casts every message on this key without a type check, so only
                        // PbPushMessageEvent instances may be sent under "k_all_push_message".
                        onReceviedPush(it as PbPushMessageEvent)
                    }
                }
    }

    /**
     * 主播管理员角色变化
     */
    override fun adminRoleChange(isAdmin: Boolean) {
        RxBus.getInstance().send("k_pk_admin_role_change", isAdmin)
    }

    /**
     * @param targetRoomUid 对方UID
     * @param chooseResult  是否接受PK
     */
    override fun answerPk(targetRoomUid: Long, chooseResult: Boolean, recordId: Long): Single<Boolean> {
        val request = PbHttpReq.PbPkTargetRoomChooseResultReq.newBuilder()
                .setRoomUid(AvRoomDataManager.get().roomUid)
                .setTargetRoomUid(targetRoomUid)
                .setChooseResult(chooseResult)
                .setRecordId(recordId)
                .build()
        return mApi.answerPk(PbRequestBody.create(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Any code other than 200 fails the Single with the server message, so
                    // subscribers receive it in their error handler.
                    if (200 == it.code) {
                        return@map true
                    } else {
                        throw Throwable(it.message)
                    }
                }
    }

    override fun askPk(targetRoomUid: Long): Single<Long> {
        val request = PbHttpReq.PbRoomReq.newBuilder()
                .setRoomUid(AvRoomDataManager.get().roomUid)
                .setTargetRoomUid(targetRoomUid)
                .build()
        return mApi.askPk(PbRequestBody.create(request)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (200 == it.code) {
                        // Adding elapsed to the server timestamp gives the local receive time. The
                        // deadline is therefore local now plus invitePkValidTime; for example, now
                        // 10000 plus a valid time of 30000 gives 40000.
                        val elapsed = System.currentTimeMillis() - it.timestamp
                        val resp = ProtoConverterFactory.parseResponse(it, PbPkInviteResp::class.java)
                        mAskPkEndTime = it.timestamp + elapsed + resp.invitePkValidTime
                        return@map mAskPkEndTime
                    } else throw Throwable(it.message)
                }
    }

    /**
     * Returns 0 before any successful askPk and after clean.
     */
    override fun askPkEndTime(): Long {
        return mAskPkEndTime
    }

    override fun cancelAnswerPk(targetRoomUid: Long): Single<Boolean> {
        val request = PbHttpReq.PbRoomReq.newBuilder()
                .setRoomUid(AvRoomDataManager.get().roomUid)
                .setTargetRoomUid(targetRoomUid).build()
        return mApi.cancelAskPk(PbRequestBody.create(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (200 == it.code) {
                        // A successful cancel stops the local countdown before "k_pk_cancel" is
                        // sent.
                        stopAskCountdown()
                        RxBus.getInstance().send("k_pk_cancel", true)
                        return@map true
                    } else {
                        throw Throwable(it.message)
                    }
                }
    }


    /**
     * clear result record
     */
    override fun clearResultRecordCache() {
        // Iterates over the snapshot copy, so removing entries from the live cache does not
        // disturb the loop; afterwards the next result push for any room is broadcast again.
        val map = mResultRecord.snapshot()
        if (map != null) {
            for (n in map.entries) {
                mResultRecord.remove(n.key)
            }
        }
    }

    override fun closePkCenter() {
        RxBus.getInstance().send("k_pk_center_dismiss", true)
    }

    override fun defaultPkDuration(): Long {
        val model = ModelHelper.getModel(IInitialModel::class.java)
        return model.getPkDefaultDuration()
    }


    override fun getCountDownPkSpareVo(): PbPkSquareOpponentVo? {
        return pkSquareOpponentVo?.get()
    }

    override fun getInPkList(page: Int, pageSize: Int, zone: Long): Single<PbPkingRoomListResp> {
        val req = PbRoomPkingListReq.newBuilder()
                .setPage(page)
                .setPageSize(pageSize)
                .setZone(zone)
                .build()
        return mApi.inPkList(PbRequestBody.create(req)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPkBlueRoomUid(): Long {
        return blueRoomUid
    }

    override fun getPkSquare(page: Int, pageSize: Int, zone: Long): Single<PbPkSquareResp> {
        var roomUid: Number? = null
        // Uses the current room uid when it is positive and otherwise the logged-in user's uid. If
        // both are missing, the request is sent without a room uid.
        if (AvRoomDataManager.get().roomUid > 0) {
            roomUid = AvRoomDataManager.get().roomUid
        } else {
            roomUid = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo?.uid
        }

        val req = PbPkSquareReq.newBuilder()
                .setPager(page)
                .setPagerSize(pageSize)
                .setZone(zone)
        if (roomUid != null) {
            req.setRoomUid(roomUid.toLong())
        }
        return mApi.getPkSquare(PbRequestBody.create(req.build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun getPkStatus(): Single<PbPkInfoResp> {
        return mApi.getPkInfo(PbRequestBody.create(PbHttpReq.PbRoomReq.newBuilder()
                .setRoomUid(AvRoomDataManager.get().roomUid)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The map runs after observeOn, so parsing and the blueRoomUid write happen on
                    // the main thread, the same thread the push handler uses.
                    if (200 != it.code) throw Throwable(it.message)
                    val elapsed = System.currentTimeMillis() - it.timestamp
                    val info = PbHttpResp.PbPkInfoResp.parseFrom(it.data)
                    val builder = info.toBuilder()
                    blueRoomUid = info.rightRoomUid
                    // Applies the same clock shift as the info push, here measured from the
                    // response timestamp.
                    builder.setPkEndTime(info.pkEndTime + elapsed)
                    builder.setPkStartTime(info.pkStartTime + elapsed)
                    builder.build()
                }.doOnSuccess {
                    it?.apply {
                        // Only status 3 sets the left room's in-PK flag to true; this call never
                        // clears the flag.
                        if (pkStatus == 3) {
                            mRoomPkStatus.put(leftRoomUid, true)
                        }
                    }
                }
    }

    override fun isInPk(): Boolean {
        // A room that has no entry counts as not in PK.
        return mRoomPkStatus.get(AvRoomDataManager.get().roomUid) ?: false
    }

    override fun startAskCountdown(pkSquareOpponentVo: PbPkSquareOpponentVo) {
        // The remaining time until the deadline from askPk; a negative value means the invite has
        // already expired, so "k_pk_no_response" is sent at once.
        val elapsed = mAskPkEndTime - System.currentTimeMillis()
        if (elapsed < 0) {
            RxBus.getInstance().send("k_pk_no_response", pkSquareOpponentVo)
        } else {
            this.pkSquareOpponentVo = WeakReference(pkSquareOpponentVo)
            RxBus.getInstance().send("k_pk_countdown_time", elapsed)
            // Disposes any earlier countdown so that only one timer sends ticks.
            mTimerDisposable?.dispose()
            // Emits 1 + elapsed/1000 ticks, starting at once and then one each second. For
            // example, with elapsed 3500 it emits 0 to 3, sending 3500, 2500, 1500 and 500, then
            // completes at about 3000 ms.
            mTimerDisposable = Observable.intervalRange(0, 1 + elapsed / 1000, 0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The first tick sends the same value as the one sent just before the
                        // timer started.
                        RxBus.getInstance().send("k_pk_countdown_time", elapsed - it * 1000)
                    }, {
                    }, {
                        // Runs only when the timer completes; a disposed timer never reaches this
                        // callback. Inside this lambda the name refers to the method parameter, so
                        // the original opponent is sent even after the field is cleared.
                        this.pkSquareOpponentVo = null
                        RxBus.getInstance().send("k_pk_no_response", pkSquareOpponentVo)
                    })
        }

    }

    /**
     * Disposing the timer suppresses its completion callback, so a stopped countdown never sends
     * "k_pk_no_response".
     */
    override fun stopAskCountdown() {
        if (mTimerDisposable != null) {
            mTimerDisposable!!.dispose()
        }
        pkSquareOpponentVo = null
    }

    override fun wantToPk(): Single<Boolean> {
        return mApi.wantPk(PbRequestBody.create(PbHttpReq.PbRoomReq.newBuilder()
                .setRoomUid(AvRoomDataManager.get().roomUid).build()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Returns true on code 200; any other code fails the Single with the server
                    // message.
                    if (200 == it.code) {
                        true
                    } else {
                        throw Throwable(it.message)
                    }
                }
    }
}
