/*
 * Contract for showing one user's info, with an isInit flag, follow state per position, a user
 * list, and a signal that the list has ended.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface RoomUserView extends IMvpBaseView {

    void showUserInfo(UserInfo userInfo, boolean isInit);

    void showFollowState(int position, String msgType, boolean follow);

    void showUserList(List<UserInfo> list);

    void onUserListEnd();
}
