package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates the accessors, and equals and hashCode include the superclass fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysMsgAttachment extends CustomAttachment {
    private SelnerexSysMsgInfo selnerexSysMsgInfo;


    /**
     * The first constructor argument is fixed at 23, so callers supply only the second value.
     */
    public SysMsgAttachment(int first) {
        super(23, first);
    }

    @Override
    protected JSONObject packData() {
        // Packing and parsing both go through Gson, so the JSON keys follow Gson's names for the
        // SelnerexSysMsgInfo fields in both directions.
        return JSON.parseObject(new Gson().toJson(selnerexSysMsgInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        selnerexSysMsgInfo = new Gson().fromJson(data.toJSONString(), SelnerexSysMsgInfo.class);

    }
}
