/*
 * Extends the room-message contract with replacing or clearing the shown member list.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public interface RoomMemberView extends RoomMessageView {

    void showMembers(List<UserInfo> members);

    void clearMembers();
}
