/*
 * Strips a request marked with the _NO_PARAMS_HEADER_ header down to its scheme, host, port and
 * encoded path; unmarked requests pass through unchanged.
 */
package com.dratavan.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc : 移除body中参数
 */

public final class NoParamsInterceptor implements Interceptor {

    private final static String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";
    
    /**
     * Written as a "name:value" string so it can be attached as a single header line; only the
     * presence of the name is checked, never the value.
     */
    public final static String NO_PARAMS_HEADER = NO_PARAMS_HEADER_KEY +":1";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        boolean isNoParamsRequest = (request.headers().get(NO_PARAMS_HEADER_KEY) != null);

        Response response;
        if (isNoParamsRequest) {
            HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
            httpUrlBuilder.scheme(request.url().scheme());
            httpUrlBuilder.host(request.url().host());
            httpUrlBuilder.port(request.url().port());
            httpUrlBuilder.encodedPath(request.url().encodedPath());

            // A fresh builder drops the query, the body, every header including the marker, and
            // the method, so OkHttp sends a GET by default.
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(httpUrlBuilder.build());
            response = chain.proceed(requestBuilder.build());
        } else {
            response = chain.proceed(request);
        }

        return response;
    }
}
