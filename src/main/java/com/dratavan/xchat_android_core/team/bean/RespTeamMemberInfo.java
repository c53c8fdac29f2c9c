package com.dratavan.xchat_android_core.team.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: one page of a team's members and the team's
 * member count.
 */
@Data
public class RespTeamMemberInfo {
    private int count;
    private List<TeamMemberInfo> memberList;
}
