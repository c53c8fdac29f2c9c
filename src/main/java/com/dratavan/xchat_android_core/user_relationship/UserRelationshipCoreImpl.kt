/*
 * Implements those calls by building protobuf requests and posting them through a Retrofit API
 * created by RxNet. Each returned Single subscribes on the IO scheduler and delivers on the
 * Android main thread. Like and unlike share one endpoint and differ only in the isLike flag. Both
 * map the business response to true when its code is 200, and fail with its message otherwise.
 */
package com.dratavan.xchat_android_core.user_relationship

import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbHttpReq
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import retrofit2.http.POST

class UserRelationshipCoreImpl : BaseCoreManager(), IUserRelationshipCore {

    private val mApi = RxNet.create(Api::class.java)

    /**
     * 喜欢列表
     */
    override fun getLikeList(id: Long): Single<PbHttpResp.PbLikeListResp> {
        val req = PbHttpReq.PbLikeListReq.newBuilder().apply {
            this.id = id
            // Page size is fixed at 20 for every call.
            this.pageSize = 20
        }.build()
        return mApi.getLikeList(PbRequestBody.create(req)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取用户喜欢状态
     */
    override fun getLikeStatus(uid: Long): Single<PbHttpResp.PbUserLikeStatusResp> {
        val req = PbHttpReq.PbUserLikeStatusReq.newBuilder().apply {
            this.uid = uid
        }.build()

        return mApi.getLikeStatus(PbRequestBody.create(req)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 点喜欢
     */
    override fun like(uid: Long): Single<Boolean> {
        val req = PbHttpReq.PbLikeReq.newBuilder().apply {
            this.uid = uid
            this.isLike = true
        }.build()

        return mApi.like(PbRequestBody.create(req)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map {
                // A call can complete at the HTTP level but carry a non-200 business code. Any
                // such code becomes onError with the server message, so subscribers only ever
                // receive true. This map follows observeOn, so the check runs on the main thread.
                if (200 != it.code) throw Throwable(it.message)
                return@map true
            }
    }

    /**
     * 点取消喜欢
     */
    override fun unLike(uid: Long): Single<Boolean> {
        val req = PbHttpReq.PbLikeReq.newBuilder().apply {
            this.uid = uid
            this.isLike = false
        }.build()

        // This posts to the same endpoint as like(); only isLike = false tells the server to
        // remove the like.
        return mApi.like(PbRequestBody.create(req)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map {
                if (200 != it.code) throw Throwable(it.message)
                return@map true
            }
    }


    /**
     * Each method posts a protobuf body and returns a Single of the parsed protobuf response.
     */
    private interface Api {

        @POST("/user/approvalee/pb/info")
        fun getLikeList(@retrofit2.http.Body body: PbRequestBody): Single<PbHttpResp.PbLikeListResp>

        @POST("/user/approvalee/pb/getLikeStatus")
        fun getLikeStatus(@retrofit2.http.Body body: PbRequestBody): Single<PbHttpResp.PbUserLikeStatusResp>

        @POST("/user/approvalee/pb/like")
        fun like(@retrofit2.http.Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>
    }
}
