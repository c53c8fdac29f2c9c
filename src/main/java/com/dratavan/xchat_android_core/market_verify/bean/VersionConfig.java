package com.dratavan.xchat_android_core.market_verify.bean;

import lombok.Data;

/**
 * The version's market-review state from the server: status 2 means the version is under review.
 */
@Data
public class VersionConfig {
    private int status;
}
