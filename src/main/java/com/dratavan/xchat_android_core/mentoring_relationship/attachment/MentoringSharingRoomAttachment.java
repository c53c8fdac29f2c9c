/*
 * Wraps a shared-room description in a custom IM attachment. packData turns the held info into a
 * JSON object through fastjson, and parseData rebuilds it from the received JSON through Gson, so
 * field names must read the same in both libraries.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;

/**
 * @desc 师傅分享房间: the room card a master sends the apprentice in mission three.
 */
public class MentoringSharingRoomAttachment extends CustomAttachment {

    private MentoringSharingRoomInfo mentoringSharingRoomInfo;

    public MentoringSharingRoomAttachment() {
        super(34, 349);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keys missing from the data leave their fields null, or false for expired.
        mentoringSharingRoomInfo = new Gson().fromJson(String.valueOf(data), MentoringSharingRoomInfo.class);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(mentoringSharingRoomInfo));
    }

    public MentoringSharingRoomInfo getMentoringSharingRoomInfo() {
        return mentoringSharingRoomInfo;
    }

    public void setMentoringSharingRoomInfo(MentoringSharingRoomInfo mentoringSharingRoomInfo) {
        this.mentoringSharingRoomInfo = mentoringSharingRoomInfo;
    }
}
