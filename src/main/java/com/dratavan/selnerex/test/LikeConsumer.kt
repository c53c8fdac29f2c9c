/*
 * Logs the boolean result of the like request made by TestActivity; a null value prints as null.
 */
package com.dratavan.selnerex.test

import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object LikeConsumer: Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        MLog.info("tester", "like ${t}")
    }
}
