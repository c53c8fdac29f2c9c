/*
 * Static fallbacks an IRecyclerListener can return for its empty-state row: the shared no-data
 * string, read through BasicConfig, and the common no-data icon.
 */
package com.dratavan.selnerex.base.list;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * IRecyclerListener 的默认空数据提示和图标
 */
public final class RecyclerListenerDefaults {

    public static String getEmptyTips(IRecyclerListener listener) {
        return BasicConfig.INSTANCE.getString(R.string.no_data);
    }

    public static int getEmptyResId(IRecyclerListener listener) {
        return R.mipmap.ic_common_no_data;
    }
}
