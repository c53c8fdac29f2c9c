package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class GameRespondAttachment extends CustomAttachment {

    public GameRespondAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }
}
