package com.dratavan.xchat_android_core.pay.event;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * Posted on the event bus.
 */
public class ChargeCustomNotificationEvent {
    private CustomAttachment attachment;

    public CustomAttachment getAttachment() {
        return attachment;
    }

    public ChargeCustomNotificationEvent setAttachment(CustomAttachment attachment) {
        this.attachment = attachment;
        return this;
    }
}
