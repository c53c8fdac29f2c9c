// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.team.model.Team): a plain team value.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public class Team implements Serializable {
    private String id;
    private String name;
    /**
     * In this stub a new team is Advanced and counts as the user's own team until set otherwise;
     * the NIM SDK reads both from the team's data.
     */
    private TeamTypeEnum type = TeamTypeEnum.Advanced;
    private int memberCount;
    private boolean myTeam = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public void setType(TeamTypeEnum type) {
        this.type = type;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }
}
