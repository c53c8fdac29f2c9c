package com.dratavan.xchat_android_core.module_hall.team.bean;

import lombok.Data;

/**
 * How many public and private groups a hall may have, and how many members a group.
 */
@Data
public class HTeamChatLimit {
    private int publicMax;
    private int privateMax;
    private int memberMax;
}
