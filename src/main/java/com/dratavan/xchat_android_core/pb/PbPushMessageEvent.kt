/*
 * Turns a Base64 push string into a PbBizPush envelope and, by reflection, into its typed payload.
 * It then exposes the event kind, the timestamp and the payload. The payload class is found
 * through HttpPbModuleMapping in the same way as in HttpPbResp. isValidate decides whether
 * PbPushCoreImpl forwards the event.
 */
package com.dratavan.xchat_android_core.pb

import android.text.TextUtils
import android.util.Base64
import com.selnerex.main.proto.PbCommon.PbBizPush
import com.selnerex.main.proto.PbCommon.PushEvent
import com.google.protobuf.AbstractMessage
import com.google.protobuf.ByteString
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_library.utils.log.MLog

class PbPushMessageEvent(content: String) {
    private val pushCommon: PbBizPush
    private var pushData: AbstractMessage? = null

    companion object{
        const val KEY_PB_PUSH = "DC:PbPushMessage"
    }

    init {
        // Decoding and envelope parsing sit outside the try, so bad input makes the constructor
        // throw. Only payload failures are caught, and they leave pushData null.
        pushCommon = PbBizPush.parseFrom(Base64.decode(content, Base64.DEFAULT))
        try {
            parseBody(pushCommon)
        } catch (e: Exception){
            MLog.logError("pbParseError", e)
        }

    }

    private fun getDataClass(module: Int, method: String?): Class<out AbstractMessage>? {
        if(TextUtils.isEmpty(method)) {
            return null
        }

        val clazzName = HttpPbModuleMapping.getMethodName(module) + "$" + method
        return Class.forName(clazzName) as Class<out AbstractMessage>
    }

    private fun parseBody(resp: PbBizPush) {
        // Module 0 means no payload: pushData stays null and getData returns null.
        if (resp.module == 0){
            return
        }
        // An empty method makes getDataClass return null, and the !! on the next line then throws.
        // The init block catches that exception.
        val dataClass = getDataClass(resp.module, resp.method!!)
        val parseMethod = dataClass!!.getDeclaredMethod("parseFrom", ByteString::class.java)
        pushData = parseMethod.invoke(null, resp.data) as AbstractMessage
    }


    fun <T>getData(): T{
        return pushData as T
    }

    val pushEvent: PushEvent get() {
        return pushCommon.pushEvent
    }

    val pushTime: Long get() {
        return pushCommon.timestamp
    }

    fun isValidate(): Boolean{
        // Rejects any os value other than 0 or 1, and rejects a zero pushEventValue.
        if (pushCommon.os != 0 && pushCommon.os != 1){
            return false
        }
        if (pushCommon.pushEventValue == 0){
            return false
        }
        //房间推流message需要判断是否属于当前房间
        if (10002 == pushCommon.pushTypeValue){
            // For example, a push carrying roomUid 88 is rejected while AvRoomDataManager holds
            // roomUid 99.
            val roomUid = pushCommon.roomUid
            if (roomUid != AvRoomDataManager.get().roomUid){
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        return "PbPushMessageEvent(pushData=$pushData, pushCommon=$pushCommon)"
    }

}
