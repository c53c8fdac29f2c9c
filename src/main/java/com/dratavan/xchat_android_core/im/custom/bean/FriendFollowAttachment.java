/*
 * Follow attachment carrying one target user id, packed under the key uid and parsed back with
 * getLongValue, which yields 0 when the key is absent or null. toString prints only the uid and
 * leaves out the inherited type pair.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class FriendFollowAttachment extends CustomAttachment {

    public FriendFollowAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * target user id
     */
    long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.uid = data.getLongValue("uid");
    }

    @Override
    public String toString() {
        return "FriendFollowAttachment{" +
                "uid:" + uid +
                '}';
    }

}
