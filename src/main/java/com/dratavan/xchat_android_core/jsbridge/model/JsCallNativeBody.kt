/*
 * Holds one call from JavaScript to native code: the target module and method names, an optional
 * callback name and an optional data map.
 */
package com.dratavan.xchat_android_core.jsbridge.model

import com.dratavan.xchat_android_library.utils.DontProguardClass

@DontProguardClass
class JsCallNativeBody constructor(val module: String = "",
                                   val method: String = "",
                                   val callback: String? = "",
                                   val data: Map<String, Any>?) {


}
