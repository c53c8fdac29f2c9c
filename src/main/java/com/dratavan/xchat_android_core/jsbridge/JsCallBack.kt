package com.dratavan.xchat_android_core.jsbridge

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import org.json.JSONObject

/**
 * Answers one call from the page: runs the page's callback function with the result, on the
 * main thread (the web view's). Nothing is run when the page named no callback.
 */
class JsCallBack(private val callback: String?, private val webView: WebView) {

    fun invoke(result: String?) {
        val name = callback
        if (TextUtils.isEmpty(name)) return
        val script = "$name(${JSONObject.quote(result ?: "")})"
        Handler(Looper.getMainLooper()).post { webView.evaluateJavascript(script, null) }
    }
}
