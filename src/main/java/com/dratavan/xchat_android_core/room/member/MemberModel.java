/*
 * Sends room-member requests to the server and turns the replies into RxJava streams for the UI.
 * Each call reads the current uid from IAuthModel at call time, and most calls also read the
 * ticket; each applies RxHelper.handleSchedulers. Most calls then flatMap the reply into either a
 * value or an error whose message is the server's text, with the localized netword_error string as
 * the fallback. The member-list and unread-count calls also write their results into the shared
 * AvRoomDataManager singleton, so subscribing updates room state that other code reads. Two
 * refresh flags hold state between screens without any request behind them.
 */
package com.dratavan.xchat_android_core.room.member;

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
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberPendingResult;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberResult;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberUnReadNum;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MemberModel extends BaseModel implements IMemberModel {

    /**
     * One Retrofit proxy per model instance, made by RxNet.create and used by every request
     * method.
     */
    private Api api = RxNet.create(Api.class);
    /**
     * Plain fields with no synchronization that default to false; this class writes them only in
     * the setters and reads them only in the getters.
     */
    private boolean  isRefreshMemberList;
    private boolean  isRefreshPendingList;


    /**
     * Passes operation 2 to approveOrRefuseByOwner; denySomeoneJoinTheRoom differs only in passing
     * 3. The reply is checked in three steps. A success emits the server message, not the data. A
     * failure with a non-empty message errors with that message. A null reply or an empty message
     * errors with the localized netword_error text.
     */
    @Override
    public Observable<String> allowSomeoneJoinTheRoom(long memberUid) {
        return api.approveOrRefuseByOwner(memberUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket(), 2)
                .compose(RxHelper.handleSchedulers())
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                        return Observable.just(stringServiceResult.getMessage());
                    } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                        return Observable.error(new Throwable(stringServiceResult.getMessage()));
                    } else {
                        return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * Uses the same three-way mapping as allowSomeoneJoinTheRoom, written as an anonymous
     * Function. The count is cleared on the server only; AvRoomDataManager's red tip number is
     * left unchanged until getMemberUnReadNum runs again.
     */
    @Override
    public Observable<String> clearApplyUnreadNum() {
        return api.clearApplyUnreadNum(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return Observable.just(stringServiceResult.getMessage());
                        } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                            return Observable.error(new Throwable(stringServiceResult.getMessage()));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * Same mapping as allowSomeoneJoinTheRoom, with operation 3, so a rejected or empty reply ends
     * as netword_error unless the server supplied a message.
     */
    @Override
    public Observable<String> denySomeoneJoinTheRoom(long memberUid) {
        return api.approveOrRefuseByOwner(memberUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket(), 3)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return Observable.just(stringServiceResult.getMessage());
                        } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                            return Observable.error(new Throwable(stringServiceResult.getMessage()));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * On success with data, the unread count is first stored in AvRoomDataManager as the red tip
     * number, and then the whole object is emitted. A success with null data and any failure both
     * end in netword_error, because this method never uses the server's message.
     */
    @Override
    public Observable<RoomMemberUnReadNum> getMemberUnReadNum() {
        return api.getMemberUnReadNum(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomMemberUnReadNum>, ObservableSource<RoomMemberUnReadNum>>() {
                    @Override
                    public ObservableSource<RoomMemberUnReadNum> apply(ServiceResult<RoomMemberUnReadNum> roomMemberUnReadNumServiceResult) throws Exception {
                        if (roomMemberUnReadNumServiceResult != null && roomMemberUnReadNumServiceResult.isSuccess()) {
                            if (roomMemberUnReadNumServiceResult.getData() != null) {
                                // The emitted value does not depend on the manager, so a null
                                // manager only skips the red-tip update.
                                if (AvRoomDataManager.get() != null) {
                                    AvRoomDataManager.get().setRedTipNum(roomMemberUnReadNumServiceResult.getData().getUnreadCount());
                                }
                                return Observable.just(roomMemberUnReadNumServiceResult.getData());
                            } else
                                return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * Sends a protobuf PbHomeReq holding the room uid, page and page size as the request body;
     * this method attaches no uid or ticket. The reply is a generic PbHttpBizResp whose data bytes
     * hold the actual payload.
     */
    @Override
    public Observable<List<RoomMemberInfo>> getRoomMemberList(long roomUid, int pageNum, int pageSize) {
        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder().setRoomUid(roomUid).setPage(pageNum)
                .setPageSize(pageSize).build();
        // PbRequestBody.create wraps the built message for the @Body parameter of
        // getMemberListV2FormPb.
        return api.getMemberListV2FormPb(PbRequestBody.create(req))
                .compose(RxHelper.handleSchedulers())
                .flatMap((PbCommon.PbHttpBizResp pbRep) -> {
                    if (pbRep == null) {
                        return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    } else if (pbRep.getCode() == 200) {
                        PbHttpResp.PbRoomMemberJoinVoResp resp = PbHttpResp.PbRoomMemberJoinVoResp.parseFrom(pbRep.getData());
                        RoomMemberResult roomMemberResult = RoomMemberResult.BuildRoomMemberResultFormPb(resp);
                        //这里不用ServiceResult
                        if (roomMemberResult == null) {
                            // A null conversion result errors with the server message, or with
                            // netword_error when that message is empty.
                            return Observable.error(new Throwable(TextUtils.isEmpty(pbRep.getMessage()) ? BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error) : pbRep.getMessage()));
                        } else {
                            // The room-wide counts and the viewer's role are written before the
                            // list is emitted, so code reading them in onNext already sees this
                            // page's values.
                            if (AvRoomDataManager.get() != null) {
                                AvRoomDataManager.get().setMaxNum(roomMemberResult.getMaxNum());
                                AvRoomDataManager.get().setRoomRole(roomMemberResult.getRoomRole());
                                AvRoomDataManager.get().setTotalNum(roomMemberResult.getTotalNum());
                            }
                            // Managers are placed before joined members: for example, 2 managers
                            // and 18 joiners give a 20-item list with the managers at indexes 0
                            // and 1. A null or empty sublist is skipped, so a page with neither
                            // emits an empty list rather than an error.
                            List<RoomMemberInfo> list = new ArrayList<>();
                            if (!CollectionUtils2.isEmpty(roomMemberResult.getManagerList())) {
                                list.addAll(roomMemberResult.getManagerList());
                            }
                            if (!CollectionUtils2.isEmpty(roomMemberResult.getJoinList())) {
                                list.addAll(roomMemberResult.getJoinList());
                            }
                            return Observable.just(list);
                        }
                    } else {
                        // Any code other than 200 errors with the server message, or with
                        // netword_error when it is empty.
                        return Observable.error(new Throwable(TextUtils.isEmpty(pbRep.getMessage()) ? BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error) : pbRep.getMessage()));
                    }
                });
    }

    /**
     * Merges pending applications and the application history into one list, with applications
     * first. The list is wrapped in a new ServiceResult that copies the original code and message,
     * so callers still see the server's metadata.
     */
    @Override
    public Observable<ServiceResult<List<RoomMemberInfo>>> getRoomMemberPendingList(long roomUid, int page, int pageSize) {
        return api.getMemberPendingList(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket()
                , page, pageSize)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomMemberPendingResult>, ObservableSource<ServiceResult<List<RoomMemberInfo>>>>() {
                    @Override
                    public ObservableSource<ServiceResult<List<RoomMemberInfo>>> apply(ServiceResult<RoomMemberPendingResult> result) throws Exception {
                        if (result == null) {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        } else if (result.isSuccess()) {
                            List<RoomMemberInfo> list = new ArrayList<>();
                            // Null data or a null or empty sublist is skipped, so a successful
                            // reply without data still emits a ServiceResult holding an empty
                            // list.
                            if (result.getData() != null && !CollectionUtils2.isEmpty(result.getData().getApplyList())) {
                                list.addAll(result.getData().getApplyList());
                            }
                            if (result.getData() != null && !CollectionUtils2.isEmpty(result.getData().getApplyRecordList())) {
                                list.addAll(result.getData().getApplyRecordList());
                            }
                            ServiceResult<List<RoomMemberInfo>> serviceResult = new ServiceResult<>();
                            serviceResult.setData(list);
                            serviceResult.setCode(result.getCode());
                            serviceResult.setMessage(result.getMessage());
                            return Observable.just(serviceResult);
                        } else {
                            // Unlike the String actions, this failure reads getErrorMessage rather
                            // than getMessage, and falls back to netword_error when that is empty.
                            return Observable.error(new Throwable(TextUtils.isEmpty(result.getErrorMessage()) ? BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error) : result.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public boolean isRefreshMemberList() {
        return isRefreshMemberList;
    }

    @Override
    public boolean isRefreshPendingList() {
        return isRefreshPendingList;
    }

    /**
     * Calls removeMember with the member's uid plus the current uid and ticket. It uses the same
     * three-way mapping and emits the server message on success.
     */
    @Override
    public Observable<String> kickOutSomeoneFormRoom(long memberUid) {
        return api.removeMember(memberUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return Observable.just(stringServiceResult.getMessage());
                        } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                            return Observable.error(new Throwable(stringServiceResult.getMessage()));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * Returns the raw ServiceResult without unwrapping, so the caller must check success codes
     * itself.
     */
    @Override
    public Observable<ServiceResult<List<HomeRoom>>> myJoinedRooms(int page, int pageSize) {
        return api.myJoinedRooms(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket()
                , page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Stored as given and never reset by this class, so a true value stays until some caller sets
     * it back to false.
     */
    @Override
    public void setRefreshMemberList(boolean refreshMemberList) {
        isRefreshMemberList = refreshMemberList;
    }

    @Override
    public void setRefreshPendingList(boolean refreshPendingList) {
        isRefreshPendingList = refreshPendingList;
    }

    /**
     * Calls leaveMember for the given room as the current user, with the same three-way mapping as
     * the other String actions.
     */
    @Override
    public Observable<String> unJoinTheRoom(long roomUid) {
        return api.leaveMember(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return Observable.just(stringServiceResult.getMessage());
                        } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                            return Observable.error(new Throwable(stringServiceResult.getMessage()));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * Sends a join application through applyMember as the current user, with the same three-way
     * mapping as the other String actions.
     */
    @Override
    public Observable<String> willJoinTheRoom(long roomUid) {
        return api.applyMember(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return Observable.just(stringServiceResult.getMessage());
                        } else if (stringServiceResult != null && !TextUtils.isEmpty(stringServiceResult.getMessage())) {
                            return Observable.error(new Throwable(stringServiceResult.getMessage()));
                        } else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }


    /**
     * Retrofit declarations. Every argument, on the POST endpoints too, goes out as a URL query
     * parameter, except in getMemberListV2FormPb, which sends its protobuf request as the body.
     */
    private interface Api {

        @POST("room/member/apply")
        Observable<ServiceResult<String>> applyMember(@Query("roomUid") long roomUid,
                                                      @Query("uid") long uid,
                                                      @Query("ticket") String ticket);

        //operation: 2 同意，3 拒绝
        @POST("room/member/approveOrRefuseByOwner")
        Observable<ServiceResult<String>> approveOrRefuseByOwner(@Query("memberUid") long memberUid,
                                                                 @Query("uid") long uid,
                                                                 @Query("ticket") String ticket,
                                                                 @Query("operation") int operation);

        @POST("room/member/clearApplyUnreadNum")
        Observable<ServiceResult<String>> clearApplyUnreadNum(@Query("uid") long uid,
                                                              @Query("ticket") String ticket);


        @GET("room/member/getJoinList")
        Observable<ServiceResult<RoomMemberResult>> getMemberList(@Query("roomUid") long roomUid,
                                                                  @Query("uid") long uid,
                                                                  @Query("ticket") String ticket,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

        @GET("/room/member/v2/getJoinList")
        Observable<ServiceResult<RoomMemberResult>> getMemberListV2(@Query("roomUid") long roomUid,
                                                                    @Query("uid") long uid,
                                                                    @Query("ticket") String ticket,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL
         * instead of appending it to the base URL's path.
         */
        @POST("/room/member/pb/v2/getJoinList")
        Observable<PbCommon.PbHttpBizResp> getMemberListV2FormPb(@Body PbRequestBody bd);


        /**
         * getRoomMemberPendingList passes its page argument into pageNum and its pageSize argument
         * into pageSize.
         */
        @GET("room/member/applyList")
        Observable<ServiceResult<RoomMemberPendingResult>> getMemberPendingList(@Query("roomUid") long roomUid,
                                                                                @Query("uid") long uid,
                                                                                @Query("ticket") String ticket,
                                                                                @Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

        @GET("room/member/unReadApplyCount")
        Observable<ServiceResult<RoomMemberUnReadNum>> getMemberUnReadNum(@Query("uid") long uid,
                                                                          @Query("ticket") String ticket);

        @POST("room/member/leaveMember")
        Observable<ServiceResult<String>> leaveMember(@Query("roomUid") long roomUid,
                                                      @Query("uid") long uid,
                                                      @Query("ticket") String ticket);

        @GET("room/member/myJoinedRooms")
        Observable<ServiceResult<List<HomeRoom>>> myJoinedRooms(@Query("uid") long uid,
                                                                @Query("ticket") String ticket,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

        @POST("room/member/removeMember")
        Observable<ServiceResult<String>> removeMember(@Query("memberUid") long memberUid,
                                                       @Query("uid") long uid,
                                                       @Query("ticket") String ticket);
    }
}
