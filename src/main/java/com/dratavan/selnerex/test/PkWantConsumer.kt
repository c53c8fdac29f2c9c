/*
 * Logs the user-wants-PK pushes that TestActivity observes on the RxBus key k_pk_want_pk.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object PkWantConsumer: Consumer<PbPush.PbUserWantPkPush> {
    override fun accept(push: PbPush.PbUserWantPkPush?) {
        MLog.info("Test", "pk want pk-> $push")
    }
}
