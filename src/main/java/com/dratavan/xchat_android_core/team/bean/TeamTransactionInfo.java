package com.dratavan.xchat_android_core.team.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: a team's weekly bill, its totals and one page of
 * records.
 */
@Data
public class TeamTransactionInfo {
    private double weekAmount;
    private double totalAmount;
    private List<TeamTransactionRecordInfo> weekRecords;
}
