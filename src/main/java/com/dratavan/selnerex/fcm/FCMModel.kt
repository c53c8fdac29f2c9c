/*
 * Immutable push payload that FCMService sends to FCMReceiver as JSON, stored under the intent
 * extra named by KEY.
 */
package com.dratavan.selnerex.fcm

import com.dratavan.xchat_android_library.utils.DontProguardClass

@DontProguardClass
class FCMModel(val title: String?, val content: String?, val action: String?, val actionType: String?) {
    companion object {
        const val KEY = "FCM_MESSAGE"
    }
}
