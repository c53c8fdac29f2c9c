/*
 * Declares the config service: the config key names, typed getters that each parse one key's JSON,
 * and a raw string lookup.
 */
package com.dratavan.xchat_android_core.config

import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IConfigCore : CoreModule {

    /**
     * Each key is both the name sent to the server and the shared preferences name its value is
     * saved under.
     */
    companion object {
        //H5_URL
        const val KEY_H5_URL = "app_h5_url"

        // 游戏开关
        const val KEY_GAME_SWITCH = "app_game_switch"

        // 游戏聊天室Id
        const val KEY_GAME_CHAT_ROOM = "app_game_chat_room"

        //是否开启crash模式
        const val KEY_CRASH_PROTECT = "android_crash_protect"
    }


    /**
     * 获取驼铃游戏开关
     */
    fun getCamelGameSwitch(): GameSwitchModel?

    /**
     * 获取游戏聊天室Id
     */
    fun getGameChatRoom(): GameChatRoom?

    /**
     * 获取 驼铃H5Urls
     */
    fun getH5Urls(): H5UrlModel?


    /**
     * 根据key获取对应的config
     */
    fun getConfig(key: String): String?

}
