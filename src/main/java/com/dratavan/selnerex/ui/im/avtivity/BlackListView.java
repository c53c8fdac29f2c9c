package com.dratavan.selnerex.ui.im.avtivity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

/**
 * showError gets a failure; showBlackList gets the loaded users.
 */
public interface BlackListView extends IMvpBaseView {
    void showError(Throwable throwable);
    void showBlackList(List<UserInfo> users);
}
