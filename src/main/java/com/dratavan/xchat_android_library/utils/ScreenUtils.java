/*
 * Converts dp to pixels with the current display density, and reports the screen size in pixels
 * from the same display metrics.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dip2px(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp, Context context) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 10dp
        // at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dip2px(dp, context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
