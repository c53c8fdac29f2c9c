/*
 * Gift message attachment whose payload is a GiftReceiveInfo. packData flattens that object's
 * fields into a JSON object, and parseData builds a fresh GiftReceiveInfo from whichever keys are
 * present, converting the nested gift and room-charm objects with Gson. getObjectName reports the
 * tag of RongGiftMessageContent in place of the base content class. The uid string and the
 * isInRoom flag are local state only: neither packData nor parseData touches them.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent;

import io.rong.imlib.MessageTag;

/**
 * 礼物消息
 */
public class GiftAttachment extends CustomAttachment {

    private String uid;

    /**
     * 礼物信息对象
     */
    private GiftReceiveInfo giftReceiveInfo;

    /**
     *  是否在房间内
     */
    private boolean isInRoom;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    /**
     * Falls back to the base lookup when the gift content class has no MessageTag, so the result
     * is the gift tag, then the base content class's tag, then the base literal.
     */
    @Override
    public String getObjectName() {
        MessageTag tag = RongGiftMessageContent.class.getAnnotation(MessageTag.class);
        if (tag != null)
            return tag.value();
        return super.getObjectName();
    }

    public String getUid() {
        return uid;
    }

    public boolean isInRoom() {
        return isInRoom;
    }

    /**
     * Reads giftReceiveInfo without a null check, so one has to be set through setGiftReceiveInfo
     * or parseData before packing. The gift goes out under giftInfo, one of the two keys parseData
     * accepts.
     */
    @Override
    protected JSONObject packData() {

        JSONObject data = new JSONObject();

        data.put("uid", giftReceiveInfo.getUid());

        data.put("giftId", giftReceiveInfo.getGiftId());
        data.put("avatar", giftReceiveInfo.getAvatar());
        data.put("nick", giftReceiveInfo.getNick());
        data.put("targetUid",giftReceiveInfo.getTargetUid());
        data.put("giftNum",giftReceiveInfo.getGiftNum());
        data.put("targetNick",giftReceiveInfo.getTargetNick());
        data.put("targetAvatar",giftReceiveInfo.getTargetAvatar());
        data.put("giftInfo",giftReceiveInfo.getGift());
        data.put("roomCharmVo",giftReceiveInfo.getRoomCharmVo());
        data.put("combo",giftReceiveInfo.isCombo());
        data.put("comboNum",giftReceiveInfo.getComboNum());
        data.put("useNobleGold",giftReceiveInfo.isUseNobleGold());
        data.put("comboId",giftReceiveInfo.getComboId());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }

        // Each parse replaces the previous giftReceiveInfo rather than merging into it, and a
        // field is copied only if its key is present, so absent keys leave the new object's
        // defaults.
        giftReceiveInfo = new GiftReceiveInfo();

        if(data.containsKey("uid")){
            long uid = data.getLong("uid");
            giftReceiveInfo.setUid(uid);
        }
        if(data.containsKey("giftId")){
            int giftId = data.getInteger("giftId");
            giftReceiveInfo.setGiftId(giftId);
        }
        if(data.containsKey("avatar")){
            String avatar = data.getString("avatar");
            giftReceiveInfo.setAvatar(avatar);
        }
        if(data.containsKey("nick")){
            String nick = data.getString("nick");
            giftReceiveInfo.setNick(nick);
        }
        if(data.containsKey("targetUid")){
            long targetUid =  data.getLong("targetUid");
            giftReceiveInfo.setTargetUid(targetUid);
        }
        if(data.containsKey("giftNum")){
            // getIntValue turns a null value into 0 rather than failing.
            int giftNum = data.getIntValue("giftNum");
            giftReceiveInfo.setGiftNum(giftNum);
        }
        if(data.containsKey("targetNick")){
            String targetNick = data.getString("targetNick");
            giftReceiveInfo.setTargetNick(targetNick);
        }
        if(data.containsKey("targetAvatar")){
            String targetAvatar = data.getString("targetAvatar");
            giftReceiveInfo.setTargetAvatar(targetAvatar);
        }
        if(data.containsKey("combo")){
            boolean combo = data.getBoolean("combo");
            giftReceiveInfo.setCombo(combo);
        }
        if(data.containsKey("comboNum")){
            int comboNum = data.getIntValue("comboNum");
            giftReceiveInfo.setComboNum(comboNum);
        }
        if(data.containsKey("comboId")){
            String comboId = data.getString("comboId");
            giftReceiveInfo.setComboId(comboId);
        }
        if(data.containsKey("useNobleGold")){
            boolean useNobleGold = data.getBoolean("useNobleGold");
            giftReceiveInfo.setUseNobleGold(useNobleGold);
        }

        // 礼物数据可能以 "gift" 或 "giftInfo" 下发
        JSON giftJs = null;
        // If both keys are present, gift wins and giftInfo is ignored; packData itself writes
        // giftInfo, so a round trip takes the second branch.
        if(data.containsKey("gift")) {
            giftJs =  data.getJSONObject("gift");
        }else if(data.containsKey("giftInfo")){
            giftJs =  data.getJSONObject("giftInfo");
        }
        if(data.containsKey("roomCharmVo")){
            JSON roomCharmVoJs = data.getJSONObject("roomCharmVo");
            if(roomCharmVoJs != null){
                // The nested object goes through its string form into Gson, so RoomCharmBean's
                // field names must match the JSON keys; a key present with a null value leaves the
                // charm unset.
                RoomCharmBean roomCharmBean = new Gson().fromJson(roomCharmVoJs.toString(),RoomCharmBean.class);
                giftReceiveInfo.setRoomCharmVo(roomCharmBean);

            }
        }
        if (giftJs != null) {
            // Same string-then-Gson conversion for the gift; with neither gift key present the
            // gift stays unset.
            GiftInfo giftInfo = new Gson().fromJson(giftJs.toJSONString(), GiftInfo.class);
            giftReceiveInfo.setGift(giftInfo);
        }
    }


    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    public void setInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
