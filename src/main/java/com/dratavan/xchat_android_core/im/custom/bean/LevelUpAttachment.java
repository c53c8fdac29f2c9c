/*
 * Attachment announcing a level change, carrying a level sequence and a level name as strings.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper false keeps base class fields out of equals and hashCode.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class LevelUpAttachment extends CustomAttachment {
    public String levelSeq;//等级
    public String levelName;//等级名字

    public LevelUpAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("levelSeq", levelSeq);
        data.put("levelName", levelName);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Base parsing runs first; each missing key then leaves its field null.
        super.parseData(data);
        levelSeq = data.getString("levelSeq");
        levelName = data.getString("levelName");
    }
}
