// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.sys.ScreenUtil).
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics().density + 0.5f);
    }

    /** The width of a dialog: 85% of the screen's shorter side. */
    public static int getDialogWidth() {
        DisplayMetrics dm = metrics();
        return (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.85f);
    }
}
