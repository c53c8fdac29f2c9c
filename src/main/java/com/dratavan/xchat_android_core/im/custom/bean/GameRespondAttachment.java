/*
 * Nests one ImGameInfo under the data key imGameInfo, the same data layout that ImGameAttachment
 * uses.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class GameRespondAttachment extends CustomAttachment {
    private ImGameInfo imGameInfo;

    public GameRespondAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A message without the imGameInfo key leaves the field null.
        imGameInfo = data.getObject("imGameInfo", ImGameInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean is stored as is and becomes JSON only when the attachment is serialised.
        JSONObject data = new JSONObject();
        data.put("imGameInfo", imGameInfo);
        return data;
    }
}
