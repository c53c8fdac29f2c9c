/*
 * Carries a car effect notice with effect, message, nick and uid. It packs those four into JSON
 * and restores each one only when its key is present.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 个人中心 座驾豪车
 */
public class CarAttachment extends CustomAttachment {
    public int mSecond;
    public String effect;
    public String msg;
    public String nick;
    public long uid;



    public CarAttachment(int type, int subType) {
        super(type, subType);
        // The subtype is also kept in mSecond at construction; neither packData nor parseData
        // touches that field.
        mSecond = subType;
    }


    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("effect", effect);
        jsonObject.put("nick", nick);
        jsonObject.put("msg", msg);
        jsonObject.put("uid", uid);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data == null) {
            return;
        }

        // An absent key leaves the field unchanged, so uid stays 0 and the strings stay null if
        // the payload lacks them.
        if (data.containsKey("msg")) {
            this.msg = data.getString("msg");
        }

        if (data.containsKey("nick")) {
            this.nick = data.getString("nick");
        }

        if (data.containsKey("uid")) {
            this.uid = data.getLong("uid");
        }

        if (data.containsKey("effect")) {
            this.effect = data.getString("effect");
        }


    }
}
