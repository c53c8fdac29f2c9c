// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver).
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
