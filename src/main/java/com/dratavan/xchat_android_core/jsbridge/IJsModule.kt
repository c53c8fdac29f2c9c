package com.dratavan.xchat_android_core.jsbridge

/**
 * A group of native methods that a web page calls by module name through JsModuleManager.
 */
interface IJsModule {

    fun moduleName(): String

    /**
     * Returns true when the method is handled by this module.
     */
    fun invoke(method: String, map: Map<String, Any>?, back: JsCallBack?): Boolean
}
