package com.dratavan.selnerex.ui.im.avtivity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

/**
 * showError gets a failure; showBlackList gets the loaded users (the list screen); the join and
 * remove results tell the screen of one user (AddBlackListActivity) how its change went. Each
 * screen takes the calls it shows.
 */
public interface BlackListView extends IMvpBaseView {
    default void showError(Throwable throwable) {
    }

    default void showBlackList(List<UserInfo> users) {
    }

    default void onJoinBlackListResult(boolean success) {
    }

    default void onRemoveBlackListResult(boolean success) {
    }
}
