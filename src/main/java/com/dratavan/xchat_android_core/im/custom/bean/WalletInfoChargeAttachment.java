/*
 * Carries a WalletInfo in a custom attachment using fastjson both ways. packData turns walletInfo
 * into a JSON string and back into a JSONObject, and parseData maps the JSONObject's text onto a
 * new WalletInfo.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

public class WalletInfoChargeAttachment extends CustomAttachment {


    private WalletInfo walletInfo;
    public WalletInfoChargeAttachment(int first, int second) {
        super(first, second);
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(walletInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each parse replaces walletInfo with a new object instead of updating the old one.
        walletInfo = JSON.parseObject(data.toJSONString(), WalletInfo.class);
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }
}
