package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: noble bills grouped by date.
 */
@Data
public class NobleBillListInfo {
    public List<Map<String, List<NobleBillInfo>>> billList;

    @Data
    public static class NobleBillInfo {
        private String optStr;
        private String payStr;
        private long recordTime;
    }
}
