/*
 * Holds a gold total as text plus a message; Lombok supplies accessors.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import lombok.Data;

@Data
public class RewardInfo {

    private String totalGoldNum;
    private String msg;
}
