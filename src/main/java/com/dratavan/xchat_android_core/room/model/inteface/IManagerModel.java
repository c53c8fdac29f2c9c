/*
 * Contract for room administrators: listing, adding and removing managers, checking a user's role
 * in a room, and listing the rooms the current user manages. Results are RxJava Singles, except
 * for markManager, which reports through resultCallBack.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.selnerex.main.proto.PbCommon;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

public interface IManagerModel extends IModel {
    /**
     * Nested callback used by markManager and IRoomBaseModel.markManagerList; onSuccess gets the
     * room uid, user uid and a manager string, and onFailed gets a numeric code and a message.
     */
    public interface resultCallBack {
        void onSuccess(String roomUid, String uid, String manager);

        void onFailed(int code, String error);
    }

    Single<List<UserInfo>> getManagers(long uid);

    void markManager(String roomUid, String uid, boolean isAdd, resultCallBack callBack);


    /**
     * 获取我的管理员
     * @param page
     * @param pageSize
     */
    Single<ServiceResult<List<UserInfo>>> getMyManagers(int page, int pageSize);

    Single<PbCommon.PbHttpBizResp> getMyManagersFormPb(int page, int pageSize);

    Single<String> addManagerMember(long uid);

    Single<String> removeManagerMember(long uid);

    Single<Integer> getUserRoomRole(long roomUid, long uid);

    Single<Boolean> isManager(long uid);

    Single<String> ownQuitAdmin(long uid);

    Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize);

}
