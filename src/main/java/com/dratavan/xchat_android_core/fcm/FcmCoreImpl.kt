/*
 * Binds and unbinds this device's Firebase instance token with the server, and turns
 * push-notification actions into in-app route strings. register and unRegister both fetch the
 * token asynchronously through getToken, wrap it in a protobuf request, and post it on an IO
 * thread. handleFcmAction builds a route with analysisFcmAction and navigates to it. A pending
 * action stored with setPlanAction is handed out only once by getPlanAction.
 */
package com.dratavan.xchat_android_core.fcm

import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbHttpReq
import com.google.firebase.iid.FirebaseInstanceId
import com.dratavan.xchat_android_core.utils.StringUtils
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody
import com.dratavan.xchat_android_library.router.Router
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.net.URLEncoder

class FcmCoreImpl : BaseCoreManager(), IFcmCore {
    companion object {
        private const val TAG = "FcmCoreImpl"
    }
    /**
     * Service built from Api. Both endpoints take a protobuf request body and send the same host
     * header.
     */
    private val mApi = RxNet.create(Api::class.java)
    /**
     * Holds the pending action saved by setPlanAction. An empty string means nothing is pending,
     * and getPlanAction resets the field to that.
     */
    var mPlanAction :String = ""

    interface Api {
        @Headers("host:new")
        @POST("/allo-biz-notice/firebase/pb/auth/token/bind")
        fun register(@Body body: PbRequestBody): Observable<PbCommon.PbHttpBizResp>

        @Headers("host:new")
        @POST("/allo-biz-notice/firebase/pb/auth/token/unbind")
        fun unRegister(@Body body: PbRequestBody): Observable<PbCommon.PbHttpBizResp>
    }

    override fun register() {
        // Nothing is posted if the token lookup fails or returns no token, because getToken does
        // not call the callback in those cases.
        getToken {
            val req = PbHttpReq.PbRegisterFCMReq.newBuilder()
                .setFcmToken( it )
                .build()

            val body = PbRequestBody.create(req)
            mApi.register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                })
        }
    }

    override fun unRegister() {
        // Works the same way as register but sends the unbind request. It needs its own token
        // lookup, so it also sends nothing when that lookup fails.
        getToken {
            val req = PbHttpReq.PbUnRegisterFCMReq.newBuilder()
                    .setFcmToken( it )
                    .build()

            val body = PbRequestBody.create(req)
            mApi.unRegister(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                    })
        }
    }

    override fun setPlanAction(planAction : String)
    {
        mPlanAction = planAction
    }

    override fun getPlanAction() :String
    {
        // The value is read and then cleared. After setPlanAction("a"), the first call returns
        // "a", and later calls return "" until a new action is set.
        var planAction = mPlanAction
        mPlanAction = ""
        return planAction
    }

    override fun handleFcmAction(actionType: String?, action: String?) {
        MLog.info(TAG, "handleFcmAction actionType=${actionType}, action=${action}")
        val fcmAction = analysisFcmAction(actionType, action)
        // Navigation happens only for a non-blank route, so an unknown type or a blank action is
        // only logged.
        if (!StringUtils.isBlank(fcmAction)){
            Router.goFormatted(fcmAction)
        }
    }

    override fun analysisFcmAction(actionType: String?, action: String?):String {
        MLog.info(TAG, "analysisFcmAction actionType=${actionType}, action=${action}")
        if (StringUtils.isBlank(action)){
            return ""
        }

        try {
            val uri = when(actionType){
                "native"->{
                    action!!
                }
                "web"->{
                    "/Jump/Pager/other/web?url=${URLEncoder.encode(action, "UTF-8")}"
                }
                "webAlert"->{
                    "/Jump/Pager/other/web_dialog?url=${URLEncoder.encode(action, "UTF-8")}"
                }
                else->{
                    ""
                }
            }

            if (StringUtils.isBlank(uri)){
                return ""
            }
            MLog.info(TAG, "new action -> $uri")
            return uri
        }catch (e: Exception){
            // Any exception thrown while building the route is logged, and the method then returns
            // the empty string below.
            MLog.logErrorWithMessage(TAG, e, "handleAction error")
        }
        return ""
    }

    /**
     * Calls callBack when the Firebase task completes, and only when the task succeeded and
     * produced a non-null token. A failed task is logged and the callback is skipped.
     */
    private fun getToken(callBack:(token:String) -> Unit) {
        val instanceIDTask = FirebaseInstanceId.getInstance()
        instanceIDTask.instanceId.addOnCompleteListener { taskResult ->
            if (!taskResult.isSuccessful) {
                MLog.info("Test", "token failure")
               return@addOnCompleteListener
            }
            val instanceIdResult = taskResult.result
            val token = instanceIdResult?.token
            if (token != null) {
                callBack(token)
            }
        }
    }
}
