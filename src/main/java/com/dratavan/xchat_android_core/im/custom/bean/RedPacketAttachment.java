/*
 * Nests one RedPacketInfoV2 under the data key redPacketInfo, which both directions use.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class RedPacketAttachment extends CustomAttachment {
    private RedPacketInfoV2 redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Binds the nested object to RedPacketInfoV2 by field name. A missing key leaves the field
        // null.
        redPacketInfo = data.getObject("redPacketInfo", RedPacketInfoV2.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean is stored as is and becomes JSON when the attachment is serialised.
        JSONObject data = new JSONObject();
        data.put("redPacketInfo", redPacketInfo);
        return data;
    }
}
