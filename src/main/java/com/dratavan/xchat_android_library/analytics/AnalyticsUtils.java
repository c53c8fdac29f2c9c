/*
 * Thin static wrappers that report analytics events through MobclickAgent with the application
 * context from BasicConfig, plus a helper that reads device identifiers through DeviceConfig.
 */
package com.dratavan.xchat_android_library.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {
    public AnalyticsUtils() {
    }

    public static void onEvent(String successKey, Map<String, String> params) {
        // Copies params into a new HashMap before passing it on; a null params map makes the
        // HashMap constructor throw NullPointerException.
        HashMap _params = new HashMap<>(params);
        MobclickAgent.onEvent(BasicConfig.INSTANCE.getAppContext(), successKey, _params);
    }

    public static void onEventWithObject(String successKey, Map<String, Object> params) {
        MobclickAgent.onEventObject(BasicConfig.INSTANCE.getAppContext(), successKey, params);
    }

    public static String[] getDeviceInfo(Context context) {
        // Slot 0 receives the device id and slot 1 the MAC. Both stay null when context is null,
        // and any slot not yet filled stays null when a lookup throws, since the exception is
        // swallowed.
        String[] deviceInfo = new String[2];

        try {
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return deviceInfo;
    }

}
