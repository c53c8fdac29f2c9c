/*
 * Holds a single coin amount from sign-in, with Lombok-generated accessors.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class SignInfo {
    private long signGoldNum;
}
