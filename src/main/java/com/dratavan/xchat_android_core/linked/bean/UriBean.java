/*
 * Lombok data holder with accessors for room, share, type, new-user, family and channel values.
 */
package com.dratavan.xchat_android_core.linked.bean;

import lombok.Data;

@Data
public class UriBean {

    private String roomuid;
    private String shareUid;
    private String type;
    private boolean isNewUser;
    private String familyId;
    private String channel;
}
