/*
 * Supplies invite candidates by reusing RoomBaseModel's getOnlineUser, so start is used as a page
 * number for 50-user pages.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.room.model.inteface.IRoomInviteModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

public class RoomInviteModel extends RoomBaseModel implements IRoomInviteModel {
    @Override
    public Single<List<UserInfo>> getPageMembers(int start) {
        return getOnlineUser(start);
    }
}
