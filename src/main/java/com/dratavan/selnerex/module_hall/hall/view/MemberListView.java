/*
 * Callbacks of the member list screen: a request to reload, the loaded permissions or their
 * failure text, and the success or failure message for quitting the hall and for removing a
 * member.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface MemberListView extends IMvpBaseView {
    void onReloadDate();

    void onGetAuthsSuccess(List<AuthInfo> authInfoList);

    void onGetAuthsFail(String str);

    void onQuitHallSuccess(String message);

    void onQuitHallFail(String message);

    void onRemoveMemberSuccess(String message);

    void onRemoveMemberFail(String message);
}
