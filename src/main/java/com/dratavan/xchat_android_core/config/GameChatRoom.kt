/*
 * Holds the chat room id parsed from the app_game_chat_room config JSON; it starts empty.
 */
package com.dratavan.xchat_android_core.config

import com.dratavan.xchat_android_library.utils.DontProguardClass

@DontProguardClass
class GameChatRoom {

    var chatRoomId: String = ""

    override fun toString(): String {
        return "GameChatRoom(chatRoomId='$chatRoomId')"
    }
}
