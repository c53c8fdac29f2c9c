/*
 * Forwards dp-to-pixel conversion to DensityUtils, keeping its rounding and context fallback.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
