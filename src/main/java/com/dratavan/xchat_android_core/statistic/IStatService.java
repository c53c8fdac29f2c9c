package com.dratavan.xchat_android_core.statistic;

import java.util.Map;

/**
 * StatisticModel calls this on every registered service with a non-null map already holding
 * eventId and eventLabel.
 */
public interface IStatService {

    /**
     * 统计事件
     *
     * @param eventId 事件ID
     * @param params  其他参数
     */
    void onEvent(String eventId, Map<String, String> params);
}
