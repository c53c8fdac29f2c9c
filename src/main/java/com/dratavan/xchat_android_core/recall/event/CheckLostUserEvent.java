package com.dratavan.xchat_android_core.recall.event;

import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;

/**
 * Posted on the event bus with the result of a call: its data, or the error text when it failed.
 */
public class CheckLostUserEvent {
    private CheckLostUserInfo data;
    private String error;
    private boolean failed;

    public CheckLostUserEvent(CheckLostUserInfo data) {
        this.data = data;
    }

    public CheckLostUserEvent(String error) {
        this.error = error;
        this.failed = true;
    }

    public CheckLostUserInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean isFailed() {
        return failed;
    }
}
