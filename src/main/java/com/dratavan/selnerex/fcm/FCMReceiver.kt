/*
 * Turns a broadcast carrying the JSON form of an FCMModel back into an object and hands it to the
 * Callback given at construction.
 */
package com.dratavan.selnerex.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dratavan.xchat_android_library.utils.json.JsonParser

class FCMReceiver(private val callback: Callback) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents that are null or lack the FCM_MESSAGE extra are ignored, so the callback fires
        // only for the payload FCMService broadcasts.
        if (intent != null && intent.hasExtra(FCMModel.KEY)) {
            val jsonString = intent.getStringExtra(FCMModel.KEY)
            val model = JsonParser.parseJsonObject(jsonString, FCMModel::class.java)
            callback.onModelReceived(model)
        }
    }

    interface Callback {
        fun onModelReceived(model: FCMModel)
    }
}
