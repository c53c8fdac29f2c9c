/*
 * Signs each request and adds shared user parameters when a non-empty shared map is given.
 * Parameters from the query, and for POST or DELETE also from form or url-encoded bodies, are
 * gathered with a millisecond timestamp and passed to APIEncryptUtil.paramsToSign. Non-protobuf
 * requests then get ticket and uid headers, plus the shared map, timestamp, signature and any
 * stored country fields in the query. Protobuf bodies instead get room, ticket and uid values set
 * on the body itself, and receive no extra headers or query parameters.
 */
package com.dratavan.xchat_android_core.interceptor;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * desc :统一参数传递
 */

public class ParamsInterceptor implements Interceptor {

    private Map<String, String> mHttpParams;

    /**
     * The map is kept by reference. Its entries are added to the query only after signing, so they
     * are not part of the signature.
     */
    public ParamsInterceptor(final Map<String, String> params) {
        this.mHttpParams = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no shared parameters nothing is signed or added, and the request is rebuilt
        // unchanged.
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            return chain.proceed(request.newBuilder().build());
        }
        //先收集参与签名的参数
        Map<String, String> canonicalRequiredParams = new HashMap<>();
        // Methods other than GET, POST and DELETE contribute no parameters, so their signature
        // covers only the timestamp.
        if ("GET".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                // A repeated query name keeps only its last value in the map.
                canonicalRequiredParams.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
        } else if ("POST".equals(request.method()) || "DELETE".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                canonicalRequiredParams.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
            if (null != request.body()) {
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        canonicalRequiredParams.put(formBody.name(i), formBody.value(i));
                    }
                } else if (request.body() instanceof MultipartBody) {
                    // do nothing.
                } else if (request.body() instanceof ProtoBufBody) {
                    //proto buf
                    //pub room uid
                    ((ProtoBufBody) request.body()).setRoomUid(AvRoomDataManager.get().getRoomUid());
                    //pub room id
                    ((ProtoBufBody) request.body()).setRoomId(AvRoomDataManager.get().getRoomId());
                    //ticket
                    ((ProtoBufBody) request.body()).setTicket(ModelHelper.getModel(IAuthModel.class).getTicket());
                    //uid
                    ((ProtoBufBody) request.body()).setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                } else {
                    // Any other body is read as UTF-8 text and parsed as url-encoded pairs. If
                    // reading or parsing fails, the error is only printed and the body adds
                    // nothing.
                    try {
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        String paramStr = buffer.readString(Charset.forName("UTF-8"));
                        canonicalRequiredParams.putAll(APIEncryptUtil.urlEncodeToMap(paramStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //获取当前uid和ticket
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        //这个是服务器计算签名时的时间
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The same timestamp string is sent below as the pub_timestamp query value; e.g. GET ?id=5
        // at time T is signed over {id=5, pub_timestamp=T}.
        canonicalRequiredParams.put("pub_timestamp", timestamp);

        // A ticket parameter is never signed, even if the request carries one.
        canonicalRequiredParams.remove("ticket");

        //protobuf 请求不需要传时间给后台
        if (request.body() instanceof ProtoBufBody) {
            canonicalRequiredParams.remove("pub_timestamp");
        }

        String sign = "";
        // If signing throws, sign stays empty and the request is still sent with an empty
        // pub_sign.
        try {
            sign = APIEncryptUtil.paramsToSign(canonicalRequiredParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //header
        Headers.Builder headerBuilder = request.headers().newBuilder();

        //protobuf 请求不需要传Userinfo 给后台
        if (!(request.body() instanceof ProtoBufBody)) {
            headerBuilder.add("pub_ticket", ticket);
            // A uid of 0 is sent as an empty string rather than "0".
            headerBuilder.add("pub_uid", uid == 0 ? "" : String.valueOf(uid));
        }

        Headers headers = headerBuilder.build();

        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        httpUrlBuilder.scheme(request.url().scheme());
        httpUrlBuilder.host(request.url().host());

        //protobuf 数据不需要增加这些用户信息字段
        if (!(request.body() instanceof ProtoBufBody)) {
            // addQueryParameter appends, so a name already in the query appears twice rather than
            // being replaced.
            for (Map.Entry<String, String> params : mHttpParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(params.getKey(), params.getValue());
            }

            httpUrlBuilder.addQueryParameter("pub_timestamp", timestamp);
            httpUrlBuilder.addQueryParameter("pub_sign", sign);

            //国家代码
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("country_code_pre", ""))) {
                httpUrlBuilder.addQueryParameter("country_code", SharedPreferenceUtils.getString("country_code_pre", ""));
            }
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("country_longitude", ""))) {
                httpUrlBuilder.addQueryParameter("country_longitude", SharedPreferenceUtils.getString("country_longitude", ""));
            }
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("country_latitude", ""))) {
                httpUrlBuilder.addQueryParameter("country_latitude", SharedPreferenceUtils.getString("country_latitude", ""));
            }
        }

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.headers(headers);

        return chain.proceed(requestBuilder.url(httpUrlBuilder.build()).build());
    }
}
