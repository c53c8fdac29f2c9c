package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.util.List;

import lombok.Data;

/**
 * One page of family currency records, grouped by month.
 */
@Data
public class TradeMoneyRecord {
    private List<MonthlyRecord> recordMonVos;
}
