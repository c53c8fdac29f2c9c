/*
 * Plain holder for a gold amount, a key count and a key price, with getters and setters only; gold
 * is a double while count and price are ints.
 */
package com.dratavan.xchat_android_core.room.bean;

public class KeyInfo {

    private double goldNum;
    private int keyNum;
    private int keyPrice;

    public double getGoldNum() {
        return goldNum;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public int getKeyPrice() {
        return keyPrice;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public void setKeyPrice(int keyPrice) {
        this.keyPrice = keyPrice;
    }
}
