/*
 * Static helpers for view sizing. The dp conversions and the screen width delegate to
 * DensityUtils, while the navigation-bar checks look up the platform's own android resources by
 * name.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.content.Context;
import android.content.res.Resources;

import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * dp to pixel conversion, screen width and the navigation bar, for the room and marquee views.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dip2px, dp2px and dpToPx with a context are the same call under different names.
     */
    public static int dip2px(Context context, double dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return DensityUtils.dip2px(context, dp);
    }

    /** With the system's density, for callers that hold no context. */
    public static int dp2px(double dp) {
        return DensityUtils.dip2px(null, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, so the device reports no
        // bar instead of throwing.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Falls back to 0 px when the platform doesn't define the dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
