/*
 * Declares the chat core module and its RxBus key for relayed room messages.
 */
package com.dratavan.xchat_android_core.chat

import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IChatCore : CoreModule {

    companion object {
        const val K_ROOM_MESSAGE = "k_room_message"
    }
}
