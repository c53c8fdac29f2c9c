/*
 * Implements the reporting module. The factories return new reporter instances. A behaviour report
 * is wrapped in a protobuf request and posted through an API interface built by RxNet. The post
 * runs on the IO scheduler, and its result is observed on the Android main thread.
 */
package com.dratavan.xchat_android_core.report

import android.annotation.SuppressLint

import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbHttpReq
import com.selnerex.main.proto.PbUser
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

class ReportCoreImpl : BaseCoreManager(), IReportCore {

    /**
     * Built once, when this manager is constructed.
     */
    private val mApi: Api = RxNet.create(Api::class.java)

    /**
     * Each call makes a fresh reporter, so its timer starts at this call.
     */
    override fun createEventReporter(type: String) = EventReporter(type)

    override fun createHttpEventReporter(url: String) = HttpReporter(url)

    /**
     * The result of subscribe is not kept, and the annotation silences the lint check for that.
     */
    @SuppressLint("CheckResult")
    override fun reportUserBehavoir(behavoirType: PbUser.PbUserBehaviorType) {
        val req = PbHttpReq.PbUserBehaviorReportReq.newBuilder()
                .setBehavior(behavoirType)
                .build()
        // Both the success and error handlers are empty, so the response and any failure are
        // ignored.
        mApi.reportUserBehavoir(PbRequestBody.create(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
    }


    interface Api {

        /**
         * Posts the protobuf body to this path, relative to the base URL that RxNet uses.
         */
        @POST("/userroom/pb/userBehaviorReport")
        fun reportUserBehavoir(@Body body: PbRequestBody): Single<PbCommon.PbHttpBizResp>
    }
}
