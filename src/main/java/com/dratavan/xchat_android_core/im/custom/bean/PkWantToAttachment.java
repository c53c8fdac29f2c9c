/*
 * Carries a user nick, a user id and a noble id as a custom message payload. The constructor also
 * copies second into mSecond, stored as a long. packData writes the three fields. parseData, after
 * the base parser, copies only the keys that are present.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class PkWantToAttachment extends CustomAttachment {

    public int nobleId;
    public long userId;
    public String userNick;
    public long mSecond;

    public PkWantToAttachment(int first, int second) {
        super(first, second);
        mSecond = second;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("userNick", userNick);
        data.put("userId", userId);
        data.put("nobleId", nobleId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // With null data, or with a key missing, the matching field keeps its current value.
        if (data != null) {
            if (data.containsKey("userNick")) {
                userNick = data.getString("userNick");
            }
            if (data.containsKey("userId")) {
                userId = data.getLong("userId");
            }
            if (data.containsKey("nobleId")) {
                nobleId = data.getInteger("nobleId");
            }

        }
    }
}
