/*
 * Plain holder for one prize entry: name, image URL, level, count, key count, platform value and
 * creation time, each with a getter and setter.
 */
package com.dratavan.xchat_android_core.room.bean;

public class PrizeInfo {

    private int platformValue;
    private String prizeImgUrl;
    private int keyNum;
    /**
     * Creation time is kept as a string exactly as set; nothing here parses it.
     */
    private String createTime;
    private int prizeNum;
    private String prizeName;
    private int prizeLevel;

    public String getCreateTime() {
        return createTime;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public int getPlatformValue() {
        return platformValue;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public int getPrizeLevel() {
        return prizeLevel;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public void setPlatformValue(int platformValue) {
        this.platformValue = platformValue;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public void setPrizeLevel(int prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

   /**
    * Leaves every field at its default: null strings and zero numbers.
    */
   public PrizeInfo() {
    }

    /**
     * Sets only the image URL and level; name and creation time stay null and every other number
     * stays 0.
     */
    public PrizeInfo(String prizeImgUrl, int prizeLevel) {
        this.prizeImgUrl = prizeImgUrl;
        this.prizeLevel = prizeLevel;
    }
}
