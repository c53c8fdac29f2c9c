/*
 * Receives Firebase Cloud Messaging traffic through the RongFirebaseMessagingService base class.
 * New tokens are logged and then passed up unchanged. A message whose data holds both action and
 * actionType is repackaged as an FCMModel with the notification title and body. That model is
 * serialized to JSON and broadcast to this app only, where FCMReceiver can rebuild it. Every other
 * message goes to the base class.
 */
package com.dratavan.selnerex.fcm

import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.dratavan.xchat_android_library.utils.StringUtils2
import com.dratavan.xchat_android_library.utils.json.JsonParser
import com.dratavan.xchat_android_library.utils.log.MLog

import io.rong.push.platform.google.RongFirebaseMessagingService

/**
 * 描述	      ：自定义FCM处理消息的Service
 */
class FCMService : RongFirebaseMessagingService() {


    override fun onNewToken(s: String) {
        MLog.info("FCMService", "token->$s")
        super.onNewToken(s)
    }

    /**
     * 带 action 和 actionType 的消息转为广播，其余交给父类处理
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MLog.info("FCMService", "message->" + remoteMessage.data)
        MLog.info("FCMService", "message->" + remoteMessage.notification?.title)
        MLog.info("FCMService", "message->" + remoteMessage.notification?.imageUrl)
        MLog.info("FCMService", "message->" + remoteMessage.notification?.body)
        MLog.info("FCMService", "message->" + remoteMessage.notification?.clickAction)
        val action: String? = remoteMessage.data.get("action")
        val actionType: String? = remoteMessage.data.get("actionType")

        val title = remoteMessage.notification?.title
        val content = remoteMessage.notification?.body
        val icon = remoteMessage.notification?.imageUrl

        // Both keys must pass the blank check. A message with action set but no actionType falls
        // to the else branch and is handled by the parent.
        if (StringUtils2.isNoneBlank(action) && StringUtils2.isNoneBlank(actionType)) {
            val fcmModel = FCMModel(title, content, action, actionType)
            val intent = Intent()
            intent.action = "fmc_broadcart_action"
            // setPackage limits delivery to receivers in this app that are registered for the
            // action string above.
            intent.setPackage(packageName)
            intent.putExtra(FCMModel.KEY, JsonParser.toJson(fcmModel))
            sendBroadcast(intent)
        } else {
            super.onMessageReceived(remoteMessage)
        }
    }
}
