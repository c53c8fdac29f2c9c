/*
 * Logs the PK info responses that TestActivity receives through the RxBus key k_pk_info.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object PkInfoConsumer: Consumer<PbHttpResp.PbPkInfoResp> {
    override fun accept(resp: PbHttpResp.PbPkInfoResp?) {
        MLog.info("Test", "pk info-> $resp")
    }
}
