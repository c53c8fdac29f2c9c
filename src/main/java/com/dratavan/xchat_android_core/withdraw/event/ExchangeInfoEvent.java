/*
 * Carries one ExchangerInfo as an event; the value is fixed at construction, since the class
 * offers no setter.
 */
package com.dratavan.xchat_android_core.withdraw.event;

import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;

/**
 * Posted on the event bus.
 */
public class ExchangeInfoEvent {
    private ExchangerInfo data;

    public ExchangeInfoEvent(ExchangerInfo data) {
        this.data = data;
    }

    public ExchangerInfo getData() {
        return data;
    }
}
