/*
 * Callbacks for a member list: showMembers receives the loaded list, and showError receives the
 * failure text instead.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface AdminListView extends IMvpBaseView {
    void showMembers(List<MemberInfo> memberInfoList);

    void showError(String errorMsg);
}
