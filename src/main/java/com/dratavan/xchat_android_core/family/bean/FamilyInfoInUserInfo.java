/*
 * Holds a reduced family record embedded in user data; toFamilyInfo turns it into a full
 * FamilyInfo.
 */
package com.dratavan.xchat_android_core.family.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import lombok.Data;

/**
 * @des:简单的家族信息，用于用户信息中的字段
 */
@Data
public class FamilyInfoInUserInfo implements Serializable {
    private String familyId;
    private String familyName;
    private String familyIcon;
    private String memberCount;   //家族对应的成员数量

    /**
     * Converts through Gson JSON, so only fields with matching names carry over. memberCount "12"
     * parses into FamilyInfo's int field, a non-numeric string makes fromJson throw, and a null
     * value is left out of the JSON, so the count stays 0.
     */
    public FamilyInfo toFamilyInfo() {
        String familyInfoStr = new Gson().toJson(this);
        return new Gson().fromJson(familyInfoStr, FamilyInfo.class);
    }
}
