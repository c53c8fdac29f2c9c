/*
 * Error handler for the list screen's close call; it dismisses the progress dialog and toasts the
 * error message.
 */
package com.dratavan.allo.feedback

import io.reactivex.functions.Consumer

internal class MyFeedbackCloseErrorConsumer(private val activity: MyFeedbackActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        activity.dialogManager.dismissDialog()
        activity.toast(e?.message)
    }
}
