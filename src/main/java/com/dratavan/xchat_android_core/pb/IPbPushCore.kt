/*
 * Declares the core that receives push content. K_PUSH_MESSAGE is the RxBus key for forwarded
 * pushes.
 */
package com.dratavan.xchat_android_core.pb

import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IPbPushCore : CoreModule {

    companion object{
        const val K_PUSH_MESSAGE = "k_all_push_message"
    }

    fun onReceviedPbPush(content: String)
}
