// Stand-in for Umeng (com.umeng.commonsdk.statistics.common.DeviceConfig): the device's ids as the
// platform gives them.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps have not been given the MAC address since Android 6; the platform's fixed answer. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
