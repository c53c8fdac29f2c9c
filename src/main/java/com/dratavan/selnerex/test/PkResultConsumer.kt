/*
 * Logs the PK result pushes delivered to TestActivity under the RxBus key k_pk_result.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object PkResultConsumer: Consumer<PbPush.PbPkResultPush> {
    override fun accept(push: PbPush.PbPkResultPush?) {
        MLog.info("Test", "pk result-> $push")
    }
}
