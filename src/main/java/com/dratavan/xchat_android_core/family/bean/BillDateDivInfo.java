package com.dratavan.xchat_android_core.family.bean;

import lombok.Data;

/**
 * The month header of the family currency bill list, with the month's totals.
 */
@Data
public class BillDateDivInfo {
    private String moneyName;
    private String date;
    private double income;
    private double expend;
}
