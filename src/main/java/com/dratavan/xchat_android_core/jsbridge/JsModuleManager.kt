package com.dratavan.xchat_android_core.jsbridge

import android.os.Handler
import android.os.Looper

/**
 * Hands each call from the page to the module registered under its name, on the main thread
 * (the page calls in on the bridge's own thread, and the modules touch views and screens).
 */
class JsModuleManager {

    private val modules = HashMap<String, IJsModule>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addJsModule(module: IJsModule) {
        modules[module.moduleName()] = module
    }

    fun invoke(module: String?, method: String?, data: Map<String, Any>?, back: JsCallBack?) {
        val target = modules[module] ?: return
        if (method == null) return
        mainHandler.post { target.invoke(method, data, back) }
    }
}
