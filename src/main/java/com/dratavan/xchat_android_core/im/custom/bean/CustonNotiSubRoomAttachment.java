/*
 * Room notice attachment that carries a single tips string: packData writes it under the key tips
 * and parseData reads it back. Lombok generates the accessors, and equals/hashCode compare only
 * tips, ignoring the inherited type fields.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 *  房间内通用提示消息
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CustonNotiSubRoomAttachment extends CustomAttachment {

    /**通用文案*/
    private String tips;



    public CustonNotiSubRoomAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("tips", tips);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        this.tips = data.getString("tips");
    }
}
