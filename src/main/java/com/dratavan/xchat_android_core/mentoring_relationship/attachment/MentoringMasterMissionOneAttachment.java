/*
 * Carries a mission message whose data part is a SimpleUserVo: parseData reads the attachment's
 * JSON into the field through Gson, and packData writes the field back out as a fastjson
 * JSONObject.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;

import java.lang.reflect.Type;

/**
 * @desc 师傅任务一
 */
public class MentoringMasterMissionOneAttachment extends CustomAttachment {

    private MissionVo<SimpleUserVo> simpleUserVoMissionVo;

    /**
     * Lets a caller choose both values passed to CustomAttachment instead of the fixed 34 and 341.
     */
    public MentoringMasterMissionOneAttachment(int first, int second) {
        super(first, second);
    }

    public MentoringMasterMissionOneAttachment() {
        super(34, 341);
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        Type type = new TypeToken<MissionVo<SimpleUserVo>>(){}.getType();
        simpleUserVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }


    @Override
    protected JSONObject packData() {
        // Converts the bean to a JSON string and parses that into the JSONObject the method must
        // return.
        return JSON.parseObject(JSON.toJSONString(simpleUserVoMissionVo));
    }


    public MissionVo<SimpleUserVo> getSimpleUserVoMissionVo() {
        return simpleUserVoMissionVo;
    }
}
