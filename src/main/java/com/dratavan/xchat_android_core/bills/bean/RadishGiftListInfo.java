package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One page of bills, grouped by date: each map holds a date and its rows.
 */
@Data
public class RadishGiftListInfo {
    private List<Map<String, List<RadishGiftInfo>>> billList;
}
