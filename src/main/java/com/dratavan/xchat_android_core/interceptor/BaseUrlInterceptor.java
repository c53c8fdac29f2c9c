/*
 * Redirects a request to another base address chosen by a "host" request header. The header is
 * removed before sending. Its first value picks NEW_BASE_URL when it equals "new" and JAVA_WEB_URL
 * for any other value, and only the scheme, host and port are swapped.
 */
package com.dratavan.xchat_android_core.interceptor;

import com.dratavan.xchat_android_core.UriProvider;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p> 替换请求的BaseUrl,这里需要配合Retrofit的{@link retrofit2.http.Headers}
 * 或@{@link retrofit2.http.Header}来使用
 */
public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        //获取request的创建者builder
        List<String> headerValues = request.headers("host");
        // Requests without the header pass through unchanged; OkHttp matches header names
        // case-insensitively, so "Host" is found too.
        if (headerValues != null && headerValues.size() > 0) {
            //如果有这个header，先将配置的header删除，因此header仅用作app和拦截器之间的跳转桥梁，不能发送到服务器
            builder.removeHeader("host");
            //匹配获得新的BaseUrl
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl;
            if ("new".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(UriProvider.NEW_BASE_URL);
            } else  {
                newBaseUrl = HttpUrl.parse(UriProvider.JAVA_WEB_URL);
            }
            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl.Builder urlBuilder = oldHttpUrl.newBuilder();
            urlBuilder.scheme(newBaseUrl.scheme()); //更换网络协议
            urlBuilder.host(newBaseUrl.host());  //更换主机名
            // HttpUrl.port() returns the scheme's default port when none is written, so an https
            // base with no explicit port sets 443.
            urlBuilder.port(newBaseUrl.port());
            // The builder was started from the old URL, so path, query and fragment survive; e.g.
            // /user/get?id=5 keeps that path and query on the new host.
            HttpUrl newFullUrl = urlBuilder.build();
            return chain.proceed(builder.url(newFullUrl).build());
        }
        else
            return chain.proceed(request);
    }
}
