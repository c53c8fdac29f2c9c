package com.dratavan.xchat_android_core.exception;

/**
 * A local failure identified by an error code, e.g. "50012" when there is no current room.
 */
public class ErrorThrowable extends Throwable {
    public ErrorThrowable(String code) {
        super(code);
    }
}
