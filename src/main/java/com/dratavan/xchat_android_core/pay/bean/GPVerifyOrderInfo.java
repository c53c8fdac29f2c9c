package com.dratavan.xchat_android_core.pay.bean;

/**
 * The result of checking one purchase: a code and its message.
 */
public class GPVerifyOrderInfo {
    private final int code;
    private final String message;

    public GPVerifyOrderInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
