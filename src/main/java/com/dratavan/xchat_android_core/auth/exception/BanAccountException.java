package com.dratavan.xchat_android_core.auth.exception;

/**
 * A login refused because the account or device is banned; the message is the reason and date
 * the ban's end, in milliseconds.
 */
public class BanAccountException extends Exception {
    private final long date;

    public BanAccountException(String reason, long date) {
        super(reason);
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
