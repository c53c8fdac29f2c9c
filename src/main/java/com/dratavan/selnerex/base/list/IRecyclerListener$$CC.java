/*
 * Static functions that return the same empty-state text and icon as IRecyclerListener's default
 * methods; the _this argument is not read.
 */
package com.dratavan.selnerex.base.list;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public abstract class IRecyclerListener$$CC {
    public static String getEmptyTips(IRecyclerListener _this) {
        return BasicConfig.INSTANCE.getString(R.string.no_data);
    }

    public static int getEmptyResId(IRecyclerListener _this) {
        return R.mipmap.ic_common_no_data;
    }
}
