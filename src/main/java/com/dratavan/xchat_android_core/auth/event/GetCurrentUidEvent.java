package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when a login has set the current uid.
 */
public class GetCurrentUidEvent {
    private final boolean success;

    public GetCurrentUidEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
