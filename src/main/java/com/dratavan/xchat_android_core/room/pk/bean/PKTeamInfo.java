package com.dratavan.xchat_android_core.room.pk.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One team of a PK: its id (1 blue, 2 red), score, members, MVP uid and its protector (top sender) with that one's score.
 */
@Data
public class PKTeamInfo implements Serializable {
    private int team;
    private double score;
    private List<PKTeamMember> teamMembers;
    private String mvp;
    private UserInfo protector;
    private double protecScore;
}
