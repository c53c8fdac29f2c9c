/*
 * Carries a gift sent to several receivers at once as a custom message attachment. packData
 * flattens the held GiftMultiReceiverInfo into a JSON object. parseData builds a fresh bean from
 * such an object, accepting the gift under either of two keys and tolerating absent combo,
 * noble-gold and charm keys. Both methods work through the single giftMultiReceiverInfo field, so
 * it must be set before packing.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;

import java.util.List;

public class GiftBatchAttachment extends CustomAttachment {

    private GiftMultiReceiverInfo giftMultiReceiverInfo;

    public GiftBatchAttachment(int first, int second) {
        super(first, second);
    }

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }


    @Override
    protected JSONObject packData() {
        // Keys written here are the ones parseData reads back; the gift is always written under
        // "gift", so a round trip takes the first branch of the gift lookup below.
        JSONObject data = new JSONObject();
        data.put("uid", giftMultiReceiverInfo.getUid());
        data.put("giftId", giftMultiReceiverInfo.getGiftId());
        data.put("avatar", giftMultiReceiverInfo.getAvatar());
        data.put("nick", giftMultiReceiverInfo.getNick());
        data.put("targetUsers", giftMultiReceiverInfo.getTargetUsers());
        data.put("giftNum", giftMultiReceiverInfo.getGiftNum());
        data.put("gift", giftMultiReceiverInfo.getGift());
        data.put("roomCharmVo", giftMultiReceiverInfo.getRoomCharmVo());
        data.put("useNobleGold", giftMultiReceiverInfo.isUseNobleGold());
        data.put("combo", giftMultiReceiverInfo.isCombo());
        data.put("comboNum", giftMultiReceiverInfo.getComboNum());
        data.put("comboId", giftMultiReceiverInfo.getComboId());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A new bean replaces any earlier one, so values from a previous parse never carry over
        // into this one.
        giftMultiReceiverInfo = new GiftMultiReceiverInfo();
        giftMultiReceiverInfo.setUid(data.getLong("uid"));
        giftMultiReceiverInfo.setGiftId(data.getInteger("giftId"));
        giftMultiReceiverInfo.setAvatar(data.getString("avatar"));
        giftMultiReceiverInfo.setNick(data.getString("nick"));
        giftMultiReceiverInfo.setTargetUsers(data.getObject("targetUsers", new TypeReference<List<GiftReceiver>>() {
        }));
        // getIntValue yields 0 when giftNum is missing or null.
        giftMultiReceiverInfo.setGiftNum(data.getIntValue("giftNum"));

        // Each optional key is read only when present, so a payload without combo or noble-gold
        // data leaves the bean's own defaults in place.
        if (data.containsKey("combo")) {
            giftMultiReceiverInfo.setCombo(data.getBoolean("combo"));
        }
        if (data.containsKey("comboNum")) {
            giftMultiReceiverInfo.setComboNum(data.getIntValue("comboNum"));
        }
        if (data.containsKey("comboId")) {
            giftMultiReceiverInfo.setComboId(data.getString("comboId"));
        }
        if (data.containsKey("useNobleGold")) {
            giftMultiReceiverInfo.setUseNobleGold(data.getBoolean("useNobleGold"));
        }

        // Gift data may arrive under either "gift" or "giftInfo"
        JSONObject jsonObject = null;
        // When both keys exist, "gift" wins; the chosen object is turned back into a string and
        // handed to Gson to build the GiftInfo.
        if (data.containsKey("gift")) {
            jsonObject = data.getJSONObject("gift");
        } else if (data.containsKey("giftInfo")) {
            jsonObject = data.getJSONObject("giftInfo");
        }
        GiftInfo giftInfo = new Gson().fromJson(jsonObject.toJSONString(), GiftInfo.class);
        giftMultiReceiverInfo.setGift(giftInfo);


        // roomCharmVo is set only when the key exists and holds an object; an explicit null value
        // leaves the charm bean unset.
        if (data.containsKey("roomCharmVo")) {
            JSONObject jsonRoomCharmVo = data.getJSONObject("roomCharmVo");
            if (jsonRoomCharmVo != null) {
                RoomCharmBean roomCharmBean = new Gson().fromJson(jsonRoomCharmVo.toString(), RoomCharmBean.class);
                giftMultiReceiverInfo.setRoomCharmVo(roomCharmBean);
            }
        }
    }

    public void setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
    }
}
