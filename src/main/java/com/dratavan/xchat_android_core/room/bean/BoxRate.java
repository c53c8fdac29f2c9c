/*
 * Lombok data holder pairing a prize name with its display rate text.
 */
package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

@Data
public class BoxRate {

    private String prizeName;
    private String showRate;
}
