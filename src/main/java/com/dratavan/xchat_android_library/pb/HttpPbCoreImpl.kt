/*
 * Sends GET or form-encoded POST requests through RxNet's OkHttp client and returns the body bytes
 * as an HttpPbResp in a Maybe. get and post both go through doRequest, which resolves the URL,
 * builds and executes the call, then passes the result to handleResponse or handleError. Because
 * the work sits in Maybe.create, nothing is sent before subscription, the blocking call runs on
 * the io scheduler and results reach the main thread.
 */
package com.dratavan.xchat_android_library.pb

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dratavan.xchat_android_core.pb.HttpPbResp
import com.dratavan.xchat_android_core.pb.IHttpPbCore
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import java.util.Locale

class HttpPbCoreImpl : BaseCoreManager(), IHttpPbCore {
    override fun get(path: String, params: Map<String, String>): Maybe<HttpPbResp> {
        return doRequest(METHOD.GET, path, params)
    }

    override fun post(path: String, params: Map<String, String?>): Maybe<HttpPbResp> {
        return doRequest(METHOD.POST, path, params)
    }

    /**
     * A url that does not start with "http" in any letter case (this also covers https) is treated
     * as a path and appended to RxNet.getBaseUrl(). Any method value other than POST is sent as
     * GET.
     */
    private fun doRequest(method: Int, url: String, params: Map<String, String?>?): Maybe<HttpPbResp> {
        return Maybe.create<HttpPbResp> {
            val httpUrl = if (!url.toLowerCase(Locale.getDefault()).startsWith("http")) {
                RxNet.getBaseUrl() + url
            } else {
                url
            }
            val client = RxNet.getClient()
            val requestBuilder = Request.Builder()
            when (method) {
                METHOD.POST -> {
                    val builder: FormBody.Builder = FormBody.Builder()
                    // Null values are dropped, not sent as empty fields.
                    params?.forEach {
                        it.value?.let { value -> builder.add(it.key, value) }
                    }
                    requestBuilder.url(httpUrl)
                    requestBuilder.post(builder.build())
                }
                else -> {
                    val builder = HttpUrl.parse(httpUrl)
                            ?.newBuilder()
                    params?.forEach {
                        builder?.addQueryParameter(it.key,it.value)
                    }
                    requestBuilder.get().url(builder!!.build())
                }
            }
            val call = client.newCall(requestBuilder.build())
            // Executes synchronously; an exception thrown here is delivered as onError by
            // Maybe.create.
            val response = FirebasePerfOkHttpClient.execute(call)
            val body = response.body()
            // A 2xx status with a body is success; the reason phrase is not read (HTTP/2 has none).
            if (response.isSuccessful && null != body) {
                // bytes() reads the whole body into memory and closes it.
                val bodyBytes = body!!.bytes()
                this.handleResponse(it, HttpPbResp(bodyBytes))
            } else {
                response.close()
                this.handleError(it, Throwable("todo"))
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A transport-level success still becomes an error when HttpPbResp.isSuccess() is false, and
     * the error carries its getMessage() text.
     */
    private fun handleResponse(it: MaybeEmitter<HttpPbResp>, httpResp: HttpPbResp) {
        if (httpResp.isSuccess())
            it.onSuccess(httpResp)
        else
            this.handleError(it, Throwable(httpResp.getMessage()))
    }

    private fun handleError(it: MaybeEmitter<HttpPbResp>, throwable: Throwable) {
        it.onError(throwable)
    }

    companion object METHOD {
        private const val GET = 0
        private const val POST = 1
    }
}
