/*
 * Converts dp to pixels and reads screen width from display metrics. The metrics come from the
 * passed context, else the one stored by init, else the system resources, so a call before init or
 * with null still returns a value. All dp overloads funnel into dip2px(Context, float).
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversions on the screen's density.
 */
public final class DensityUtils {

    private static Context appContext;

    private DensityUtils() {
    }

    public static void init(Context context) {
        // The application context is kept so the static field does not hold on to an activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : appContext;
        return c != null ? c.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75 is
        // 27.5, giving 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, double dp) {
        return dip2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }
}
