package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class ChargeBean {
    private long money;
}
