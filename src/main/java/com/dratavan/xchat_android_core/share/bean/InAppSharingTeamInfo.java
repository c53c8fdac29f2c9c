package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class InAppSharingTeamInfo {
    private TeamInfo info;
    private String title;
    private String avatar;
    private String actionName;
    private int routerType;
    private String routerValue;
}
