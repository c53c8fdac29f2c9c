/*
 * Contract for a room's blacklist: paging blacklisted users, marking or unmarking one, blocking by
 * numeric ids and checking whether a user is blacklisted in a room.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

public interface IBlackModel {
    Single<List<UserInfo>> getBlackUsers(int page, int pageSize);

    void markRoomBlackUser(String roomUid, String uid, boolean noTalking, BlackModel.resultCallBack callBack);

    Single<String> blockUser(long roomUid, long operateUid, boolean isBlock);

    Single<Boolean> isBlackInRoom(long roomUid, long uid);
}
