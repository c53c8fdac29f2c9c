package com.dratavan.xchat_android_core.family.bean;

import lombok.Data;

/**
 * A group chat of a family: exists tells whether the user is already in it, verify whether joining
 * needs approval.
 */
@Data
public class FamilyGroupInfo {
    private long id;
    private String tid;
    private String name;
    private String icon;
    private int memberCount;
    private boolean exists;
    private boolean verify;
}
