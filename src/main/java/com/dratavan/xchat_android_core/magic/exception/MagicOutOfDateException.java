package com.dratavan.xchat_android_core.magic.exception;

/**
 * The server refused a magic (code 8000) because it is out of date.
 */
public class MagicOutOfDateException extends Exception {
    public MagicOutOfDateException(String message) {
        super(message);
    }
}
