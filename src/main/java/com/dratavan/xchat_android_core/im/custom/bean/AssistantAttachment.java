/*
 * Carries an assistant notice with message text, title, routing type and value, and an event type.
 * It packs these into a JSON object and reads each one back only when its key is present. The
 * constants name two event type values for tail light gained and expired.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

@Data
public class AssistantAttachment extends CustomAttachment {

    public static final int EVENT_TYPE_TAIL_LIGHT_GET = 571;//获取尾灯
    public static final int EVENT_TYPE_TAIL_LIGHT_EXPIRED = 572;//尾灯过期

    public String msg;
    public int routerType;
    public String routerValue;
    public String title;
    public int mSecond;
    public int eventType;

    public AssistantAttachment() {
        // Passes a fixed type and subtype to CustomAttachment, so every instance built here gets
        // the same pair.
        super(19, 0x0bf);
    }

    @Override
    protected JSONObject packData() {
        // Writes the same five keys that parseData reads, so these fields survive a pack and parse
        // round trip.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("routerType", routerType);
        jsonObject.put("msg", msg);
        jsonObject.put("routerValue", routerValue);
        jsonObject.put("title", title);
        jsonObject.put("eventType", eventType);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data == null) {
            return;
        }
        // A missing key leaves the field as it was, for example 0 for routerType or null for msg.
        if (data.containsKey("msg")) {
            this.msg = data.getString("msg");
        }

        if (data.containsKey("routerType")) {
            this.routerType = data.getInteger("routerType");
        }

        if (data.containsKey("routerValue")) {
            this.routerValue = data.getString("routerValue");
        }

        if (data.containsKey("title")) {
            this.title = data.getString("title");
        }

        if (data.containsKey("eventType")) {
            this.eventType = data.getInteger("eventType");
        }


    }

}
