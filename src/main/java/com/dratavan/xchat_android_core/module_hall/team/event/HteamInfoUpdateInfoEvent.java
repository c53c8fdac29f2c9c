package com.dratavan.xchat_android_core.module_hall.team.event;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Posted on the event bus when a hall group's details were loaded again.
 */
@Data
@AllArgsConstructor
public class HteamInfoUpdateInfoEvent {
    private HTeamInfo data;
}
