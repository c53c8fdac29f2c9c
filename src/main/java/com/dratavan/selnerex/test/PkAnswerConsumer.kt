/*
 * Logs each room-choice result push that TestActivity observes on the RxBus key k_pk_answer_pk;
 * null prints as null.
 */
package com.dratavan.selnerex.test

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object PkAnswerConsumer: Consumer<PbPush.PbPkTargetRoomChooseResultPush> {
    override fun accept(push: PbPush.PbPkTargetRoomChooseResultPush?) {
        MLog.info("Test", "pk answer-> $push")
    }
}
