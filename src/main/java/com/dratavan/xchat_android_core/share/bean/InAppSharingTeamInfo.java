package com.dratavan.xchat_android_core.share.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class InAppSharingTeamInfo {
    private TeamInfo info;
    private !TextUtils[...] : "" avatar;
    private int routerType;
    private String routerValue;
}
