/*
 * Wraps a RoomRocketMsg as a custom attachment payload, building it by turning the incoming
 * JSONObject back into text and letting Gson map that text onto RoomRocketMsg.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;

public class RoomRocketAttachment extends CustomAttachment {
    private RoomRocketMsg roomRocketMsg;

    public RoomRocketAttachment(int type, int first) {
        super(type, first);
    }

    public RoomRocketMsg getRoomRocketMsg() {
        return roomRocketMsg;

    }

    @Override
    protected void parseData(JSONObject data) {
        // The JSON is written out by fastjson but read by Gson, so RoomRocketMsg fields fill only
        // where Gson's naming matches the keys.
        roomRocketMsg = new Gson().fromJson(data.toJSONString(), RoomRocketMsg.class);
    }
    public void setRoomRocketMsg(RoomRocketMsg value){
        this.roomRocketMsg=value;
    }
}
