/*
 * Performs room administrator operations against the server. Most calls attach the current uid and
 * ticket from IAuthModel and run through RxHelper.handleSchedulers. They then turn the
 * ServiceResult into a value, or into a Throwable carrying the server message or a localized
 * network error string. The manager list can be loaded as JSON or as protobuf; getManagers decodes
 * a PbRoomMemberListResp from the data bytes of a PbHttpBizResp. markManager adapts the add and
 * remove Singles to a callback by subscribing to them itself.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.CheckManager;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ManagerModel extends BaseModel implements IManagerModel {
    /**
     * Created once in the constructor and reused for every request.
     */
    private ManagerModel.Api api;

    public ManagerModel() {
        api = RxNet.create(ManagerModel.Api.class);
    }


    @Override
    public Single<List<UserInfo>> getManagers(long roomUid) {
        // Only page 1 with a page size of 500 is requested; this method never asks for further
        // pages.
        PbHttpReq.PbHomeReq ph = PbHttpReq.PbHomeReq.newBuilder()
                .setPage(1)
                .setPageSize(500)
                .setRoomUid(roomUid)
                .setUid(roomUid)
                .build();
        return api.getMyManagersFromPb(PbRequestBody.create(ph))
                .compose(RxHelper.handleSchedulers())
                .flatMap(resp -> {
                    if (resp == null) {
                        return Single.error(new Throwable(getString(R.string.netword_error)));
                    } else if (resp.getCode() == 200) {
                        // The bytes in the data field are parsed as PbRoomMemberListResp. If the
                        // bytes are malformed, parseFrom throws, and the Single emits that as an
                        // error.
                        PbHttpResp.PbRoomMemberListResp pb = PbHttpResp.PbRoomMemberListResp.parseFrom(resp.getData());

                        if (pb == null) {
                            return Single.error(new Throwable(getString(R.string.netword_error)));
                        } else {
                            return Single.just(UserInfo.getManagerUserInfoListFormPbRoomMemberList(pb));
                        }
                    } else {
                        return Single.error(new Throwable(getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * 管理员主动退出,变成普通用户
     */
    @Override
    public Single<String> ownQuitAdmin(long uid) {
        // Sends the current user's uid and ticket; the uid argument is sent in the roomUid query
        // field of removeAdmin.
        return api.ownremoveAdmin(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket(),
                uid).compose(RxHelper.handleSchedulers())
                .flatMap(value -> {
                    // There are three outcomes. Success emits the server message, and a failure
                    // with a message emits that message as the error. Anything else, a null result
                    // or an empty message, falls back to the localized network error.
                    if (value != null && value.isSuccess()) {
                        return Single.just(value.getMessage());
                    } else if (value != null && !TextUtils.isEmpty(value.getMessage())) {
                        return Single.error(new Throwable(value.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.
                                getAppContext().getString(R.string.netword_error)));
                    }
                });
    }


    @Override
    public void markManager(String roomUid, String managerUid, boolean isAdd, resultCallBack cb) {
        // managerUid must parse as a long; otherwise Long.parseLong throws NumberFormatException
        // synchronously, before any request. roomUid is only passed back to the callback.
        if (isAdd) {
            addManagerMember(Long.parseLong(managerUid)).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Failures reach cb as code 500 with the error's message; cb may be null.
                    if (throwable != null && cb != null) {
                        cb.onFailed(500, throwable.getMessage());
                    }
                }
            }).doOnSuccess(new io.reactivex.functions.Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    //任命成功
                    if (cb != null) {
                        // Success reports an empty first argument plus the room and manager ids
                        // the caller gave, not the server's message.
                        cb.onSuccess("", roomUid, managerUid);
                    }
                }
            }).subscribe(s -> {}, throwable -> {});
        } else {
            // Same flow as the add branch, using the remove endpoint.
            removeManagerMember(Long.parseLong(managerUid)).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable != null && cb != null) {
                        cb.onFailed(500, throwable.getMessage());
                    }
                }
            }).doOnSuccess(new io.reactivex.functions.Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    //取消任命成功
                    if (cb != null) {
                        cb.onSuccess("", roomUid, managerUid);
                    }
                }
            }).subscribe(s -> {}, throwable -> {});
        }
    }


    @Override
    public Single<String> removeManagerMember(long uid) {
        // The current uid and ticket identify the operator, while the uid argument is the target
        // and is sent as managerUid.
        return api.removeManagerMember(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket(),
                uid).compose(RxHelper.handleSchedulers())
                .flatMap(value -> {
                    if (value != null && value.isSuccess()) {
                        return Single.just(value.getMessage());
                    } else if (value != null && !TextUtils.isEmpty(value.getMessage())) {
                        return Single.error(new Throwable(value.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.
                                getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<String> addManagerMember(long uid) {
        // Mirrors removeManagerMember against addManagerMember, with the same three-way result
        // mapping.
        return api.addManagerMember(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket(),
                uid).compose(RxHelper.handleSchedulers())
                .flatMap(value -> {
                    if (value != null && value.isSuccess()) {
                        return Single.just(value.getMessage());
                    } else if (value != null && !TextUtils.isEmpty(value.getMessage())) {
                        return Single.error(new Throwable(value.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.
                                getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<UserInfo>>> getMyManagers(int pageNum, int pageSize) {
        // Returns the raw ServiceResult, so callers must check success themselves; no ticket is
        // sent.
        return api.getMyManagers(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), pageNum,
                pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Boolean> isManager(long roomUid) {
        return api.isManager(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket(),
                roomUid).compose(RxHelper.handleSchedulers())
                .flatMap(value -> {
                    // A successful result with null data is treated like a failure and goes to the
                    // message branch or the network error branch.
                    if (value != null && value.isSuccess() && value.getData() != null) {
                        return Single.just(value.getData().isManager());
                    } else if (value != null && !TextUtils.isEmpty(value.getMessage())) {
                        return Single.error(new Throwable(value.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.
                                getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int pageNum, int pageSize) {
        // Returns the raw paged ServiceResult for the rooms the current user manages, without
        // unwrapping it.
        return api.getMyManageRooms(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket(),
                pageNum,
                pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Integer> getUserRoomRole(long roomSign, long userId) {
        // When the room id equals the user id and is non-zero, 1 is returned without a request.
        // For example, roomSign 1001 and userId 1001 give 1, while a roomSign of 0 always goes to
        // the server.
        if (roomSign != 0 && roomSign == userId)
            return Single.just(1);
        return api.getUserRoomRole(roomSign, userId)
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    // A failure carries the server message as is, with no fallback text.
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<PbCommon.PbHttpBizResp> getMyManagersFormPb(int pageNum, int pageSize) {
        // The current uid fills both roomUid and uid, and the caller's paging is passed through.
        // The PbHttpBizResp is returned undecoded, unlike in getManagers.
        PbHttpReq.PbHomeReq ph = PbHttpReq.PbHomeReq.newBuilder()
                .setPage(pageNum)
                .setPageSize(pageSize)
                .setRoomUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .build();
        return api.getMyManagersFromPb(PbRequestBody.create(ph)).compose(RxHelper.handleSchedulers());
    }


    /**
     * Most endpoints send their parameters as query strings, even on POST. Only
     * getMyManagersFromPb posts a protobuf body, and its leading slash makes Retrofit resolve it
     * from the host root rather than the base URL path.
     */
    public interface Api {


        @POST("room/member/removeManagerMember")
        Single<ServiceResult<String>> removeManagerMember(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("managerUid") long managerUid
        );

        @POST("/room/member/pb/getMyManagers")
        Single<PbCommon.PbHttpBizResp> getMyManagersFromPb(@Body PbRequestBody body);


        @POST("room/member/addManagerMember")
        Single<ServiceResult<String>> addManagerMember(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("managerUid") long managerUid
        );


        @GET("room/member/getMyManageRooms")
        Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("pageNum") int pageNum,
                @Query("pageSize") int pageSize
        );


        @GET("room/getUserRoomRole")
        Single<ServiceResult<Integer>> getUserRoomRole(
                @Query("roomUid") long roomUid,
                @Query("uid") long uid
        );

        @GET("room/member/getMyManagers")
        Single<ServiceResult<List<UserInfo>>> getMyManagers(@Query("uid") long uid,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize
        );

        @GET("room/member/isManager")
        Single<ServiceResult<CheckManager>> isManager(
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("roomUid") long roomUid
        );


        @POST("room/member/removeAdmin")
        Single<ServiceResult<String>> ownremoveAdmin(@Query("uid") long uid,
                                                     @Query("ticket") String ticket,
                                                     @Query("roomUid") long roomUid
        );


    }


}
