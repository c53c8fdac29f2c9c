/*
 * Carries a list of number-game images together with a long count as a custom message payload.
 * packData turns the list into a JSONArray by serializing it to text and parsing that text back.
 * parseData reverses this into typed NumberGameBean objects. Both the list and the count can also
 * be set directly through setters.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 数字猜图房间，剩余猜图数量</p>
 */
public class NumberGameAttachment extends CustomAttachment {

    private List<NumberGameBean> imageList;
    private long number;

    public NumberGameAttachment(int first, int second) {
        super(first, second);
    }

    public List<NumberGameBean> getImageList() {
        return imageList;
    }

    public long getNumber() {
        return number;
    }

    @Override
    protected JSONObject packData() {
        // The round trip through a JSON string yields a JSONArray of plain JSON values instead of
        // the bean list itself.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(imageList));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imageList",jsonArray);
        jsonObject.put("number",number);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // number is read without a presence check, so incoming data must contain it; a missing
        // imageList yields an empty list.
        number = data.getLong("number");
        imageList = new ArrayList<>();
        JSONArray picJsonItems = data.getJSONArray("imageList");
        // The TypeReference keeps the element type, so each entry becomes a NumberGameBean rather
        // than a JSONObject.
        List<NumberGameBean> numberGamePics = picJsonItems == null ? imageList : JSON.parseObject(picJsonItems.toJSONString(), new TypeReference<List<NumberGameBean>>() {});
        imageList = numberGamePics;
    }


    public void setImageList(List<NumberGameBean> imageList) {
        this.imageList = imageList;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "NumberGameAttachment{" +
                "imageList=" + imageList +
                ", number=" + number +
                '}';
    }
}
