/*
 * Carries whether the charm calculator is on, stored as an int flag, and the uid of whoever
 * started it. packData writes both into JSON. parseData restores each one only when its key is
 * present.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CalculatorAttachment extends CustomAttachment {

    private int hasOpenCharmCalculator; // 是否开启了魅力计算器: 0:未开启 1:已开启
    private long sponsor; // 发起者uid

    public CalculatorAttachment(int type, int subType) {
        super(type, subType);
    }

    public int getHasOpenCharmCalculator() {
        return hasOpenCharmCalculator;
    }

    public void setHasOpenCharmCalculator(int hasOpenCharmCalculator) {
        this.hasOpenCharmCalculator = hasOpenCharmCalculator;
    }

    public long getSponsor() {
        return sponsor;
    }

    public void setSponsor(long sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Only exactly 1 counts as on; 0, or any other value such as 2, reads as off.
     */
    public boolean isOpenCharmCalculator() {
        return getHasOpenCharmCalculator() == 1;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hasOpenCharmCalculator", hasOpenCharmCalculator);
        jsonObject.put("sponsor", sponsor);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data == null) {
            return;
        }

        // Keys are checked one by one, so a payload holding only sponsor keeps the flag value that
        // was already there.
        if (data.containsKey("hasOpenCharmCalculator")) {
            this.hasOpenCharmCalculator = data.getInteger("hasOpenCharmCalculator");
        }

        if (data.containsKey("sponsor")) {
            // Read as a long, so uids beyond the int range keep their full value.
            this.sponsor = data.getLong("sponsor");
        }
    }
}
