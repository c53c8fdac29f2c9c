/*
 * Success handler for the race bet in TestActivity; the returned Long is ignored.
 */
package com.dratavan.selnerex.test

import io.reactivex.functions.Consumer

object RaceBetConsumer: Consumer<Long> {
    override fun accept(t: Long?) {

    }
}
