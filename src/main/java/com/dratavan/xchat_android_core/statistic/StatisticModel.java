/*
 * Keeps a list of registered statistic services and forwards each event to every one of them in
 * registration order. The event entry points put eventId and eventLabel into a parameter map and
 * hand it to the private onEvent, which does the fan-out. Registration is optional: with no
 * service added, events are silently dropped.
 */
package com.dratavan.xchat_android_core.statistic;

import android.content.Context;
import androidx.annotation.Keep;

import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计入口，把事件分发给所有已注册的统计服务
 */
@Keep
public class StatisticModel {

    /**
     * Stays null until the first addStatService; the empty check in onEvent covers that case.
     */
    private List<IStatService> statServiceList;

    void onResume(final Context context) {
    }

    void onPause(final Context context) {
    }

    public void addStatService(IStatService statService) {
        if (statServiceList == null) {
            statServiceList = new ArrayList<>();
        }
        // Duplicates are not filtered, so a service added twice is called twice for each event.
        statServiceList.add(statService);
    }

    private void onEvent(String eventId, Map<String, String> map) {
        if (CollectionUtils.isEmpty(statServiceList)) {
            return;
        }

        for (IStatService statService : statServiceList) {
            statService.onEvent(eventId, map);
        }
    }

    void onEventEnd(Context context, String eventId, String eventLabel, Map<String, String> map) {
        // The caller's map is written into, not copied: any existing eventId or eventLabel keys
        // are overwritten and remain changed after the call.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("eventId", eventId);
        map.put("eventLabel", eventLabel);
        onEvent(eventId, map);
    }

    void onEventStart(Context context, String eventId, String eventLabel) {
        Map<String, String> map = new HashMap<>();
        map.put("eventId", eventId);
        map.put("eventLabel", eventLabel);
        onEvent(eventId, map);
    }

    void onEvent(Context context, String eventId, String eventLabel, Map<String, String> map) {
        if (map == null) map = new HashMap<>();
        map.put("eventId", eventId);
        map.put("eventLabel", eventLabel);
        onEvent(eventId, map);
    }

    void onPageEnd(Context context, String pageName) {
    }

    void onPageStart(Context context, String pageName) {
    }
}
