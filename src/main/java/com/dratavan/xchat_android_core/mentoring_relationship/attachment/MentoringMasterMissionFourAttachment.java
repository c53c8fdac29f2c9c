package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;

/**
 * @desc 师傅任务四: the mission card (title, tips, content lines) of the fourth master mission, whose
 * button sends the apprentice the invitation to become an apprentice.
 */
public class MentoringMasterMissionFourAttachment extends CustomAttachment {

    private MissionVo missionVo;

    public MentoringMasterMissionFourAttachment() {
        super(34, 348);
    }

    @Override
    protected void parseData(JSONObject data) {
        missionVo = new Gson().fromJson(String.valueOf(data), MissionVo.class);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(missionVo));
    }

    public MissionVo getMissionVo() {
        return missionVo;
    }
}
