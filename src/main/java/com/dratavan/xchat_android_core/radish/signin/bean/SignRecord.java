/*
 * Holds whether today's sign-in is done; Lombok generates its accessors.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class SignRecord {
    /**
     * 为true表示今天已经签到
     */
    boolean todaySigned;
}
