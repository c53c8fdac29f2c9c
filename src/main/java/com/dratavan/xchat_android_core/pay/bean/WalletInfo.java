package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class WalletInfo {
    private long goldNum;
    private long nobleGoldNum;
    private String radishGoldNum;
    private boolean crystalSwitch;
    private String diamondNum;
    private String crystalNum;
    private String crystalRate;
    private boolean nobleCoinFreeze;
    private String nobleCoinsExpired;
    private boolean nobleCoinEnable;
    private long amount;
}
