/*
 * Attachment for a magic cast on every mic at once, under type 16 with subtype 162. packData
 * flattens the held MultiMagicReceivedInfo and adds animation data looked up from the magic model.
 * parseData hands the whole payload to fastjson to rebuild the bean. Neither method reads the
 * separate uid field.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

/**
 * Describe:全麦魔法
 */
public class MagicAllMicAttachment extends CustomAttachment {

    private String uid;
    private MultiMagicReceivedInfo mMultiMagicReceivedInfo;

    public MagicAllMicAttachment() {
        super(16, 162);
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return mMultiMagicReceivedInfo;
    }

    public void setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        this.mMultiMagicReceivedInfo = multiMagicReceivedInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The uid sent is the one inside the received-info bean, not this class's uid field.
        data.put("uid", mMultiMagicReceivedInfo.getUid());
        data.put("avatar", mMultiMagicReceivedInfo.getAvatar());
        data.put("nick", mMultiMagicReceivedInfo.getNick());
        data.put("targetUids", mMultiMagicReceivedInfo.getTargetUids());
        data.put("giftMagicId", mMultiMagicReceivedInfo.getMagicId());
        data.put("giftMagicNum", mMultiMagicReceivedInfo.getNumber());
        data.put("playEffect", mMultiMagicReceivedInfo.isNeedShowExplode());
        // Animation URLs and play position come from the locally known magic, looked up by id;
        // when the lookup returns null these three keys are left out.
        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(mMultiMagicReceivedInfo.getMagicId());
        if (magicInfo != null) {
            data.put("magicSvgUrl", magicInfo.getPathAnim());
            data.put("effectSvgUrl", magicInfo.getExplodeAnim());
            data.put("playPosition", magicInfo.getPosition());
        }
        data.put("combo", mMultiMagicReceivedInfo.isCombo());
        data.put("comboNum", mMultiMagicReceivedInfo.getComboNum());
        data.put("comboId", mMultiMagicReceivedInfo.getComboId());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The whole payload, including any looked-up animation keys, is offered to fastjson to
        // bind onto a new bean.
        mMultiMagicReceivedInfo = JSON.parseObject(data.toJSONString(), MultiMagicReceivedInfo.class);


    }
}
