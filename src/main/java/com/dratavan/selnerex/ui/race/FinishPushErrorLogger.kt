/*
 * Logs errors from the race-finish push subscription so they end there; the companion keeps one
 * shared instance.
 */
package com.dratavan.selnerex.ui.race

import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.functions.Consumer

internal class FinishPushErrorLogger<T> : Consumer<Throwable> {
    companion object {
        val instance: FinishPushErrorLogger<Any?> = FinishPushErrorLogger()
    }

    override fun accept(e: Throwable?) {
        MLog.info("Test", "K_GAME_RACE_FINISH_PUSH game err-> $e")
    }
}
