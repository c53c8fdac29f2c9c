package com.dratavan.xchat_android_core.module_im.exception;

import lombok.Getter;

/**
 * An IM SDK failure: the SDK's numeric error code with its message.
 */
public class ImCodeException extends Exception {

    @Getter
    private final int code;

    public ImCodeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
