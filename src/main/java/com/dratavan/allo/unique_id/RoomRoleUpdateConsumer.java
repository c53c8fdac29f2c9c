/*
 * RxJava consumer that ignores the user info it receives and asks the IM manager singleton to
 * update the current user's room role.
 */
package com.dratavan.allo.unique_id;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

class RoomRoleUpdateConsumer implements Consumer<UserInfo> {
    @Override
    public void accept(UserInfo userInfo) throws Exception {
        IMNetEaseManager.get().updateMyRoomRole();
    }
}
