/*
 * Carries one combo notice in nullable, mutable fields: combo id, magic id, target user, combo
 * flag and count, and the received-magic details. toString prints every field.
 */
package com.dratavan.xchat_android_core.magic.bean

/**
 * <p> 单人礼物连击通知 </p>
 */
class MagicComboModel(
        var comboId: String?,
        var magicId: Int?,
        var targetUid: Long?,
        var isCombo: Boolean?,
        var comboNum: Int?,
        var magicReceivedInfo: MagicReceivedInfo?) {
    override fun toString(): String {
        return "MagicComboModel(comboId=$comboId, magicId=$magicId, targetUid=$targetUid, isCombo=$isCombo, comboNum=$comboNum, magicReceivedInfo=$magicReceivedInfo)"
    }


}
