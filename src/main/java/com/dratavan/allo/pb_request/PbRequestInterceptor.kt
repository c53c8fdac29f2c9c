/*
 * Watches HTTP calls for protobuf POST exchanges, writes a readable text dump of each to the log,
 * and stores that dump as a PbRequest row when the debug check passes. intercept lets the call
 * proceed first, then filters by status, method, body presence and content subtype. The request
 * dump comes from the ProtoBufBody fields, and the response dump comes from the PbHttpBizResp
 * envelope plus its payload, parsed by reflection. Saving runs on a new thread that first deletes
 * rows stamped before midnight today.
 */
package com.dratavan.allo.pb_request

import com.selnerex.main.proto.PbCommon
import com.google.protobuf.AbstractMessage
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.TextFormat
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_library.db.DbManager
import com.dratavan.xchat_android_library.liteorm.db.assit.WhereBuilder
import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody
import com.dratavan.xchat_android_library.utils.log.MLog

import java.util.Calendar

import okhttp3.Interceptor
import okhttp3.Response

class PbRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Taken before proceed, so the stored timestamp marks when the call started, not when the
        // response arrived.
        val requestTimestamp = System.currentTimeMillis()
        val originalResponse = chain.proceed(originalRequest)
        val requestBody = originalResponse.request().body()
        val responseBody = originalResponse.body()

        // Only HTTP 200 responses are examined; others pass through untouched.
        if (originalResponse.code() != 200) {
            return originalResponse
        }
        if (!originalRequest.method().equals("POST", true)) {
            return originalResponse
        }
        if (requestBody == null || responseBody == null) {
            return originalResponse
        }
        val requestMediaType = requestBody.contentType()
        val reqMediaTypeName = requestMediaType?.subtype()
        val responseMediaType = responseBody.contentType()
        val respMediaTypeName = responseMediaType?.subtype()
        // Both content subtypes must contain protobuf, for example x-protobuf; a missing content
        // type also skips the call.
        if (reqMediaTypeName == null || respMediaTypeName == null ||
                !reqMediaTypeName.contains("protobuf") ||
                !respMediaTypeName.contains("protobuf")) {
            return originalResponse
        }
        var reqJson = ""
        var respJson = ""

        // The cast relies on protobuf-typed bodies being ProtoBufBody instances, whose
        // pbHttpBizReq, bizReq and respClass feed the dumps below.
        var req = requestBody as ProtoBufBody

        val pbRequest = copyRequest(req.pbHttpBizReq)
        reqJson = TextFormat.printToString(pbRequest)
        if (req.bizReq != null) {
            reqJson += "\n--------\n" + TextFormat.printToString(req.bizReq as MessageOrBuilder)
        }
        val source = responseBody.source()
        // Requesting Long.MAX_VALUE buffers the whole body, and reading from a clone leaves the
        // source buffer unread for whatever consumes the response.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer.clone()
        val resp = PbCommon.PbHttpBizResp.parseFrom(buffer.readByteArray())
        // Logging runs for every matching call, before the debug check below, so it still happens
        // when that check returns early.
        logRequest(originalRequest.url().url().path, req.pbHttpBizReq, req.bizReq, resp)

        // 判断当前是否在测试
        if (!Env.isRealDebug()) {
            return originalResponse
        }
        if (resp.getCode() != 200) {
            respJson = TextFormat.printToString(resp)
        } else {
            try {
                var respClass: Class<*>? = null

                // Without an explicit respClass, the payload type is found by name: a method value
                // of Foo yields the nested class com.selnerex.main.proto.PbHttpResp$Foo.
                if (req.respClass == null) {
                    respClass = Class.forName("com.selnerex.main.proto.PbHttpResp\$" + resp.getMethod())
                } else {
                    respClass = req.respClass
                }

                // Any lookup or parse failure, including a null payload that fails the
                // AbstractMessage cast, lands in the catch, which stores the full envelope
                // instead.
                val parseFromMethod = if (respClass != null) respClass!!.getMethod("parseFrom", ByteString::class.java) else null
                val bizResp = if (parseFromMethod != null) parseFromMethod!!.invoke(null, resp.getData()) else null
                val pbResponse = copyResponse(resp)
                respJson = TextFormat.printToString(pbResponse)
                respJson += "\n-------\n" + TextFormat.printToString(bizResp as AbstractMessage)
            } catch (e: Exception) {
                respJson = TextFormat.printToString(resp)
            }

        }
        val request = PbRequest().apply {
            this.reqJson = reqJson
            this.respJson = respJson
            this.url = originalRequest.url().url().path
            this.timestamp = requestTimestamp
        }
        saveRequest(request)
        return originalResponse
    }

    /**
     * Builds a fresh header message that holds only the listed fields, so nothing else on the
     * source appears in the printed text; uid and ticket are copied only when non-null.
     */
    private fun copyRequest(request: PbCommon.PbHttpBizReq): PbCommon.PbHttpBizReq {
        val builder = PbCommon.PbHttpBizReq.newBuilder()
                .setAppName(request.getAppName())
                .setAppVersion(request.getAppVersion())
                .setChannel(request.getChannel())
                .setDeviceId(request.getDeviceId())
                .setMachine(request.getMachine())
                .setNetWorkStatus(request.getNetWorkStatus())
                .setOs(request.getOs())
                .setOsVersion(request.getOsVersion())
                .setTimestamp(request.getTimestamp())
                .setRoomId(request.getRoomId())

        if (request.getUid() != null) {
            builder.setUid(request.getUid())
        }
        if (request.getTicket() != null) {
            builder.setTicket(request.getTicket())
        }
        return builder.build()
    }

    /**
     * Copies the envelope without its data field, so the printed text shows the status and routing
     * fields but not the raw payload bytes, which are printed separately after parsing.
     */
    private fun copyResponse(response: PbCommon.PbHttpBizResp): PbCommon.PbHttpBizResp {
        val builder = PbCommon.PbHttpBizResp.newBuilder()
                .setCode(response.getCode())
                .setMethod(response.getMethod())
                .setMessage(response.getMessage())
                .setTimestamp(response.getTimestamp())
                .setModule(response.getModule())

        return builder.build()
    }

    private fun saveRequest(request: PbRequest) {
        object : Thread() {
            override fun run() {
                // Example: a save at 14:30 computes 00:00:00.000 of that day and deletes every row
                // with an earlier timestamp, so the table keeps only the current day's calls.
                val startOfDay = computeStartOfDay()
                DbManager.getDatabase().let {
                    val deleter = WhereBuilder.create(PbRequest::class.java)
                    deleter.where("timestamp < ?", arrayOf(startOfDay.toString()))
                    it.delete(deleter)
                }
                DbManager.getDatabase().save(request)
            }
        }.start()
    }

    private fun computeStartOfDay(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun logRequest(url: String, pbRequest: PbCommon.PbHttpBizReq, data: MessageLite?, response: PbCommon.PbHttpBizResp) {
        var logText = "PbRequest:\n"
        logText += "path->$url\n"
        // The ticket is cleared from the logged header, unlike the stored dump built in intercept.
        logText += "req->${TextFormat.printToString(copyRequest(pbRequest).toBuilder().clearTicket().build())}\n"
        if (data != null) {
            logText += "bizReq->${TextFormat.printToString(data as MessageOrBuilder)}\n"
        }
        // Uses the same reflective lookup as intercept, but always by method name, ignoring any
        // respClass on the request body.
        if (response.code == 200) {
            try {
                // 拼接类名，如果类名错了，就报错
                val responseData = Class.forName("com.selnerex.main.proto.PbHttpResp\$" + response.method)
                val parseFromMethod = responseData.getMethod("parseFrom", ByteString::class.java)
                val bizResp = parseFromMethod.invoke(null, response.data)
                logText += "resp->${TextFormat.printToString(bizResp as AbstractMessage)}"
            } catch (e: Exception) {
                logText += "resp->${TextFormat.printToString(response)}\n"
            }

        } else {
            logText += "resp->${TextFormat.printToString(copyResponse(response))}\n"
        }
        MLog.info("PbRequest", logText)
    }

}
