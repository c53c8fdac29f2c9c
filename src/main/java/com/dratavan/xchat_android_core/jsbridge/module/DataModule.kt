/*
 * Serves the bridge's "data" module. invoke matches the method name, runs one handler and returns
 * true for the four known names and false for any other name. getUid sends the current user id
 * back through the callback. The other three handlers post an event on the default EventBus and do
 * not use the callback.
 */
package com.dratavan.xchat_android_core.jsbridge.module

import com.dratavan.xchat_android_core.auth.IAuthModel
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.gift.event.NobleReNewSuccessEvent
import com.dratavan.xchat_android_core.gift.event.StatisticEvent
import com.dratavan.xchat_android_core.jsbridge.IJsModule
import com.dratavan.xchat_android_core.jsbridge.JsCallBack
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent
import org.greenrobot.eventbus.EventBus

class DataModule : IJsModule {

    private fun getUid(back: JsCallBack?): Boolean {
        // The id becomes text by concatenation, so 12345 is sent as "12345". With a null callback
        // nothing is sent, but true is still returned.
        back?.invoke("" + ModelHelper.getModel(IAuthModel::class.java).currentUid)
        return true
    }

    private fun signInSuccess(back: JsCallBack?): Boolean {
        EventBus.getDefault().post(SignInSuccessEvent())
        return true
    }

    private fun nobleReNewSuccess(back: JsCallBack?): Boolean {
        EventBus.getDefault().post(NobleReNewSuccessEvent())
        return true
    }

    private fun statistic(map: Map<String, Any>?): Boolean {
        // The map goes into the event as given, null included.
        EventBus.getDefault().post(StatisticEvent(map))
        return true
    }

    override fun moduleName(): String = "data"

    override fun invoke(method: String, map: Map<String, Any>?, back: JsCallBack?) = when (method) {
        "getUid" -> getUid(back)
        "signInSuccess" -> signInSuccess(back)
        "nobleReNewSuccess" -> nobleReNewSuccess(back)
        "statistic" -> statistic(map)
        else -> false
    }
}
