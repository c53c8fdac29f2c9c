package com.dratavan.xchat_android_core.bean.response;

/**
 * Why a request failed: the error body the server sent, or a message.
 */
public class RequestError {
    private final String message;
    private final ResponseData responseData;

    public RequestError(String message) {
        this.message = message;
        this.responseData = null;
    }

    public RequestError(ResponseData responseData) {
        this.message = responseData.toString();
        this.responseData = responseData;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return responseData;
    }
}
