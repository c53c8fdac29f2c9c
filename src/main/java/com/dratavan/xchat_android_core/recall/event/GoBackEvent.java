package com.dratavan.xchat_android_core.recall.event;

import com.dratavan.xchat_android_core.recall.bean.GoBackInfo;

/**
 * Posted on the event bus with the result of a call: its data, or the error text when it failed.
 */
public class GoBackEvent {
    private GoBackInfo data;
    private String error;
    private boolean failed;

    public GoBackEvent(GoBackInfo data) {
        this.data = data;
    }

    public GoBackEvent(String error) {
        this.error = error;
        this.failed = true;
    }

    public GoBackInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean isFailed() {
        return failed;
    }
}
