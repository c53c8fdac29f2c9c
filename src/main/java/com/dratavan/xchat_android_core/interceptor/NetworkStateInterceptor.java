/*
 * Turns network failures into synthetic responses that the caller can parse like normal replies.
 * When the device reports no usable connection, or proceeding throws, the chain gets a fabricated
 * HTTP 200 response whose body carries code 400 and a localized failure message. Server replies
 * other than 200 or 400 are replaced the same way, with the server's status as the code. The body
 * is a JSON ServiceResult or a protobuf PbHttpBizResp, picked from the request's Content-Type and
 * body type and, for server replies, the reply's Content-Type.
 */
package com.dratavan.xchat_android_core.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc :  网络请求统一状态判断拦截器
 */

public class NetworkStateInterceptor implements Interceptor {

    /**
     * 根据不同的Content-Type返回不同的拦截数据，ServiceResult的json和PbHttpBizResp的Pb
     *
     * @param errorMessage 错误提示文字
     * @param errorCode    错误状态码
     */
    private Response getCustomResponse(Chain chain, String errorMessage, int errorCode) {
        // Used when no server reply exists, so only the request decides the format: protobuf if
        // its Content-Type mentions protobuf or its body is a ProtoBufBody, JSON otherwise.
        Request request = chain.request();
        String requestContentType = request.header("Content-Type");

        if ((requestContentType != null && !TextUtils.isEmpty(requestContentType) && requestContentType.contains("protobuf"))
                || (request.body() != null && request.body() instanceof ProtoBufBody)) {
            return getPbCustomResponse(chain, errorMessage, errorCode);
        } else {
            return getJsonCustomResponse(chain, errorMessage, errorCode);
        }
    }

    /**
     * 根据json的类型返回自定义的response
     *
     * @param errorMessage 错误提示文字
     * @param errorCode    错误状态码
     */
    private Response getJsonCustomResponse(Chain chain, String errorMessage, int errorCode) {
        // Gson skips null fields by default, so the JSON holds only the code and message.
        ServiceResult serviceResult = new ServiceResult();

        serviceResult.setCode(errorCode);
        serviceResult.setData(null);
        serviceResult.setMessage(errorMessage);

        Response.Builder builder = new Response.Builder();
        builder.request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200) //必须为200
                .message(errorMessage)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(serviceResult)));
        return builder.build();
    }

    /**
     * 根据PB的类型返回自定义的response
     *
     * @param errorMessage 错误提示文字
     * @param errorCode    错误状态码
     */
    private Response getPbCustomResponse(Chain chain, String errorMessage, int errorCode) {
        PbCommon.PbHttpBizResp.Builder builder = PbCommon.PbHttpBizResp.newBuilder();
        builder.setCode(errorCode);
        builder.setMessage(errorMessage);

        PbCommon.PbHttpBizResp pbHttpBizResp = builder.build();

        Response.Builder responseBuilder = new Response.Builder();

        // The real error code travels inside the protobuf body, while the HTTP status stays 200.
        responseBuilder.request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200) //必须为200
                .message(errorMessage)
                .addHeader("Content-Type", "application/x-protobuf;charset=UTF-8")
                .body(ResponseBody.create(
                        MediaType.parse("application/x-protobuf"),
                        pbHttpBizResp.toByteArray()));

        return responseBuilder.build();
    }

    /**
     * 判断当前的网络是否可用
     */
    @SuppressLint("MissingPermission")
    private boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                BasicConfig.INSTANCE.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so the request is attempted
        // while a link is coming up.
        return activeNetwork != null
                && activeNetwork.isAvailable()
                && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            if (isConnected()) {

                //如果网络请求成功直接返回，如网络请求错误返回对应code
                Response baseResponse = chain.proceed(chain.request());

                //返回码不是200或400时返回自定义对象
                if (baseResponse.code() != 200 && baseResponse.code() != 400) {
                    // Example: a 502 reply becomes an HTTP 200 response whose body code is 502 and
                    // whose message is the network_request_error_code string formatted with "502";
                    // a 400 reply passes through unchanged.
                    Response customResponse = getCustomResponse(baseResponse, chain, BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_error_code, String.valueOf(baseResponse.code())), baseResponse.code());
                    // The original reply is closed only after its Content-Type has been read.
                    // Closing it releases its body and connection, since it is not returned.
                    baseResponse.close();
                    return customResponse;
                } else {
                    return baseResponse;
                }

            } else {
                //在没有网络的情况返回一个自定义的Response给接口调用者。
                return getCustomResponse(chain, BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed), 400);
            }
        } catch (final Exception e) {
            // Catching Exception covers I/O failures such as timeouts and any runtime error thrown
            // further down the chain, all reported as code 400 with the failure message.
            return getCustomResponse(chain, BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed), 400);
        }
    }

    /**
     * 根据对应的Content-Type来动态拦截数据
     *
     * @param errorResponse 原始网络请求返回结果
     * @param errorMessage  错误提示文字
     * @param errorCode     错误状态码
     */
    private Response getCustomResponse(Response errorResponse, Chain chain, String errorMessage, int errorCode) {
        // Works like the request-only overload, but a protobuf Content-Type on the server's reply
        // also selects the protobuf format.
        Request request = chain.request();
        String requestContentType = request.header("Content-Type");
        String errorContentType = errorResponse.header("Content-Type");

        if ((requestContentType != null && !TextUtils.isEmpty(requestContentType) && requestContentType.contains("protobuf"))
                || (errorContentType != null && !TextUtils.isEmpty(errorContentType) && errorContentType.contains("protobuf"))
                || (request.body() != null && request.body() instanceof ProtoBufBody)
                ) {
            return getPbCustomResponse(chain, errorMessage, errorCode);
        } else {
            return getJsonCustomResponse(chain, errorMessage, errorCode);
        }
    }
}
