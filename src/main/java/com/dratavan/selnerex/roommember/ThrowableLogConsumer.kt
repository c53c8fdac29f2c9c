/*
 * Shared error handler that logs only the throwable's message, which may be null, at error level.
 */
package com.dratavan.selnerex.roommember

import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error("test", throwable.message)
    }
}
