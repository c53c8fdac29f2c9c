/*
 * Declares the Retrofit endpoints of the room PK service. They cover listing rooms now in PK,
 * reading the PK square and the current PK info, and the want, ask, cancel and answer steps of a
 * PK invitation. Each call posts a protobuf request body and returns an RxJava Single typed to the
 * protobuf response it declares.
 */
package com.dratavan.xchat_android_core.pk

import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.pb.PbRequestBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Each of the seven methods is a POST that sends the same host:new header. The Single emits one
 * response or an error.
 */
interface Api {
    /**
     * 获取正在PK的房间列表
     */
    @POST("/allo-roomplay-service/room/pk/pb/getRoomPkingList")
    @Headers("host:new")
    fun inPkList(@Body body: PbRequestBody): Single<PbHttpResp.PbPkingRoomListResp>

    /**
     * 想要pk
     */
    @POST("/allo-roomplay-service/room/pk/pb/auth/wantPk")
    @Headers("host:new")
    fun wantPk(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>

    /**
     * 获取pk广场的数据
     */
    @POST("/allo-roomplay-service/room/pk/pb/auth/pkSquare")
    @Headers("host:new")
    fun getPkSquare(@Body body: PbRequestBody): Single<PbHttpResp.PbPkSquareResp>

    /**
     * 发起pk战斗
     */
    @POST("/allo-roomplay-service/room/pk/pb/auth/chooseRoomPk")
    @Headers("host:new")
    fun askPk(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>

    /**
     * 取消发起pk的邀请
     */
    @POST("/allo-roomplay-service/room/pk/pb/auth/cancelRoomPk")
    @Headers("host:new")
    fun cancelAskPk(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>

    /**
     * 获取当前pk的信息
     */
    @POST("/allo-roomplay-service/room/pk/pb/getPkInfo")
    @Headers("host:new")
    fun getPkInfo(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>

    /**
     * 回复pk的邀请
     */
    @POST("/allo-roomplay-service/room/pk/pb/auth/targetChooseResult")
    @Headers("host:new")
    fun answerPk(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>
}
