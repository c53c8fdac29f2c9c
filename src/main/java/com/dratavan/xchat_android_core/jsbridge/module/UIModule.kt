/*
 * Serves the bridge's "ui" module. dismiss hands the map's "action" value to the owner's callback,
 * and jumpNative passes that value to Router.goFormatted. Unknown methods return false, and the
 * callback argument is never used.
 */
package com.dratavan.xchat_android_core.jsbridge.module

import com.dratavan.xchat_android_core.jsbridge.IJsModule
import com.dratavan.xchat_android_core.jsbridge.JsCallBack
import com.dratavan.xchat_android_library.router.Router

class UIModule(private val mCallBack: UIModuleCallBack) : IJsModule {

    private fun dismiss(map: Map<String, Any>?): Boolean {
        // A missing or non-String "action" becomes null instead of failing the cast.
        val action = map?.get("action") as? String
        mCallBack.onDismiss(action)
        return true
    }

    private fun jumpNative(map: Map<String, Any>?): Boolean {
        val action = map?.get("action") as? String
        Router.goFormatted(action)
        return true
    }


    override fun moduleName(): String = "ui"

    override fun invoke(method: String, map: Map<String, Any>?, back: JsCallBack?) = when (method) {
        "dismiss" -> dismiss(map)
        "jumpNative" -> jumpNative(map)
        else -> false
    }
}
