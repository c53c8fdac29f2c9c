/*
 * Carries a gift sent by one user to several receivers as a custom message payload. packData
 * copies the sender, gift, combo fields, both target lists and the optional room charm data into a
 * JSONObject. parseData rebuilds a fresh MultiGiftReceiveInfo field by field. It mixes fastjson
 * lookups with Gson conversion for the nested gift and roomCharmVo objects. The info object must
 * be supplied through setMultiGiftAttachment before packing.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人送礼物
 */

public class MultiGiftAttachment extends CustomAttachment {

    private MultiGiftReceiveInfo multiGiftReceiveInfo;

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    @Override
    protected JSONObject packData() {
        // Both getTargetUids() and getTargetUsers() must return non-null lists, since each loop
        // calls size() on them.
        JSONObject data = new JSONObject();
        data.put("uid", multiGiftReceiveInfo.getUid());
        data.put("giftId", multiGiftReceiveInfo.getGiftId());
        data.put("avatar", multiGiftReceiveInfo.getAvatar());
        data.put("nick", multiGiftReceiveInfo.getNick());
        data.put("giftNum", multiGiftReceiveInfo.getGiftNum());
        data.put("gift", multiGiftReceiveInfo.getGift());
        data.put("combo", multiGiftReceiveInfo.isCombo());
        data.put("comboNum", multiGiftReceiveInfo.getComboNum());
        data.put("comboId", multiGiftReceiveInfo.getComboId());
        // The target lists are copied element by element into new JSONArrays, so the payload holds
        // its own arrays rather than the info object's lists.
        JSONArray targetIds = new JSONArray();
        for (int i = 0; i < multiGiftReceiveInfo.getTargetUids().size(); i++) {
            targetIds.add(multiGiftReceiveInfo.getTargetUids().get(i));
        }
        data.put("targetUids", targetIds);
        JSONArray targetUsers = new JSONArray();
        for (int i = 0; i < multiGiftReceiveInfo.getTargetUsers().size(); i++) {
            targetUsers.add(multiGiftReceiveInfo.getTargetUsers().get(i));
        }
        data.put("targetUsers", targetUsers);
        data.put("roomCharmVo", multiGiftReceiveInfo.getRoomCharmVo());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A new info object is built on every parse, so nothing from an earlier parse survives.
        multiGiftReceiveInfo = new MultiGiftReceiveInfo();
        multiGiftReceiveInfo.setUid(data.getLong("uid"));
        multiGiftReceiveInfo.setGiftId(data.getInteger("giftId"));
        multiGiftReceiveInfo.setAvatar(data.getString("avatar"));
        multiGiftReceiveInfo.setNick(data.getString("nick"));
        // getIntValue returns 0 when giftNum is missing, rather than null.
        multiGiftReceiveInfo.setGiftNum(data.getIntValue("giftNum"));
        // The anonymous TypeReference keeps the generic element type, so each array entry becomes
        // a GiftReceiver and not a raw JSONObject.
        List<GiftReceiver> receivers = data.getObject("targetUsers", new TypeReference<List<GiftReceiver>>() {
        });
        multiGiftReceiveInfo.setTargetUsers(receivers);
        List<Long> targetUids = new ArrayList<>();
        // targetUids must be present in the payload, because size() is called on the returned
        // array without a null check.
        JSONArray targetIds = data.getJSONArray("targetUids");
        for (int i = 0; i < targetIds.size(); i++) {
            targetUids.add(targetIds.getLong(i));
        }
        multiGiftReceiveInfo.setTargetUids(targetUids);
        JSONObject gift = data.getJSONObject("gift");
        String string = gift.toJSONString();
        // The nested gift object must be present. It is turned back into text and read with Gson
        // into a GiftInfo.
        GiftInfo giftInfo = new Gson().fromJson(data.getJSONObject("gift").toJSONString(), GiftInfo.class);
        multiGiftReceiveInfo.setGift(giftInfo);
        // roomCharmVo is optional. If the key is missing or its value is null, the info object's
        // charm field keeps whatever the new instance starts with.
        if(data.containsKey("roomCharmVo")){
            JSONObject roomCharmVo = data.getJSONObject("roomCharmVo");
            if(roomCharmVo!=null) {
                RoomCharmBean roomCharmBean = new Gson().fromJson(roomCharmVo.toString(), RoomCharmBean.class);
                multiGiftReceiveInfo.setRoomCharmVo(roomCharmBean);
            }
        }

        multiGiftReceiveInfo.setCombo(data.getBoolean("combo"));
        // A missing comboNum reads as 0 through getIntValue.
        multiGiftReceiveInfo.setComboNum(data.getIntValue("comboNum"));

        multiGiftReceiveInfo.setComboId(data.getString("comboId"));
    }

    public void setMultiGiftAttachment(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
    }
}
