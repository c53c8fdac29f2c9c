/*
 * Carries a sign-in reminder as a custom message payload, holding a sender nick, a gold amount and
 * a nested ImNotice. The ImNotice travels as a Gson-produced JSON string stored under one key, not
 * as a nested object. parseData reads that string back with Gson after calling the base parser.
 * When imNotice is null, packData leaves its key out.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.radish.signin.bean.ImNotice;

/**
 * 开启签到时的提醒
 */

public class OpenSignInAttachment extends CustomAttachment {

    private ImNotice imNotice;
    private String nick;
    private double goldNum;

    public OpenSignInAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("goldNum", goldNum);
        data.put("nick", nick);
        if (imNotice != null) {
            data.put("imNotice", new Gson().toJson(imNotice));
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data != null) {
            // With imNotice absent, getString returns null and Gson's fromJson on a null string
            // gives null, so imNotice stays null.
            imNotice = new Gson().fromJson(data.getString("imNotice"), ImNotice.class);
            nick = data.getString("nick");
            goldNum = data.getDouble("goldNum");
        }
    }

    public ImNotice getImNotice() {
        return imNotice;
    }

    public String getNick() {
        return nick;
    }

    public double getGoldNum() {
        return goldNum;
    }
}
