package com.dratavan.xchat_android_core.utils.net;

/**
 * The server answered with an unsuccessful result; code is the result code it sent.
 */
public class ServerException extends Exception {

    public int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }
}
