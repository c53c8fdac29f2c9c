package com.dratavan.xchat_android_core.room.pk.bean.request;

import lombok.Data;

/**
 * One entry of the joinUsers JSON sent when a PK begins: the member's uid and team id.
 */
@Data
public class CreatePKMember {
    private String uid;
    private int type;
}
