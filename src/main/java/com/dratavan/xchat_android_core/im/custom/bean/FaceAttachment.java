/*
 * Carries a list of FaceReceiveInfo under the single data key faceReceiveInfos, which both
 * parseData and packData use.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import java.util.List;

import lombok.Data;

/**
 * A custom IM message payload; its fields travel in the attachment's data JSON.
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class FaceAttachment extends CustomAttachment {
    private List<FaceReceiveInfo> faceReceiveInfos;

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * The array is fetched as JSON text and then parsed into FaceReceiveInfo items. A message
     * without the key leaves the list null.
     */
    @Override
    protected void parseData(JSONObject data) {
        faceReceiveInfos = JSON.parseArray(data.getString("faceReceiveInfos"), FaceReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("faceReceiveInfos", faceReceiveInfos);
        return data;
    }
}
