/*
 * Attachment for a magic cast on a single target in a room, under type 16 with subtype 161.
 * packData writes sender and target details from the held MagicReceivedInfo and adds animation
 * data from the magic model. parseData rebuilds the bean from the whole payload with fastjson. The
 * uid field has its own accessors, but neither method reads it.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;

/**
 * Describe:房间内魔法
 */
public class MagicAttachment extends CustomAttachment {

    private String uid;
    private MagicReceivedInfo mMagicReceivedInfo;

    public MagicAttachment() {
        super(16, 161);
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return mMagicReceivedInfo;
    }

    public void setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        this.mMagicReceivedInfo = magicReceivedInfo;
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
        // The sender uid comes from the received-info bean; the class's own uid field is not
        // written.
        data.put("uid", mMagicReceivedInfo.getUid());
        data.put("avatar", mMagicReceivedInfo.getAvatar());
        data.put("nick", mMagicReceivedInfo.getNick());
        data.put("targetUid", mMagicReceivedInfo.getTargetUid());
        data.put("targetAvatar", mMagicReceivedInfo.getTargetAvatar());
        data.put("targetNick", mMagicReceivedInfo.getTargetNick());
        data.put("giftMagicId", mMagicReceivedInfo.getMagicId());
        data.put("giftMagicNum", mMagicReceivedInfo.getNumber());
        data.put("playEffect", mMagicReceivedInfo.isNeedShowExplodeEffect());
        // The magic id selects local animation data; if the model has no entry, magicSvgUrl,
        // effectSvgUrl and playPosition are omitted rather than set to null.
        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(mMagicReceivedInfo.getMagicId());
        if (magicInfo != null) {
            data.put("magicSvgUrl", magicInfo.getPathAnim());
            data.put("effectSvgUrl", magicInfo.getExplodeAnim());
            data.put("playPosition", magicInfo.getPosition());
        }
        // Combo keys are written on every pack, whether or not the bean marks a combo.
        data.put("combo", mMagicReceivedInfo.isCombo());
        data.put("comboNum", mMagicReceivedInfo.getComboNum());
        data.put("comboId", mMagicReceivedInfo.getComboId());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        mMagicReceivedInfo = JSON.parseObject(data.toJSONString(), MagicReceivedInfo.class);

    }
}
