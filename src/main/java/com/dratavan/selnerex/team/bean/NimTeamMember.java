package com.dratavan.selnerex.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A group member handed back by a member picker: the group's id, the member's account (uid) and
 * nickname in the group.
 */
@Data
public class NimTeamMember implements Serializable {
    private String tid;
    private String account;
    private String teamNick;
}
