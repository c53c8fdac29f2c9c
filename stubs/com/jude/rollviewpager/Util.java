// Stand-in for RollViewPager (com.jude.rollviewpager.Util).
package com.jude.rollviewpager;

import android.content.Context;

public final class Util {
    private Util() {
    }

    public static int dip2px(Context ctx, float dpValue) {
        return (int) (dpValue * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
