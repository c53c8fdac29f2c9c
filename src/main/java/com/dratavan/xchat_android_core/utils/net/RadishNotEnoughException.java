package com.dratavan.xchat_android_core.utils.net;

/**
 * The server refused a purchase or gift because the radish balance is too low.
 */
public class RadishNotEnoughException extends Exception {
    public RadishNotEnoughException(String message) {
        super(message);
    }
}
