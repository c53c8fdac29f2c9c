package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen size. The context taken by init is used by callers that pass none.
 */
public class DensityUtils {

    private static Context appContext;

    private DensityUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, double dp) {
        return (int) (dp * metrics(context).density + 0.5);
    }

    public static int dpToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        Context source = context != null ? context : appContext;
        return source != null ? source.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }
}
