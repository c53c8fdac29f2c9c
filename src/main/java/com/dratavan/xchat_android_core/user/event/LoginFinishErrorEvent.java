/*
 * Carries a login failure's error text to subscribers, who read it with getError.
 */
package com.dratavan.xchat_android_core.user.event;

/**
 * Posted on the event bus.
 */
public class LoginFinishErrorEvent {
    private String error;

    public LoginFinishErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
