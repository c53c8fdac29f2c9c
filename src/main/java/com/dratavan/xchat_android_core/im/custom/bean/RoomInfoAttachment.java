/*
 * Carries a changed RoomInfo as a custom message payload. Only roomInfo is packed and parsed,
 * through fastjson bean mapping. The text field is held only through its getter and setter and is
 * never part of the payload.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * 房间信息发生改变通知
 */

public class RoomInfoAttachment extends CustomAttachment {

    private String text;
    public RoomInfo roomInfo;

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomInfo",roomInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getObject maps the nested object onto RoomInfo by property name. It leaves roomInfo null
        // when the key is missing.
        roomInfo = data.getObject("roomInfo", RoomInfo.class);
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
