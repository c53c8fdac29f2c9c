/*
 * Room blacklist data layer: it blocks users, pages through a room's blacklist, checks one user's
 * status and marks or unmarks black users. Each request goes through the nested Api, built once
 * per instance by RxNet, with uid and ticket from the auth model. The list request also takes the
 * room owner uid from AvRoomDataManager. The Single-returning methods unwrap the server envelope
 * in a flatMap, passing data on success and otherwise failing with a message. markRoomBlackUser
 * instead subscribes itself and reports through resultCallBack, and a single shared instance is
 * created by a holder class and returned by get.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IBlackModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BlackModel implements IBlackModel {
    //每页的显示数量
    private int PAGE_SIZE = 20;

    /**
     * Query-parameter endpoints. blockUser here sends one numeric blockUids value, while
     * markBlackUser sends the ids and roomUid as strings.
     */
    public interface Api {
        /**
         * 设置/取消房间黑名单
         * uid	    A	string	用户uid
         * ticket	A	string	房主ticket
         * roomUid		    int	房主uid(非房间id)
         * blockUids	A	string	被拉黑的用户id
         * type		    int	设置/取消
         */
        @POST("userroom/blockUser")
        Single<ServiceResult<String>> blockUser(@Query("uid") long uid, @Query("ticket") String ticket, @Query("blockUids") long blockUid,
                                                @Query("roomUid") long roomUid, @Query("type") int type);

        /**
         * 查询房间黑名单
         */
        @GET("userroom/blackList")
        Single<ServiceResult<List<UserInfo>>> getBlackLists(@Query("roomUid") long roomUid,
                                                            @Query("ticket") String ticket,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

        /**
         * 查询用户是否在房间黑名单中
         */
        @GET("userroom/isRoomBlackUser")
        Single<ServiceResult<Boolean>> isRoomBlackUser(@Query("uid") long uid,
                                                       @Query("roomUid") long roomUid);

        /**
         * 标记黑名单用户/取消黑名单标记
         */
        @POST("userroom/blackUser")
        Single<ServiceResult<String>> markBlackUser(@Query("uid") long uid,
                                                    @Query("ticket") String ticket,
                                                    @Query("blackUids") String blackUid,
                                                    @Query("roomUid") String roomUid,
                                                    @Query("type") int type);
    }

    private Api api;

    public BlackModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Returns the holder's instance. The first call loads BlackModelHelper, and the JVM
     * initializes its field once.
     */
    public static IBlackModel get() {
        return BlackModelHelper.instance;
    }

    @Override
    public Single<String> blockUser(long roomUid, long blockUid, boolean isBlock) {
        // isBlock true sends type 1 and false sends 0. A success yields the data string; otherwise
        // the server message becomes the error text.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.blockUser(uid, ticket, blockUid, roomUid, isBlock ? 1 : 0)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()){
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<List<UserInfo>> getBlackUsers(int pageNum, int pageSize) {
        // Lists the blacklist of the current room owner from AvRoomDataManager, with pageNum and
        // pageSize passed through as given.
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long roomUid = AvRoomDataManager.get().getRoomUid();
        return api.getBlackLists(roomUid,ticket,pageNum,pageSize)
                .compose(RxHelper.<ServiceResult<List<UserInfo>>>handleSchedulers())
                .flatMap(new Function<ServiceResult<List<UserInfo>>, SingleSource<? extends List<UserInfo>>>() {
                    @Override
                    public SingleSource<? extends List<UserInfo>> apply(ServiceResult<List<UserInfo>> result) throws Exception {
                        if (result.isSuccess()){
                            return Single.just(result.getData());
                        } else {
                            // A failed result with an empty message falls back to the localized
                            // network_error text, so a blank server message still gives the user a
                            // readable error.
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                return Single.error(new Throwable(result.getMessage()));
                            } else {
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                            }
                        }
                    }
                });
    }

    @Override
    public Single<Boolean> isBlackInRoom(long roomId, long uid) {
        // The roomId argument is sent as the roomUid query parameter, and uid comes first as the
        // endpoint declares.
        return api.isRoomBlackUser(uid,roomId)
                .compose(RxHelper.<ServiceResult<Boolean>>handleSchedulers())
                .flatMap(new Function<ServiceResult<Boolean>, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(ServiceResult<Boolean> result) throws Exception {
                        if (result.isSuccess()){
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void markRoomBlackUser(String roomUid, String blackUids, boolean isBlack, resultCallBack callBack) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();

        // isBlack maps to type 1 or 0. If callBack is null, the request is still sent and the result is
        // thrown away.
        api.markBlackUser(currentUid,ticket,blackUids,roomUid,isBlack?1:0)
                .compose(RxHelper.<ServiceResult<String>>handleSchedulers())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<String> result) {
                        // A null callback drops the result. Otherwise a success passes the server
                        // message along with the original roomUid and blackUids, and a failure
                        // passes the result's code and error.
                        if (callBack == null) return;
                        if (result.isSuccess()) callBack.onSuccess(result.getMessage(), roomUid,blackUids);
                        else callBack.onFailed(result.getCode(), result.getError());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack == null) return;
                        // Transport errors always use code 500. A null throwable or an empty
                        // message is replaced with the network_failed_and_try_again string.
                        if (e!= null && !TextUtils.isEmpty(e.getMessage())){
                            callBack.onFailed(500,e.getMessage());
                        } else {
                            callBack.onFailed(500,BasicConfig.INSTANCE.getString(R.string.network_failed_and_try_again));
                        }
                    }
                });
    }

    /**
     * Receives markRoomBlackUser outcomes. A success echoes the request's room uid and the ids
     * that were marked, and a failure gives a code and message.
     */
    public interface resultCallBack{
        void onSuccess(String message,String uid,String blackUids);
        void onFailed(int code,String message);
    }

    /**
     * Holder idiom: instance is created when this class is first used, which is the first call to
     * get.
     */
    private static class BlackModelHelper {
        private static IBlackModel instance = new BlackModel();
    }

}
