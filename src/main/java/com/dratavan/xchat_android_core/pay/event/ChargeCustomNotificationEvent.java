package com.dratavan.xchat_android_core.pay.event;

import com.alibaba.fastjson.JSONObject;

/**
 * Posted on the event bus when a charge result notification (first type 5) arrives; carries its whole JSON.
 */
public class ChargeCustomNotificationEvent {
    private JSONObject attachment;

    public JSONObject getAttachment() {
        return attachment;
    }

    public ChargeCustomNotificationEvent setAttachment(JSONObject attachment) {
        this.attachment = attachment;
        return this;
    }
}
