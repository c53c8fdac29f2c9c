/*
 * Builds a store purchase from the purchase data JSON and its signature, reading each field with
 * JSONObject's opt getters. Absent keys therefore give empty strings or zero instead of errors,
 * and only text that is not valid JSON throws. The raw JSON and the signature are kept as given,
 * and the verification result is the only field set after construction.
 */
package com.dratavan.xchat_android_core.pay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase, read from the purchase data JSON the store hands back with its signature.
 */
public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;
    /**
     * Kept exactly as received rather than rebuilt from the parsed fields, since a signature
     * applies to the precise text it was made over.
     */
    private final String originalJson;
    private final String signature;
    /**
     * Not final and null until setVerifyOrderInfo is called with the result of checking this
     * purchase.
     */
    private GPVerifyOrderInfo verifyOrderInfo;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // Reads the "token" key, falling back to "purchaseToken" when "token" is absent; with
        // neither key present, the token is the empty string.
        token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public GPVerifyOrderInfo getVerifyOrderInfo() {
        return verifyOrderInfo;
    }

    public void setVerifyOrderInfo(GPVerifyOrderInfo verifyOrderInfo) {
        this.verifyOrderInfo = verifyOrderInfo;
    }
}
