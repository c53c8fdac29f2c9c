/*
 * Decodes a binary HTTP response envelope and then, by reflection, its inner payload. The
 * constructor parses PbHttpBizResp, finds the payload class from the envelope's module and method,
 * and calls that class's static parseFrom on the data bytes. Callers then read the code, message
 * and payload through the getters.
 */
package com.dratavan.xchat_android_core.pb

import android.text.TextUtils
import com.selnerex.main.proto.PbCommon.PbHttpBizResp
import com.google.protobuf.AbstractMessage
import com.google.protobuf.ByteString
import com.dratavan.xchat_android_library.utils.log.MLog

class HttpPbResp(pbData: ByteArray) {

    private var resp: PbHttpBizResp? = null

    private var respData: AbstractMessage? = null


    /**
     * Any failure in the envelope or the payload is logged and replaces resp with a code -1
     * envelope. The received code and message are then lost, and isSuccess returns false.
     */
    init {
        try {
            resp = PbHttpBizResp.parseFrom(pbData)
            resp?.let {
                parseBody()
            }

        } catch (e: Exception){
            MLog.logError("pbParseError", e)
            resp = PbHttpBizResp.newBuilder().setCode(-1).setMessage("解析失败").build()
        }
    }

    private fun getDataClass(module: Int, method: String?): Class<out AbstractMessage>? {
        if(TextUtils.isEmpty(method)) {
            return null
        }

        // For example, module 10001 with method "Foo" yields the PbHttpResp class name followed by
        // "$Foo", the binary name of a nested class.
        val clazzName = HttpPbModuleMapping.getMethodName(module) + "$" + method
        return Class.forName(clazzName) as Class<out AbstractMessage>
    }

    private fun parseBody() {
        resp?.let {
            // Module 0 leaves respData null, so getData then returns null.
            if (it.module == 0 || it.method == null){
                return
            }
            val dataClass = getDataClass(it.module, it.method)
            val parseMethod = dataClass!!.getDeclaredMethod("parseFrom", ByteString::class.java)
            respData = parseMethod.invoke(null, this.resp!!.data) as AbstractMessage
        }
    }

    fun getCode(): Int{
        return this.resp?.code?:-1
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    fun <T>getData(): T{
        return respData as T
    }

    fun getMessage(): String?{
        return this.resp?.message
    }


    fun isSuccess(): Boolean {
        return this.resp != null && this.resp!!.code == 200
    }
}
