/*
 * Carries a mic-seat queue event as a custom chat attachment and converts its fields to and from a
 * JSON object. packData always writes handleUid and micPosition but skips null strings and a zero
 * groupType. parseData lets the base class parse first, then copies only the keys that are
 * present, so a missing key leaves its field at its current value. roomQueueInfo is neither packed
 * nor parsed here.
 */
package com.dratavan.xchat_android_core.bean.attachmsg;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * 聊天室麦克风队列消息的附件
 */
public class RoomQueueMsgAttachment extends CustomAttachment {
    public RoomQueueInfo roomQueueInfo;
    public int micPosition;
    public String uid;

    public String handleNick;
    public String targetNick;
    public long handleUid;

    public int groupType;
    public String os;

    /**
     * Both numbers go unchanged to CustomAttachment.
     */
    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        if (uid != null) {
            object.put("uid", uid);
        }
        object.put("handleUid", handleUid);
        if (handleNick != null) {
            object.put("handleNick", handleNick);
        }
        if (targetNick != null) {
            object.put("targetNick", targetNick);
        }
        object.put("micPosition", micPosition);
        // A zero groupType is not sent, and the receiver then keeps its default of 0, so the
        // outcome is the same.
        if (groupType != 0) {
            object.put("groupType", groupType);
        }
        if (os != null) {
            object.put("os", os);
        }
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data != null) {
            if (data.containsKey("uid")) {
                uid = data.getString("uid");
            }
            if (data.containsKey("micPosition")) {
                micPosition = data.getIntValue("micPosition");
            }
            if (data.containsKey("handleUid")) {
                handleUid = data.getLongValue("handleUid");
            }
            if (data.containsKey("handleNick")) {
                handleNick = data.getString("handleNick");
            }
            if (data.containsKey("targetNick")) {
                targetNick = data.getString("targetNick");
            }
            if (data.containsKey("groupType")) {
                groupType = data.getInteger("groupType");
            }
            if (data.containsKey("os")) {
                os = data.getString("os");
            }
        }
    }
}
