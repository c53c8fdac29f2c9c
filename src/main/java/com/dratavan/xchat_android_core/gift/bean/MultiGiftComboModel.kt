/*
 * Multi-recipient counterpart of GiftComboModel. It holds a list of target uids and a whole-mic
 * flag instead of one target, uses an Int goldPrice instead of a Long, and carries
 * GiftMultiReceiverInfo. toString prints every field.
 */
package com.dratavan.xchat_android_core.gift.bean

class MultiGiftComboModel(
        var comboId: String?,
        var giftId: Int?,
        var roomUid: Long?,
        var giftNum: Int?,
        var targetUids: List<Long>?,
        var goldPrice: Int?,
        var msg: String?,
        var isKnap: Boolean?,
        var consumeType: Int?,
        var isWholeMic: Boolean?,
        var isCombo: Boolean?,
        var comboNum: Int?,
        var giftMultiReceiverInfo: GiftMultiReceiverInfo?
) {
    override fun toString(): String {
        return "MultiGiftComboModel(comboId=$comboId, giftId=$giftId, roomUid=$roomUid, giftNum=$giftNum, targetUids=$targetUids, goldPrice=$goldPrice, msg=$msg, isKnap=$isKnap, consumeType=$consumeType, isWholeMic=$isWholeMic, isCombo=$isCombo, comboNum=$comboNum, giftMultiReceiverInfo=$giftMultiReceiverInfo)"
    }
}
