/*
 * Holds the result of opening a box: the prize list returned and the number of keys remaining,
 * exposed through plain getters and setters.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.util.List;

public class OpenBoxResult {

    private int remainKeyNum;
    private List<PrizeInfo> prizeItemList;

    public List<PrizeInfo> getPrizeItemList() {
        return prizeItemList;
    }

    public int getRemainKeyNum() {
        return remainKeyNum;
    }

    public void setPrizeItemList(List<PrizeInfo> prizeItemList) {
        this.prizeItemList = prizeItemList;
    }

    public void setRemainKeyNum(int remainKeyNum) {
        this.remainKeyNum = remainKeyNum;
    }
}
