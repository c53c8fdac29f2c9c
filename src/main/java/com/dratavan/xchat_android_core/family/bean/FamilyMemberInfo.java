/*
 * Bean for one family member: profile, money, position and nested noble and level objects; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.family.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class FamilyMemberInfo implements Serializable {
    public static final int LEVEL_MEMBER = 0;
    public static final int LEVEL_ADMIN = 5;
    public static final int LEVEL_PATRIARCH = 10;
    private long uid;
    private String name;
    private String icon;
    private int position;
    private long money;
    private long selnerexNo;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect(); it starts false.
     */
    private boolean isSelect = false;
    private int gender;
    private long birth;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
}
