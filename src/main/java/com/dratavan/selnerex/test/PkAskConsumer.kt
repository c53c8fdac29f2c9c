/*
 * Logs every PK invite push that TestActivity receives on the RxBus key k_pk_ask_pk; a null push
 * prints as null.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

    object PkAskConsumer: Consumer<PbPush.PbRecivePkInvitePush> {
        override fun accept(push: PbPush.PbRecivePkInvitePush?) {
            MLog.info("Test", "pk ask-> $push")
        }
    }
