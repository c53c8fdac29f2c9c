/*
 * Carries a badge notice: a source URL, string-keyed maps of images and text styles, and a loop
 * count. packData moves these into a JSON object, and parseData reads them back as typed fields.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import lombok.Data;

@Data
public class BadgeNoticeAttachment extends CustomAttachment {
    private String sourceUrl;
    private HashMap<String, String> imageMap;
    private HashMap<String, BadgeNoticeTextType> textMap;
    private int loop;

    /**
     * Type and subtype come from the caller rather than being fixed.
     */
    public BadgeNoticeAttachment(int type, int subType) {
        super(type, subType);
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceUrl", this.sourceUrl);
        jsonObject.put("imageMap", this.imageMap);
        jsonObject.put("textMap", this.textMap);
        jsonObject.put("loop", this.loop);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        sourceUrl = data.getString("sourceUrl");
        // The anonymous TypeToken subclass keeps the full generic type, so getObject can build
        // typed HashMaps, including BadgeNoticeTextType values, instead of raw maps.
        imageMap = data.getObject("imageMap", new TypeToken<HashMap<String, String>>() {
        }.getType());
        textMap = data.getObject("textMap", new TypeToken<HashMap<String, BadgeNoticeTextType>>() {
        }.getType());
        loop = data.getInteger("loop");
    }
}
