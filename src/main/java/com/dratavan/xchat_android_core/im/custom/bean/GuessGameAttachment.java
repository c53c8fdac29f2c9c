/*
 * Wraps a guess-game detail bean as a custom attachment, converting the whole bean to and from
 * JSON instead of listing its fields.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;

public class GuessGameAttachment extends CustomAttachment {
    private GuessGameDetail guessGameDetail;

    public GuessGameAttachment(int first, int second) {
        super(first, second);
    }

    public GuessGameDetail getGuessGameDetail() {
        return guessGameDetail;
    }

    @Override
    protected JSONObject packData() {
        // Serializing to a string and parsing it back gives a JSONObject holding every property
        // fastjson sees on the bean.
        return JSON.parseObject(JSON.toJSONString(guessGameDetail));
    }

    @Override
    protected void parseData(JSONObject data) {
        guessGameDetail = new Gson().fromJson(data.toJSONString(), GuessGameDetail.class);

    }

    public void setGuessGameDetail(GuessGameDetail guessGameDetail) {
        this.guessGameDetail = guessGameDetail;
    }

    @Override
    public String toString() {
        // The returned text carries no field values.
        return "GuessGameAttachment{" +
                "}";
    }
}
