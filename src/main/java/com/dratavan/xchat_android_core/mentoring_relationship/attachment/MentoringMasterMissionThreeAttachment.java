package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;

/**
 * @desc 师傅任务三: the mission card (title, tips, content lines) of the third master mission.
 */
public class MentoringMasterMissionThreeAttachment extends CustomAttachment {

    private MissionVo missionVo;

    /**
     * Lets another attachment reuse this class with its own pair of values. The no-arg form fixes
     * them at 34 and 346.
     */
    public MentoringMasterMissionThreeAttachment(int first, int second) {
        super(first, second);
    }

    public MentoringMasterMissionThreeAttachment() {
        super(34, 346);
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
