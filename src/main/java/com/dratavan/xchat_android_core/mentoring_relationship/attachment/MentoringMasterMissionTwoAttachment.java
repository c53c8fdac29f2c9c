/*
 * Wraps a MissionVo whose data is a SimpleGiftVo, converting it from the received JSON object with
 * Gson in parseData and back to a JSONObject with fastjson in packData.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;

import java.lang.reflect.Type;

public class MentoringMasterMissionTwoAttachment extends CustomAttachment {

    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;

    /**
     * Accepts both values for CustomAttachment so a caller can use a pair other than 34 and 344.
     */
    public MentoringMasterMissionTwoAttachment(int first, int second) {
        super(first, second);
    }

    public MentoringMasterMissionTwoAttachment() {
        super(34, 344);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The type token carries MissionVo<SimpleGiftVo>, so the generic data field is built as a
        // SimpleGiftVo.
        Type type = new TypeToken<MissionVo<SimpleGiftVo>>() {
        }.getType();
        simpleGiftVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }

    @Override
    protected JSONObject packData() {
        // Serializes the held mission to a string, then parses it into the JSONObject type this
        // method returns.
        return JSON.parseObject(JSON.toJSONString(simpleGiftVoMissionVo));
    }


    public MissionVo<SimpleGiftVo> getSimpleGiftVoMissionVo() {
        return simpleGiftVoMissionVo;
    }
}
