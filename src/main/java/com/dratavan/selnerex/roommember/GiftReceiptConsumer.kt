/*
 * Stateless singleton success handler for gift-sending results; accepting any result, null
 * included, does nothing.
 */
package com.dratavan.selnerex.roommember

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo

import io.reactivex.functions.Consumer

object GiftReceiptConsumer : Consumer<ServiceResult<GiftMultiReceiverInfo?>> {
    override fun accept(result: ServiceResult<GiftMultiReceiverInfo?>?) {}
}
