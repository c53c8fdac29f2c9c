package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import lombok.Data;

/**
 * The family currency summary: balance, the currency's name, the user's position in the family
 * and the income and cost totals.
 */
@Data
public class FamilyMoneyManagementInfo {
    private double totalAmount;
    private String moneyName;
    private int position;
    private IncomeAndCost incomeAndCost;

    @Data
    public static class IncomeAndCost {
        private double income;
        private double cost;
    }
}
