/*
 * Lombok @Data generates accessors, equals, hashCode and toString for the two fields.
 */
package com.dratavan.xchat_android_core.auth.entity;

import lombok.Data;

@Data
public class InstagramInfo {

    private String access_token;
    private String user_id;
}
