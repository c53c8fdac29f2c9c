/*
 * Wraps a protobuf business request in the PbHttpBizReq envelope and writes the envelope's bytes
 * as an OkHttp body. The envelope builder gets device and app details at construction and stays
 * mutable, so the room, ticket and uid setters change what is sent until the body is written.
 */
package com.dratavan.xchat_android_library.net.rxnet.body;

import android.os.Build;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.protobuf.MessageLite;
import com.selnerex.main.proto.PbCommon;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body of the protobuf calls: a PbHttpBizReq envelope (app, device, uid, ticket, room)
 * whose data is the business request. The interceptors fill uid, ticket and room before sending.
 */
public class ProtoBufBody extends RequestBody {

    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-protobuf");

    private final PbCommon.PbHttpBizReq.Builder envelope;
    private final MessageLite bizReq;
    private Class<?> respClass;

    private ProtoBufBody(MessageLite bizReq) {
        this.bizReq = bizReq;
        // The timestamp is taken when the body is built, not when it is sent; String.valueOf turns
        // a null Build field into the text "null" instead of handing null to the setter.
        envelope = PbCommon.PbHttpBizReq.newBuilder()
                .setOs("android")
                .setOsVersion(String.valueOf(Build.VERSION.RELEASE))
                .setMachine(String.valueOf(Build.MODEL))
                .setTimestamp(System.currentTimeMillis());
        if (BasicConfig.INSTANCE.getAppContext() != null) {
            envelope.setAppVersion(BasicConfig.getLocalVersionName(BasicConfig.INSTANCE.getAppContext()));
            envelope.setAppName(BasicConfig.INSTANCE.getAppContext().getPackageName());
        }
        if (BasicConfig.INSTANCE.getChannel() != null) {
            envelope.setChannel(BasicConfig.INSTANCE.getChannel());
        }
        // A null request, such as one from a Builder with no message set, sends the envelope with
        // no data.
        if (bizReq != null) {
            envelope.setData(bizReq.toByteString());
        }
    }

    public void setRoomUid(long roomUid) {
        envelope.setRoomUid(roomUid);
    }

    public void setRoomId(long roomId) {
        envelope.setRoomId(roomId);
    }

    public void setTicket(String ticket) {
        // Generated protobuf setters reject null, so a missing ticket leaves the field unset.
        if (ticket != null) {
            envelope.setTicket(ticket);
        }
    }

    public void setUid(long uid) {
        envelope.setUid(String.valueOf(uid));
    }

    public PbCommon.PbHttpBizReq getPbHttpBizReq() {
        // Builds a new message on each call, so it reflects every setter called up to that moment.
        return envelope.build();
    }

    public MessageLite getBizReq() {
        return bizReq;
    }

    public Class<?> getRespClass() {
        return respClass;
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        // Length and written bytes come from separate builds; they agree only while the envelope
        // is not changed between the two calls.
        return getPbHttpBizReq().getSerializedSize();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(getPbHttpBizReq().toByteArray());
    }

    public static class Builder {
        private MessageLite message;

        public Builder setMessage(MessageLite message) {
            this.message = message;
            return this;
        }

        public ProtoBufBody build() {
            return new ProtoBufBody(message);
        }
    }
}
