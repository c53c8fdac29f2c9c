/*
 * Mutable data holder for a gift combo sent to a single target uid, together with its receive
 * info. Every field is nullable, and toString prints all of them.
 */
package com.dratavan.xchat_android_core.gift.bean

class GiftComboModel(
        var comboId: String?,
        var giftId: Int?,
        var targetUid: Long?,
        var roomUid: Long?,
        var giftNum: Int?,
        var goldPrice: Long?,
        var msg: String?,
        var isKnap: Boolean?,
        var consumeType: Int?,
        var isCombo: Boolean?,
        var comboNum: Int?,
        var giftReceiveInfo: GiftReceiveInfo?
) {
    override fun toString(): String {
        return "GiftComboModel(comboId=$comboId, giftId=$giftId, targetUid=$targetUid, roomUid=$roomUid, giftNum=$giftNum, goldPrice=$goldPrice, msg=$msg, isKnap=$isKnap, consumeType=$consumeType, isCombo=$isCombo, comboNum=$comboNum, giftReceiveInfo=$giftReceiveInfo)"
    }


}
