/*
 * A Retrofit converter factory that picks converters by the declared class. Protobuf messages and
 * PbRequestBody get request converters, and protobuf messages get response converters. Any other
 * type returns null, so Retrofit moves on to another factory. For responses, the message's Parser
 * is found by reflection, first through a static parser() method and then through a static PARSER
 * field. parseResponse decodes the data bytes of a PbHttpBizResp envelope into a given message
 * class.
 */
package com.dratavan.xchat_android_library.net.rxnet.converter;

import com.selnerex.main.proto.PbCommon;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.dratavan.xchat_android_library.pb.PbRequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Protobuf的Converter
 */

public class ProtoConverterFactory extends Converter.Factory {

    public static ProtoConverterFactory create() {
        // No extensions are registered: responses are parsed with the empty registry.
        return new ProtoConverterFactory(ExtensionRegistryLite.getEmptyRegistry());
    }

    private final ExtensionRegistryLite extensionRegistry;

    private ProtoConverterFactory(ExtensionRegistryLite registry) {
        extensionRegistry = registry;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Parameterized and other non-Class types are declined.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        // MessageLite is tested before PbRequestBody, so a type that matches both gets
        // ProtoRequestConverter.
        if (MessageLite.class.isAssignableFrom((Class<?>) type)) {
            return new ProtoRequestConverter<>();
        }
        if (PbRequestBody.class.isAssignableFrom((Class<?>) type)) {
            return new PbRequestBodyConverter<>();
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class<?>)) {
            return null;
        }
        Class<?> c = (Class<?>) type;
        if (!MessageLite.class.isAssignableFrom(c)) {
            return null;
        }

        @SuppressWarnings("unchecked") // Guarded by previous isAssignableFrom check.
        Class<MessageLite> cast = (Class<MessageLite>) c;
        Parser<MessageLite> parser;
        try {
            // parser() is static, so it is invoked with a null receiver.
            Method parserMethod = cast.getDeclaredMethod("parser");
            @SuppressWarnings("unchecked")
            Parser<MessageLite> tParser = (Parser<MessageLite>) parserMethod.invoke(null);
            parser = tParser;
        } catch (InvocationTargetException e) {
            // parser() exists but threw, so its cause is rethrown and the PARSER field is not
            // tried.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // If the method is missing or not accessible, the static PARSER field is read instead.
            try {
                Field parserField = cast.getDeclaredField("PARSER");
                @SuppressWarnings("unchecked")
                Parser<MessageLite> tParser = (Parser<MessageLite>) parserField.get(null);
                parser = tParser;
            } catch (NoSuchFieldException unused) {
                // Both lookups failed, so the type cannot be decoded and Retrofit setup fails with
                // this message.
                throw new IllegalArgumentException(
                        "Found a protobuf message but " + cast.getName() + " had no parser() method or PARSER field.");
            } catch (IllegalAccessException ignored) {
                throw new IllegalArgumentException(
                        "Found a protobuf message but " + cast.getName() + " had no parser() method or PARSER field.");
            }
        }
        // The class is passed along so the converter can tell whether the target is the envelope
        // itself.
        return new ProtoResponseConverter<>(cast, parser, extensionRegistry);
    }

    public static <T extends MessageLite> T parseResponse(PbCommon.PbHttpBizResp resp, Class<T> cast) {
        ByteString bs = resp.getData();
        T t = null;
        try {
            // parseFrom(ByteString) is found and invoked by reflection; any failure is printed and
            // leaves the result null, so callers must check for null.
            Method parserMethod = cast.getDeclaredMethod("parseFrom", ByteString.class);
            t = (T) parserMethod.invoke(null, bs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
