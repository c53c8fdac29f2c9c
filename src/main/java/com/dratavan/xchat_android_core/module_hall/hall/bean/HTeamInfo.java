package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A hall group: tid is its chat's id, chatId the server's id of the group. type 1 public, 2
 * private; role is the asking user's (1 owner, 2 manager, 3 member); promptStatus is whether the
 * user gets its message notices.
 */
@Data
public class HTeamInfo implements Serializable {
    private long chatId;
    private String tid;
    private long hallId;
    private String name;
    private String icon;
    private String notice;
    private int type;
    private int role;
    private int memberCount;
    private boolean promptStatus;
    private List<String> memberAvatars;
    private List<String> managerAvatars;
}
