/*
 * Converts a PbRequestBody into an OkHttp request body by wrapping its message in a ProtoBufBody.
 */
package com.dratavan.xchat_android_library.net.rxnet.converter;

import com.dratavan.xchat_android_library.net.rxnet.body.ProtoBufBody;
import com.dratavan.xchat_android_library.pb.PbRequestBody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class PbRequestBodyConverter<T extends PbRequestBody> implements Converter<T, RequestBody> {

  private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-protobuf");

  PbRequestBodyConverter() {
  }

  @Override public RequestBody convert(T value) throws IOException {
    ProtoBufBody.Builder builder = new ProtoBufBody.Builder();
    // When getMessage() returns null, the body is built with no message set.
    if (value.getMessage() != null) {
      builder.setMessage(value.getMessage());
    }
    return builder.build();
  }
}
