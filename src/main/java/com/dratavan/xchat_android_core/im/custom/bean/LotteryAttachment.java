/*
 * Nests one LotteryInfo under the data key lotteryInfo, which both directions use.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.activity.bean.LotteryInfo;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LotteryAttachment extends CustomAttachment {
    private LotteryInfo lotteryInfo;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Binds the nested object to LotteryInfo by field name. A missing key leaves the field
        // null.
        lotteryInfo = data.getObject("lotteryInfo", LotteryInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean is stored as is and turned into JSON when the attachment is serialised.
        JSONObject data = new JSONObject();
        data.put("lotteryInfo", lotteryInfo);
        return data;
    }
}
