/*
 * Holds a mission payload whose data part is a SimpleGiftVo: parseData turns the incoming JSON
 * object into it with Gson, packData turns it back into a JSON object with fastjson, and the
 * getter exposes it.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;

import java.lang.reflect.Type;

public class MentoringApprenticeMissionThreeAttachment extends MentoringMasterMissionThreeAttachment {

    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;

    public MentoringApprenticeMissionThreeAttachment() {
        super(34, 347);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds SimpleGiftVo
        // objects for the data field instead of plain maps.
        Type type = new TypeToken<MissionVo<SimpleGiftVo>>() {
        }.getType();
        simpleGiftVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(simpleGiftVoMissionVo));
    }


    public MissionVo<SimpleGiftVo> getSimpleGiftVoMissionVo() {
        return simpleGiftVoMissionVo;
    }
}
