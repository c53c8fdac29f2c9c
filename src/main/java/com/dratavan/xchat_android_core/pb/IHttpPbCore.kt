/*
 * Declares a core that sends GET and POST requests and emits the decoded protobuf response as an
 * HttpPbResp.
 */
package com.dratavan.xchat_android_core.pb

import com.dratavan.xchat_android_library.coremanager.CoreModule
import io.reactivex.Maybe

interface IHttpPbCore : CoreModule {
    fun get(url: String, params: Map<String, String>): Maybe<HttpPbResp>
    fun post(url: String, params: Map<String, String?>): Maybe<HttpPbResp>

}
