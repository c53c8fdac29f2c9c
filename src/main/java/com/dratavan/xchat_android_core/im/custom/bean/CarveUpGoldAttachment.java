/*
 * Carries a gold amount as a double and a nick, written to and read from JSON.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CarveUpGoldAttachment extends CustomAttachment {
    private double goldNum;
    private String nick;

    public CarveUpGoldAttachment(int type, int subType) {
        super(type, subType);
    }

    public double getGoldNum() {
        return goldNum;
    }

    public String getNick() {
        // The empty string is stored back into nick, so a later packData writes "" rather than
        // null.
        if (null == nick) {
            nick = "";
        }
        return nick;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goldNum", goldNum);
        jsonObject.put("nick", nick);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads both keys directly and does not call super.parseData.
        this.nick = data.getString("nick");
        this.goldNum = data.getDouble("goldNum");
    }
}
