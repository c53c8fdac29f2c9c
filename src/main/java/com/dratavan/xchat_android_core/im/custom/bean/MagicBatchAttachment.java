/*
 * Wraps a MagicMultiReceiverInfo as a custom message payload for a magic sent to several users at
 * once. The constructor fixes the inherited first and second values to 16 and 163. packData
 * flattens the sender, the magic id and count, the target users and the combo fields into a
 * JSONObject, and adds animation URLs and a play position looked up from the magic model.
 * parseData rebuilds the whole info object from the received JSON in one fastjson mapping step.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;

/**
 * 批量魔法
 */

public class MagicBatchAttachment extends CustomAttachment {

    private MagicMultiReceiverInfo magicMultiReceiverInfo;

    public MagicBatchAttachment() {
        super(16, 163);
    }

    public MagicMultiReceiverInfo getMagicMultiReceiverInfo() {
        return magicMultiReceiverInfo;
    }

    @Override
    protected JSONObject packData() {
        // magicMultiReceiverInfo must be set through the setter before packing, because every put
        // below dereferences it.
        JSONObject data = new JSONObject();
        data.put("uid", magicMultiReceiverInfo.getUid());
        data.put("avatar", magicMultiReceiverInfo.getAvatar());
        data.put("nick", magicMultiReceiverInfo.getNick());
        data.put("giftMagicId", magicMultiReceiverInfo.getMagicId());
        data.put("giftMagicNum", magicMultiReceiverInfo.getNumber());
        data.put("playEffect", magicMultiReceiverInfo.isNeedShowExplode());
        data.put("targetUsers", magicMultiReceiverInfo.getTargetUsers());
        // When the magic model has no MagicInfo for this id, the three animation keys are left out
        // of the payload rather than written as null.
        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicMultiReceiverInfo.getMagicId());
        if (magicInfo != null)
        {
            data.put("magicSvgUrl", magicInfo.getPathAnim());
            data.put("effectSvgUrl", magicInfo.getExplodeAnim());
            data.put("playPosition", magicInfo.getPosition());
        }

        data.put("combo", magicMultiReceiverInfo.isCombo());
        data.put("comboNum", magicMultiReceiverInfo.getComboNum());
        data.put("comboId", magicMultiReceiverInfo.getComboId());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson maps keys onto MagicMultiReceiverInfo by property name, so a key that matches
        // no property of that class is not restored.
        magicMultiReceiverInfo = JSON.parseObject(data.toJSONString(),MagicMultiReceiverInfo.class);
    }

    public void setMagicMultiReceiverInfo(MagicMultiReceiverInfo magicMultiReceiverInfo) {
        this.magicMultiReceiverInfo = magicMultiReceiverInfo;
    }
}
