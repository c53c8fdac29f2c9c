/*
 * Extends UserInfo with one in-room flag; Lombok @Data generates its accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

@Data
public class ActiveUser extends UserInfo {
    /**
     * 是否在房间
     */
    private boolean inRoom;
}
