/*
 * Error handler for the race bet in TestActivity; errors are not acted on.
 */
package com.dratavan.selnerex.test

import io.reactivex.functions.Consumer

object RaceBetErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
