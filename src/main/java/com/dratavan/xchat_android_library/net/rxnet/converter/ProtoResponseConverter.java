/*
 * Decodes a response body into message type T. When T is PbHttpBizResp, the bytes are parsed
 * directly. Otherwise the bytes are parsed as a PbHttpBizResp envelope, any code other than 200 is
 * thrown, and the envelope's data field is parsed as T. The body is closed in every case.
 */
package com.dratavan.xchat_android_library.net.rxnet.converter;

import com.selnerex.main.proto.PbCommon;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ProtoResponseConverter<T extends MessageLite> implements Converter<ResponseBody, T> {

    private final Parser<T> parser;
    private final ExtensionRegistryLite extensionRegistry;

    private final Class messageType;

    ProtoResponseConverter(Class type, Parser<T> parser, ExtensionRegistryLite extensionRegistry) {
        this.parser = parser;
        this.extensionRegistry = extensionRegistry;
        messageType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            if (messageType == PbCommon.PbHttpBizResp.class)
                return parser.parseFrom(value.bytes(), extensionRegistry);

            PbCommon.PbHttpBizResp resp = PbCommon.PbHttpBizResp.parseFrom(value.bytes(), extensionRegistry);
            if (resp == null) {
                return parser.parseFrom(value.bytes(), extensionRegistry);
            }

            if (resp.getCode() != 200) {
                // The exception text is the message and the code joined by a colon, for example
                // "not found:404".
                throw new RuntimeException(resp.getMessage() + ":" + resp.getCode());
            }

            return parser.parseFrom(resp.getData(), extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf data is rethrown as an unchecked exception, and the finally block
            // still closes the body.
            throw new RuntimeException(e);
        } finally {
            value.close();
        }
    }
}
