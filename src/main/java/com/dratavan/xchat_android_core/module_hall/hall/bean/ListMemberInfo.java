package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.util.List;

import lombok.Data;

/**
 * One page of a hall's members; count is the hall's member total.
 */
@Data
public class ListMemberInfo {
    private int count;
    private List<MemberInfo> members;
}
