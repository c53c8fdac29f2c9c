/*
 * Keeps the RoomMessageViewNoticeInfo fields at the top level of the data JSON, with no nesting
 * key, and exposes the notice through a getter and setter written by hand.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;

/**
 * 房间公屏提示 (20/204), e.g. the pure-mode switch notice; the notice travels as the data JSON.
 */
public class RoomNoticeAttachment extends CustomAttachment {

    private RoomMessageViewNoticeInfo roomMessageViewNoticeInfo;

    public RoomNoticeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        // Falls back to a fresh RoomMessageViewNoticeInfo, so an unset notice still packs to an
        // object of default values rather than null.
        return (JSONObject) JSON.toJSON(roomMessageViewNoticeInfo == null
                ? new RoomMessageViewNoticeInfo() : roomMessageViewNoticeInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null data object gives a null notice instead of throwing. Otherwise the whole object
        // maps onto the bean by key name.
        roomMessageViewNoticeInfo = data == null ? null : data.toJavaObject(RoomMessageViewNoticeInfo.class);
    }

    public RoomMessageViewNoticeInfo getRoomMessageViewNoticeInfo() {
        return roomMessageViewNoticeInfo;
    }

    public void setRoomMessageViewNoticeInfo(RoomMessageViewNoticeInfo roomMessageViewNoticeInfo) {
        this.roomMessageViewNoticeInfo = roomMessageViewNoticeInfo;
    }
}
