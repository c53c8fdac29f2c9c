package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One record of a team's weekly bill: who, from where, how much, when (epoch milliseconds).
 */
@Data
public class TeamTransactionRecordInfo implements Serializable {
    private long uid;
    private String avatar;
    private String nick;
    private String source;
    private double amount;
    private long time;
}
