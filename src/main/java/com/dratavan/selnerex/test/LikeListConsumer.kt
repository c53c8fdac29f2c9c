/*
 * Logs the like-list response from TestActivity's request using the message's string form, or
 * null.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object LikeListConsumer: Consumer<PbHttpResp.PbLikeListResp> {
    override fun accept(resp: PbHttpResp.PbLikeListResp?) {
        MLog.info("tester", "likeList ${resp}")
    }
}
