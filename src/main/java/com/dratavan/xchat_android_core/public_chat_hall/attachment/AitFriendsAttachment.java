/*
 * A custom message attachment of type 28 and subtype 282 whose whole data JSON is one
 * AitFriendsInfo. parseData converts that JSON into the bean with fastjson, and packData converts
 * the bean back into JSON.
 */
package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitFriendsInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公聊大厅 @好友 消息 (28/282): the @ notice is carried whole in the data JSON.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AitFriendsAttachment extends CustomAttachment {

    private AitFriendsInfo aitFriendsInfo;

    public AitFriendsAttachment() {
        super(28, 282);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null data object leaves the info null instead of failing.
        aitFriendsInfo = data == null ? null : data.toJavaObject(AitFriendsInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // When no info is set, an empty AitFriendsInfo is packed, so packing still yields an
        // object.
        return (JSONObject) JSON.toJSON(aitFriendsInfo == null ? new AitFriendsInfo() : aitFriendsInfo);
    }
}
