package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it. nobleGoldNum and nobleCoinsExpired (a time in
 * milliseconds) come as text.
 */
@Data
public class WalletInfo {
    public double goldNum;
    public String nobleGoldNum;
    public double radishGoldNum;
    public double chargeGoldNum;
    private boolean crystalSwitch;
    public double diamondNum;
    private double crystalNum;
    private double crystalRate;
    private boolean nobleCoinFreeze;
    private String nobleCoinsExpired;
    private boolean nobleCoinEnable;
    private int amount;
}
