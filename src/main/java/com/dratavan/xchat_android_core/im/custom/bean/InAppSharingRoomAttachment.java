/*
 * Attachment for sharing a room, under type 22 with subtype 221. Its private uid and info fields
 * hide the base class fields of the same names, so the accessors Lombok generates reach these
 * copies.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class InAppSharingRoomAttachment extends InAppSharingAttachment {

    private String uid;
    private InAppSharingRoomInfo info;

    public InAppSharingRoomAttachment() {
        super(22, 221);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // info.getInfo() is turned into a JSON tree by fastjson, while the remaining fields are
        // copied as plain values.
        data.put("info", JSON.toJSON(info.getInfo()));
        data.put("title", info.getTitle());
        data.put("avatar", info.getAvatar());
        data.put("actionName", info.getActionName());
        data.put("routerValue", info.getRouterValue());
        data.put("routerType", info.getRouterType());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        info = new Gson().fromJson(data.toJSONString(), InAppSharingRoomInfo.class);
    }

}
