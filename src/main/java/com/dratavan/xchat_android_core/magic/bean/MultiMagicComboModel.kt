/*
 * Carries a combo notice aimed at several users: combo id, magic id, a list of target ids, magic
 * count, whole-mic and combo flags, combo count and receiver details.
 */
package com.dratavan.xchat_android_core.magic.bean

/**
 * <p> 麦上礼物连击通知 </p>
 */
class MultiMagicComboModel(var comboId: String?,
                           var magicId: Int?,
                           var targetUids: MutableList<Long>?,
                           var magicNum: Int?,
                           var isWholeMic: Boolean?,
                           var isCombo: Boolean?,
                           var comboNum: Int?,
                           var magicMultiReceiverInfo: MagicMultiReceiverInfo?) {

    /**
     * Lists all eight fields, and a null field is printed as "null".
     */
    override fun toString(): String {
        return "MultiMagicComboModel(comboId=$comboId, magicId=$magicId, targetUids=$targetUids, magicNum=$magicNum, isWholeMic=$isWholeMic, isCombo=$isCombo, comboNum=$comboNum, magicMultiReceiverInfo=$magicMultiReceiverInfo)"
    }


}
