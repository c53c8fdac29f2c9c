/*
 * Relays room messages out of the general push stream. At construction it subscribes to the RxBus
 * "k_all_push_message" events, re-sends the payload of each pushRoomMessage event under
 * IChatCore.K_ROOM_MESSAGE, and ignores every other push kind.
 */
package com.dratavan.xchat_android_core.chat

import android.annotation.SuppressLint
import com.selnerex.main.proto.PbCommon
import com.dratavan.xchat_android_core.pb.PbPushMessageEvent
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.event.RxBus

class ChatCoreImpl : BaseCoreManager(), IChatCore{

    init {
        setup()
    }

    @SuppressLint("CheckResult")
    private fun setup() {
        RxBus.getInstance().observe<PbPushMessageEvent>("k_all_push_message")
                .subscribe {
                    val pushEvent = it.pushEvent
                    when (pushEvent) {
                        PbCommon.PushEvent.pushRoomMessage -> {
                            RxBus.getInstance().send(IChatCore.K_ROOM_MESSAGE, it.getData<Any?>())
                        }
                        else -> {}
                    }
                }
    }
}
