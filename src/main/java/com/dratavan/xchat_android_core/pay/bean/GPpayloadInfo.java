package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * The order the server opens for a charge; its record id goes to the store as the developer
 * payload.
 */
@Data
public class GPpayloadInfo {
    private String recordId;
}
