package com.dratavan.xchat_android_core.room.model.inteface;

import com.selnerex.main.proto.PbCommon;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.z;

import java.util.List;

public interface IManagerModel extends IModel {
    /**
     * Members of a nested interface are implicitly public and static, so the explicit public adds
     * nothing.
     */
    public interface resultCallBack {
        void onSuccess(String roomUid, String uid, String manager);

        void onFailed(int code, String error);
    }

    z<List<UserInfo>> getManagers(long uid);

    /**
     * Callers get results only through callBack, which passes roomUid, uid and manager back on
     * success.
     */
    void markManager2(String roomUid, String uid, boolean remove, resultCallBack callBack);


    /**
     * 获取我的管理员
     * @param page
     * @param pageSize
     */
    z<ServiceResult<List<UserInfo>>> getMyManagers(int page, int pageSize);

    /**
     * Same paging as getMyManagers, but yields the raw protobuf response, which the caller has to
     * unpack itself.
     */
    z<PbCommon.PbHttpBizResp> getMyManagersFormPb(int page, int pageSize);

    z<String> addManagerMember(long uid);

    z<String> removeManagerMember(long uid);

    z<Integer> getUserRoomRole(long roomUid, long uid);

    z<Boolean> isManager(long uid);

    z<String> ownQuitAdmin(long uid);

    z<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize);

}
