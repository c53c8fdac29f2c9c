package com.dratavan.xchat_android_core.family.bean.response.familyPlaza;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import java.util.List;

import lombok.Data;

/**
 * One page of families from the family list and search endpoints.
 */
@Data
public class RespFamily {
    private List<FamilyInfo> familys;
}
