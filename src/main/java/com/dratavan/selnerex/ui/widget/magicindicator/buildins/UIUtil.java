package com.dratavan.selnerex.ui.widget.magicindicator.buildins;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * dp to pixels and screen width for the tab indicators.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
