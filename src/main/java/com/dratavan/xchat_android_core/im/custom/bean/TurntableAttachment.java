/*
 * Carries a TurntableGame inside a custom attachment using fastjson alone. Packing serializes the
 * game to a string and parses that back into a JSONObject, and parsing does the reverse, so both
 * directions share one field naming.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;

public class TurntableAttachment extends CustomAttachment {

    private TurntableGame turntableGame;

    public TurntableAttachment(int first, int second) {
        super(first, second);
    }

    public TurntableGame getTurntableGame() {
        return turntableGame;
    }

    @Override
    protected JSONObject packData() {

        return JSON.parseObject(JSON.toJSONString(turntableGame));
    }

    @Override
    protected void parseData(JSONObject data) {
        turntableGame = JSON.parseObject(data.toJSONString(), TurntableGame.class);
    }

    public void setTurntableGame(TurntableGame turntableGame) {
        this.turntableGame = turntableGame;
    }
}
