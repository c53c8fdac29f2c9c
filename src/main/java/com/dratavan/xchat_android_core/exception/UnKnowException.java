package com.dratavan.xchat_android_core.exception;

/**
 * A failure without a known cause.
 */
public class UnKnowException extends Exception {
    public UnKnowException() {
        super("unknown error");
    }
}
