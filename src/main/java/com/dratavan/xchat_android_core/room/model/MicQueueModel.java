/*
 * Client for the room's mic queue, where users line up for a seat. It loads the queue list, turns
 * queue mode on and off, and applies for or cancels a place in the queue. A lazily created
 * singleton holds one Retrofit Api. Calls pass the operating user as operUid. The list and mode
 * calls unwrap the ServiceResult by hand, while apply and cancel use RxHelper.handleBeanData; all
 * of them then apply handleSchedulers.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IMicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MicQueueModel extends BaseModel implements IMicQueueModel {
    private Api api;
    /**
     * volatile so the double-checked locking in get publishes a fully constructed instance to
     * other threads.
     */
    private static volatile IMicQueueModel instance;

    public static IMicQueueModel get() {
        // The first check avoids locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null){
            synchronized (MicQueueModel.class){
                if (instance == null){
                    instance = new MicQueueModel();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from get.
     */
    private MicQueueModel() {
        api = RxNet.create(MicQueueModel.Api.class);
    }

    //获取排麦列表
    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        // A failed result becomes a Throwable with the server message, and a successful one emits
        // getData as is.
        return api.queryQueueList(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, pageSize).flatMap(
                (io.reactivex.functions.Function<ServiceResult<RespQueuingMicListInfo>, SingleSource<RespQueuingMicListInfo>>) respQueuingMicListInfoServiceResult -> {
                    if (respQueuingMicListInfoServiceResult.isSuccess())
                        return Single.just(respQueuingMicListInfoServiceResult.getData());
                    else
                        return Single.error(new Throwable(respQueuingMicListInfoServiceResult.getMessage()));
                }).compose(RxHelper.handleSchedulers());
    }

    //开启排队麦序功能
    @Override
    public Single<String> openQueuingMicMode(long roomUid) {
        return api.openQueuingMicMode(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid()).flatMap(
                (io.reactivex.functions.Function<ServiceResult<String>, SingleSource<String>>) respQueuingMicListInfoServiceResult -> {
                    if (respQueuingMicListInfoServiceResult.isSuccess()) {
                        // A null data field on success becomes an empty string, since a Single
                        // cannot emit null.
                        if (respQueuingMicListInfoServiceResult.getData() != null) {
                            return Single.just(respQueuingMicListInfoServiceResult.getData());
                        } else {
                            return Single.just("");
                        }
                    } else
                        return Single.error(new Throwable(respQueuingMicListInfoServiceResult.getMessage()));
                }).compose(RxHelper.handleSchedulers());
    }

    //关闭排队麦序功能
    @Override
    public Single<String> closeQueuingMicMode(long roomUid) {
        // Same mapping as when opening, but sent as a DELETE to the same enable path with query
        // parameters.
        return api.closeQueuingMicMode(roomUid, ModelHelper.getModel(IAuthModel.class).getCurrentUid()).flatMap(
                (io.reactivex.functions.Function<ServiceResult<String>, SingleSource<String>>) respQueuingMicListInfoServiceResult -> {
                    if (respQueuingMicListInfoServiceResult.isSuccess()) {
                        if (respQueuingMicListInfoServiceResult.getData() != null) {
                            return Single.just(respQueuingMicListInfoServiceResult.getData());
                        } else {
                            return Single.just("");
                        }
                    } else
                        return Single.error(new Throwable(respQueuingMicListInfoServiceResult.getMessage()));
                }).compose(RxHelper.handleSchedulers());
    }

    //取消申请排队上麦
    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing() {
        // Convenience overload that takes the room uid from AvRoomDataManager and uses the current
        // user as operator.
        return cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid());
    }

    //取消申请排队上麦
    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long operUid) {
        // Unwrapping is left to RxHelper.handleBeanData, so the error handling here follows that
        // helper rather than the manual checks above.
        return api.cancelApplyForQueuing(roomUid, operUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    //申请排队上麦
    @Override
    public Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long operUid) {
        return api.applyForQueuing(roomUid, operUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Every path starts with a slash, so Retrofit resolves it from the host root. Opening and
     * applying are form POSTs, while closing and cancelling are DELETEs with query parameters on
     * the same paths.
     */
    private interface Api {

        @GET("/room/queue/list")
        Single<ServiceResult<RespQueuingMicListInfo>> queryQueueList(
                @Query("roomUid") long roomUid,
                @Query("operUid") long operUid,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @FormUrlEncoded
        @POST("/room/queue/enable")
        Single<ServiceResult<String>> openQueuingMicMode(
                @Field("roomUid") long roomUid,
                @Field("operUid") long operUid
        );

        @DELETE("/room/queue/enable")
        Single<ServiceResult<String>> closeQueuingMicMode(
                @Query("roomUid") long roomUid,
                @Query("operUid") long operUid
        );

        @GET("/room/queue/size")
        Single<ServiceResult<String>> queryQueueSize(
                @Query("roomUid") long roomUid
        );

        @DELETE("/room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> cancelApplyForQueuing(
                @Query("roomUid") long roomUid,
                @Query("operUid") long operUid
        );

        @FormUrlEncoded
        @POST("/room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> applyForQueuing(
                @Field("roomUid") long roomUid,
                @Field("operUid") long operUid
        );
    }
}
