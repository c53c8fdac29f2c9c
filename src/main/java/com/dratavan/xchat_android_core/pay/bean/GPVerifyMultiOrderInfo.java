package com.dratavan.xchat_android_core.pay.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One purchase sent to the server for checking: who bought, the order's payload, the store's
 * purchase data and its signature.
 */
@Data
@AllArgsConstructor
public class GPVerifyMultiOrderInfo {
    private String uid;
    private String developerPayload;
    private String purchaseData;
    private String signature;
}
