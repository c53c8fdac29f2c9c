/*
 * View contract for online room members: a member count labelled by type, and a page of
 * OnlineChatMember entries.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface OnlineMemberView extends IMvpBaseView {


    void showMemberCount(String type, int number);

    void showOnlineMembers(List<OnlineChatMember> list, int currentPage);
}
