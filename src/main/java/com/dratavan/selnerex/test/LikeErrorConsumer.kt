/*
 * Error handler for TestActivity's like request; it takes no action.
 */
package com.dratavan.selnerex.test

import io.reactivex.functions.Consumer

object LikeErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
