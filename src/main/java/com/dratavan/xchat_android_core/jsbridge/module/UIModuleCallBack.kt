/*
 * Lets the owner of a UIModule react when JavaScript asks for dismissal.
 */
package com.dratavan.xchat_android_core.jsbridge.module

interface UIModuleCallBack {
    fun onDismiss(action: String?)
}
