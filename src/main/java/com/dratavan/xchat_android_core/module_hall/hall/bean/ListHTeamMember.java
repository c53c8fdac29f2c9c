package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.util.List;

import lombok.Data;

/**
 * One page of a hall group's members, with the group's member, muted and manager counts.
 */
@Data
public class ListHTeamMember {
    private int count;
    private int muteCount;
    private int managerCount;
    private List<HTeamMember> members;
}
