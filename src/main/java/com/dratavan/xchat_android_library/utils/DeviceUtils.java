/*
 * Exposes the device model and turns NetworkUtils results into small integer codes.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {
    public static String getModel() {
        return Build.MODEL;
    }

    public static int getNetworkType(Context context) {
        return (NetworkUtils.getNetworkType(context) == 1) ?2:1;
    }
    public static int getOperatorType(Context context) {
        String op = NetworkUtils.getOperatorName(context);
        // Operator names CMCC, UNICOM and CTL map to 1, 2 and 3, and any other name maps to 4.
        return op.equals("CMCC")?1:op.equals("UNICOM")?2:op.equals("CTL")?3:4;
    }


}
