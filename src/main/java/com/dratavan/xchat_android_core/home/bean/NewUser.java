/*
 * Adds a following flag to the user info fields, with Lombok generating its accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

@Data
public class NewUser extends UserInfo {
    private boolean following;
}
