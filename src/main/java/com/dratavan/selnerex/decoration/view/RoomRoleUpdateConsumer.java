package com.dratavan.selnerex.decoration.view;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * For each UserInfo it receives, asks the IMNetEaseManager singleton to update the current user's
 * room role; the contents of the info do not change what it does.
 */
class RoomRoleUpdateConsumer implements Consumer<UserInfo> {
    RoomRoleUpdateConsumer(MyHeadWearFragment fragment) {
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        IMNetEaseManager.get().updateMyRoomRole();
    }
}
