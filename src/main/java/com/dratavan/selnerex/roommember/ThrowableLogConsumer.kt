package com.dratavan.selnerex.roommember

import com.dratavan.xchat_android_core.utils.Logger

import io.reactivex.functions.Consumer

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Only the message is logged, under tag "test"; the stack trace is dropped.
        Logger.error("test", throwable.message)
    }
}
