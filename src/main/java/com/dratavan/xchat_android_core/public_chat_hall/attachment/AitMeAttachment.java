/*
 * A custom message attachment of type 28 and subtype 284 whose whole data JSON is one
 * AitFriendsInfo, the same bean the @-friends attachment uses. parseData and packData convert
 * between that JSON and the bean with fastjson.
 */
package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitFriendsInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公聊大厅 @我 或 @全体 的通知 (28/284): the @ notice is carried whole in the data JSON.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AitMeAttachment extends CustomAttachment {

    private AitFriendsInfo aitMeInfo;

    public AitMeAttachment() {
        super(28, 284);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null data object leaves aitMeInfo null instead of failing.
        aitMeInfo = data == null ? null : data.toJavaObject(AitFriendsInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // An empty AitFriendsInfo is packed when none is set, so packing still yields an object.
        return (JSONObject) JSON.toJSON(aitMeInfo == null ? new AitFriendsInfo() : aitMeInfo);
    }
}
