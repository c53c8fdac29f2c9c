/*
 * A flat notice whose nine fields are written straight into the data JSON under their own names:
 * title, picture, an activity time window, a router type with its value, a description, a web URL
 * and a type. Each key has the same spelling in both methods, so renaming a field means changing
 * both.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NoticeAttachment extends CustomAttachment {
    private String title;
    private String picUrl;
    private long activityStartTime;
    private long activityEndTime;
    private int routerType;
    private String routerValue;
    private String desc;
    private String webUrl;
    private int type;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        picUrl = data.getString("picUrl");
        // getLongValue and getIntValue turn a missing or null key into 0, so absent times and
        // types read as 0 instead of failing. String keys stay null.
        activityStartTime = data.getLongValue("activityStartTime");
        activityEndTime = data.getLongValue("activityEndTime");
        routerType = data.getIntValue("routerType");
        routerValue = data.getString("routerValue");
        desc = data.getString("desc");
        webUrl = data.getString("webUrl");
        type = data.getIntValue("type");
    }

    @Override
    protected JSONObject packData() {
        // Number fields are always written, as 0 when unset, while unset strings are put as null.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("picUrl", picUrl);
        data.put("activityStartTime", activityStartTime);
        data.put("activityEndTime", activityEndTime);
        data.put("routerType", routerType);
        data.put("routerValue", routerValue);
        data.put("desc", desc);
        data.put("webUrl", webUrl);
        data.put("type", type);
        return data;
    }
}
