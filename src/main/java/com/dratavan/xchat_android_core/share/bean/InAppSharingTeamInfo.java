package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An in-app share card of a team.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingTeamInfo extends InAppSharingInfo<TeamInfo> {
}
