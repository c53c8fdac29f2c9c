/*
 * Contract for push registration and push-action handling, exposed as a core module. It saves a
 * pending action and hands it out once, and it parses actions into routes or follows them.
 */
package com.dratavan.xchat_android_core.fcm

import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IFcmCore: CoreModule {
    /**
     * 注册推送
     */
    fun register()
    /**
     * 取消注册推送
     */
    fun unRegister()
    /**
     * 预处理跳转连接
     */
    fun setPlanAction(planAction : String)
    /**
     * 获取待跳转连接
     */
    fun getPlanAction() : String
    /**
     * 处理跳转连接
     */
    fun handleFcmAction(actionType: String?, action: String?)
    /**
     * 解析跳转连接
     */
    fun analysisFcmAction(actionType: String?, action: String?):String

}
