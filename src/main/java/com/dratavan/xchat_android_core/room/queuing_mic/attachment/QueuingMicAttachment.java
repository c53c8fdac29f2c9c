/*
 * Room custom message of type 30 whose payload is a QueuingMicInfo; the parseData and packData
 * hooks of CustomAttachment convert it with fastjson in each direction.
 */
package com.dratavan.xchat_android_core.room.queuing_mic.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;

/**
 * A mic-queue message in the room (type 30); its data is one {@link QueuingMicInfo}.
 */
public class QueuingMicAttachment extends CustomAttachment {
    /**
     * Stays null until parseData runs, since the class has no setter.
     */
    private QueuingMicInfo queuingMicInfo;

    public QueuingMicAttachment(int second) {
        // The second argument goes to the superclass unchanged, next to the fixed type 30.
        super(30, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        queuingMicInfo = data.toJavaObject(QueuingMicInfo.class);
    }

    @Override
    protected JSONObject packData() {
        return (JSONObject) JSON.toJSON(queuingMicInfo);
    }

    public QueuingMicInfo getQueuingMicInfo() {
        return queuingMicInfo;
    }
}
