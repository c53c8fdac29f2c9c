/*
 * Defines the PK core module that callers use for room battles. Operations returning a Single
 * cover the square, the list of rooms in PK, the current status, and wanting, asking, cancelling
 * and answering a PK. Synchronous members cover the ask countdown, which is started with an
 * opponent and stopped separately, its nullable opponent and its end time. They also cover the
 * in-PK flag, the blue room uid, the default duration, result-cache clearing, admin changes and
 * closing the PK center.
 */
package com.dratavan.xchat_android_core.pk

import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbRoom
import com.dratavan.xchat_android_library.coremanager.CoreModule

import io.reactivex.Single

/**
 * In getPkSquare and getInPkList, pageSize defaults to 20 but is followed by a required Long. A
 * caller must pass that last argument by name to get the default of 20.
 */
interface IPkCore : CoreModule {

    /**
     * These are string keys, and each value is its constant's own name in lowercase, so all eleven
     * are distinct.
     */
    companion object {

        const val K_PK_INFO = "k_pk_info"
        const val K_PK_ON_ADMIN_START = "k_pk_on_admin_start"
        const val K_PK_NO_RESPONSE = "k_pk_no_response"
        const val K_PK_COUNTDOWN_TIME = "k_pk_countdown_time"
        const val K_PK_RESULT = "k_pk_result"
        const val K_PK_WANT_PK = "k_pk_want_pk"
        const val K_PK_ASK_PK = "k_pk_ask_pk"
        const val K_PK_CANCEL = "k_pk_cancel"
        const val K_PK_ANSWER_PK = "k_pk_answer_pk"
        const val K_PK_CENTER_DISMISS = "k_pk_center_dismiss"
        const val K_PK_ADMIN_ROLE_CHANGE = "k_pk_admin_role_change"
    }

    /**
     * 默认的PK时长
     */
    fun defaultPkDuration(): Long

    /**
     * 清除赛果缓存数据
     */
    fun clearResultRecordCache()

    /**
     * 主持人发生变化监听
     */
    fun adminRoleChange(isAdmin: Boolean)

    /**
     * 关闭PK中心弹窗
     */
    fun closePkCenter()

    /**
     * 想要PK
     */
    fun wantToPk(): Single<Boolean>

    /**
     * 获取PK的广场信息
     */
    fun getPkSquare(page: Int, pageSize: Int = 20, lastPkTime: Long): Single<PbHttpResp.PbPkSquareResp>

    /**
     * 开始倒计时
     */
    fun startAskCountdown(opponent: PbRoom.PbPkSquareOpponentVo)

    /**
     * 取消倒计时
     */
    fun stopAskCountdown()

    /**
     * 获取倒计时中的对象
     */
    fun getCountDownPkSpareVo(): PbRoom.PbPkSquareOpponentVo?

    /**
     * 回复PK邀请
     */
    fun answerPk(roomUid: Long, agree: Boolean, pkId: Long): Single<Boolean>

    /**
     * 发起PK邀请
     */
    fun askPk(uid: Long): Single<Long>


    /**
     * 取消邀请PK
     */
    fun cancelAnswerPk(uid: Long): Single<Boolean>

    /**
     * 获取PK的状态
     */
    fun getPkStatus(): Single<PbHttpResp.PbPkInfoResp>

    /**
     * 获取进行中的房间列表
     */
    fun getInPkList(page: Int, pageSize: Int = 20, lastRequestTimeStamp: Long): Single<PbHttpResp.PbPkingRoomListResp>

    /**
     * 是否在PK中
     */
    fun isInPk(): Boolean

    /**
     *发起邀请倒计时的结束时间
     */
    fun askPkEndTime(): Long

    /**
     * 获取PK进行中的蓝方对象
     */
    fun getPkBlueRoomUid(): Long
}
