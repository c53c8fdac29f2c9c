// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.wrapper.NimToolBarOptions): a
// toolbar with a back button.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        navigateId = android.R.drawable.ic_media_previous;
        isNeedNavigate = true;
    }
}
