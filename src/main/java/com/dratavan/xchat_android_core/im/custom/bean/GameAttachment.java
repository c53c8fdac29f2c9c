/*
 * Unlike the attachments that nest their bean under a key, this one puts the GameAttachInfo fields
 * at the top level of the data JSON.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.game.GameAttachInfo;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class GameAttachment extends CustomAttachment {
    private GameAttachInfo gameInfo;

    public GameAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * The whole data object maps onto GameAttachInfo, so its field names must match the JSON keys
     * directly.
     */
    @Override
    protected void parseData(JSONObject data) {
        gameInfo = data.toJavaObject(GameAttachInfo.class);
    }

    /**
     * An unset gameInfo packs as an empty object, so this method never returns null.
     */
    @Override
    protected JSONObject packData() {
        return gameInfo == null ? new JSONObject() : (JSONObject) JSON.toJSON(gameInfo);
    }
}
