/*
 * Holds the game switch flags parsed from the app_game_switch config JSON; speedRacing starts as
 * false.
 */
package com.dratavan.xchat_android_core.config

import com.dratavan.xchat_android_library.utils.DontProguardClass

@DontProguardClass
class GameSwitchModel {

    var speedRacing: Boolean = false

    override fun toString(): String {
        return "GameSwitchModel(speedRacing=$speedRacing)"
    }
}
