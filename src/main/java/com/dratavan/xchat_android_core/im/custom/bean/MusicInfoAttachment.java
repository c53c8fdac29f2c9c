/*
 * Carries one song record inside a custom chat attachment. parseData turns the received JSON into
 * a MusicInfo through Gson, and packData writes thirteen of its fields out under fixed keys. A
 * MusicInfo field left out of packData therefore does not come back from parseData after a round
 * trip.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public class MusicInfoAttachment extends CustomAttachment {
    private MusicInfo musicInfo;
    public MusicInfoAttachment(int first, int second) {
        super(first, second);

    }

    @Override
    protected void parseData(JSONObject data) {
        // The fastjson object is turned back into a string so Gson can bind it. This replaces any
        // musicInfo set earlier through the setter.
        musicInfo = new Gson().fromJson(data.toJSONString(), MusicInfo.class);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // With no musicInfo set, an empty JSON object is returned rather than null.
        if (musicInfo!=null){
            jsonObject.put("userNick",musicInfo.getUserNick());
            jsonObject.put("avatar",musicInfo.getAvatar());
            jsonObject.put("cover",musicInfo.getCover());
            jsonObject.put("duration",musicInfo.getDuration());
            jsonObject.put("durationFormat",musicInfo.getDurationFormat());
            jsonObject.put("musicId",musicInfo.getMusicId());
            jsonObject.put("musicName",musicInfo.getMusicName());
            jsonObject.put("musicUrl",musicInfo.getMusicUrl());
            jsonObject.put("operationNick",musicInfo.getOperationNick());
            jsonObject.put("operationUid",musicInfo.getOperationUid());
            jsonObject.put("singer",musicInfo.getSinger());
            jsonObject.put("uid",musicInfo.getUid());
            jsonObject.put("uploader",musicInfo.getUploader());
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "MusicInfoAttachment{" +
                "musicInfo=" + musicInfo +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}
