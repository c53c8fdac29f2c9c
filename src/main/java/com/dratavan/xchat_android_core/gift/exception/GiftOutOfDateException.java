package com.dratavan.xchat_android_core.gift.exception;

/**
 * The server refused a gift because it is no longer on sale (code 8000).
 */
public class GiftOutOfDateException extends Exception {
    public GiftOutOfDateException(String message) {
        super(message);
    }
}
