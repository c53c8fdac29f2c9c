/*
 * Lombok bean holding userGold and minGold as strings rather than numbers; unlike its neighbours
 * it is not Serializable.
 */
package com.dratavan.xchat_android_core.gift.bean;

import lombok.Data;

@Data
public class GoldGiftNumBean {
    private String userGold;
    private String minGold;
}
