/*
 * Adds a paged list of full UserInfo entries to the online-member contract.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public interface OnlineMemberListView extends OnlineMemberView {

    void showOnlineMemberList(List<UserInfo> list, int currentPage);
}
