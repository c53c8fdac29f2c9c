/*
 * Wraps a protobuf message in a ProtoBufBody to form an OkHttp request body.
 */
package com.dratavan.xchat_android_library.net.rxnet.converter;

import com.selnerex.main.proto.PbCommon;
import com.google.protobuf.MessageLite;
import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class ProtoRequestConverter<T extends MessageLite> implements Converter<T, RequestBody> {

    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-protobuf");

    ProtoRequestConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        ProtoBufBody.Builder builder = new ProtoBufBody.Builder();
        // A PbCommon.PbHttpBizReq is not set as the message, so its body is built without it;
        // every other message type is set.
        if (!(value instanceof PbCommon.PbHttpBizReq)) {
            builder.setMessage(value);
        }
        return builder.build();
    }
}
