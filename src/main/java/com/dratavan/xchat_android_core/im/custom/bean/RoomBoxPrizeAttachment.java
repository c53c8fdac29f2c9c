/*
 * Carries the result of a room box prize draw as a custom message payload: who won, in which room,
 * and the prize name, count and image. packData writes all six fields. It first substitutes a
 * localized "unknown" string when the prize name is empty. parseData reads all six fields back
 * directly, with no presence checks. Getters and setters expose every field for callers that fill
 * or read the attachment.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 房间宝箱抽取奖品自定义消息
 */
public class RoomBoxPrizeAttachment extends CustomAttachment {
    private long uid;
    private String prizeName;
    private String nick;
    private long roomUid;
    private int prizeNum;
    private String prizeImgUrl;

    public RoomBoxPrizeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public String toString() {
        return "RoomBoxPrizeAttachment{" +
                "uid=" + uid +
                ", prizeName='" + prizeName + '\'' +
                ", nick='" + nick + '\'' +
                ", roomUid=" + roomUid +
                ", prizeNum=" + prizeNum +
                ", prizeImgUrl" + prizeImgUrl +
                ", first=" + first +
                ", second=" + second +
                '}';
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The fallback is assigned to the field itself, so after packing, getPrizeName() returns
        // the localized text too.
        if (StringUtil.isEmpty(prizeName)) {
            prizeName = BasicConfig.INSTANCE.getString(R.string.unknown);
        }
        data.put("prizeName", prizeName);
        data.put("prizeImgUrl", prizeImgUrl);
        data.put("nick", nick);
        data.put("roomUid", roomUid);
        data.put("prizeNum", prizeNum);
        data.put("uid",uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // uid, roomUid and prizeNum are unboxed from wrapper lookups, so they must be present in
        // incoming data. The three string fields simply become null when absent.
        uid = data.getLong("uid");
        prizeName = data.getString("prizeName");
        nick = data.getString("nick");
        roomUid = data.getLong("roomUid");
        prizeNum = data.getInteger("prizeNum");
        prizeImgUrl = data.getString("prizeImgUrl");
    }
}
