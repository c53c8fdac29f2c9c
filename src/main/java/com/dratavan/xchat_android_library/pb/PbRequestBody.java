package com.dratavan.xchat_android_library.pb;

import com.google.protobuf.MessageLite;

/**
 * A Retrofit @Body that carries one protobuf business request; PbRequestBodyConverter wraps it in
 * the PbHttpBizReq envelope.
 */
public class PbRequestBody {

    private final MessageLite message;

    private PbRequestBody(MessageLite message) {
        this.message = message;
    }

    public static PbRequestBody create(MessageLite message) {
        return new PbRequestBody(message);
    }

    /** A request with the envelope only and no business message. */
    public static PbRequestBody createEmpty() {
        return new PbRequestBody(null);
    }

    public MessageLite getMessage() {
        return message;
    }
}
