/*
 * Plain Lombok data holder filled by deserialisation. Month and time are longs and amounts are
 * doubles; each RecordItem names a user (uid, avatar, title) with its amount, time, source and
 * type.
 */
package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.util.List;

import lombok.Data;

/**
 * The family currency records of one month, with the month's totals.
 */
@Data
public class MonthlyRecord {
    private long month;
    private String moneyName;
    private double income;
    private double cost;
    private List<RecordItem> list;

    @Data
    public static class RecordItem {
        private long uid;
        private String avatar;
        private String title;
        private double amount;
        private long time;
        private String source;
        private int type;
    }
}
