package com.dratavan.xchat_android_core.pb

import com.dratavan.xchat_android_library.coremanager.CoreModule
import io.reactivex.l

/**
 * Both calls yield a parsed HttpPbResp. post also accepts null parameter values.
 */
interface IHttpPbCore : CoreModule {
    fun get(url: String, params: Map<String, String>): l<HttpPbResp>
    fun post(url: String, params: Map<String, String?>): l<HttpPbResp>

}
