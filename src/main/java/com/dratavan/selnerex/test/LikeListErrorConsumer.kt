/*
 * Error handler for the like-list request; errors are received and dropped.
 */
package com.dratavan.selnerex.test

import io.reactivex.functions.Consumer

object LikeListErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
