package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: one product of the charge list.
 */
@Data
public class ChargeBean {
    public String chargeProdId;
    public String prodName;
    private long money;
}
