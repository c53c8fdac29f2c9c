package com.dratavan.xchat_android_core.withdraw.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class ExchangerInfo {
    public double diamondNum;
}
