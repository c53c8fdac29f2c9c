/*
 * Adds shared headers to each request, unless the request already carries a header of the same
 * name. Before every call, required() refreshes the shared map under a lock with the current
 * language code and, for non-protobuf requests made while a room is open, the current room's uid.
 * A copy of the map is then applied outside the lock. Protobuf bodies also get a protobuf
 * Content-Type.
 */
package com.dratavan.xchat_android_core.interceptor;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc : 统一header传递
 */

public class HeadersInterceptor implements Interceptor {

    private Map<String, String> mHeadersMap;

    public HeadersInterceptor() {
    }

    /**
     * The given map is kept by reference, not copied, so every later call mutates the caller's
     * map.
     */
    public HeadersInterceptor(Map<String, String> headersMap) {
        this.mHeadersMap = headersMap;
    }

    /**
     * Mutates the shared map, so it must run only while holding this instance's lock, as intercept
     * does.
     */
    private void required(Request request) {
        if (mHeadersMap == null) {
            mHeadersMap = new HashMap<>();
        }
        mHeadersMap.put("Accept-Language", MultiLanguageUtil.getInstance().getCurrentLanguageCode());

        //非protobuf请求增加的header
        if (!(request.body() instanceof ProtoBufBody) && AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            mHeadersMap.put("pub_room_uid", String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getUid()));
        } else {
            // Removing the entry stops a room uid from an earlier call leaking into protobuf
            // requests or into requests made after leaving the room.
            mHeadersMap.remove("pub_room_uid");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> headersMap;
        synchronized (this) {
            required(request);
            // Copying inside the lock lets the loop below read a stable snapshot while concurrent
            // calls refresh the shared map.
            headersMap = new HashMap<>(mHeadersMap);
        }
        if (headersMap == null || headersMap.size() == 0) {
            return chain.proceed(request.newBuilder().build());
        }

        //添加header
        Headers.Builder headerBuilder = request.headers().newBuilder();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            // Headers the caller set explicitly win; e.g. a request that already has
            // Accept-Language keeps its own value.
            if (null != entry && entry.getKey() != null && entry.getValue() != null
                    && request.headers().get(entry.getKey()) == null) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        //protobuf请求设置Content-Type
        if (request.body() instanceof ProtoBufBody) {
            headerBuilder.add("Content-Type", "application/x-protobuf;charset=UTF-8");
        }

        Headers headers = headerBuilder.build();

        //重新构建httpUrl
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();

        httpUrlBuilder.scheme(request.url().scheme());
        httpUrlBuilder.host(request.url().host());
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.headers(headers);

        return chain.proceed(requestBuilder.url(httpUrlBuilder.build()).build());
    }
}
