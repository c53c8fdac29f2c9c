/*
 * Wraps two form-POST endpoints that set a mic seat's mute status and its lock state.
 * openMicroPhone and closeMicroPhone both go through openOrCloseMicroPhone, passing status 0 or 1
 * and the current login ticket. Before closing, closeMicroPhone reads the seat from the cached
 * room queue and may refuse with a toast, depending on the occupant's noble level. The
 * callback-style calls hand their Observable to execute from RoomBaseModel. unLockMicroPhone
 * instead returns an Observable that the caller must subscribe to.
 */
package com.dratavan.xchat_android_core.room.model;

import android.widget.Toast;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyModel;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HomePartyModel extends RoomBaseModel implements IHomePartyModel {

    /**
     * One Retrofit proxy is created through RxNet for each model instance, and every network call
     * in this class goes through it.
     */
    private final HomePartyService mHomePartyService = RxNet.create(HomePartyService.class);

    /**
     * user/mic/micStatusSet
     * 0-开麦;1-闭麦
     */
    @Override
    public void openMicroPhone(int position, long roomUid, Callback<String> callback) {
        // Opening has no permission check: it passes status 0 and the current login ticket
        // straight to the shared request method.
        openOrCloseMicroPhone(position, 0, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket(), callback);
    }

    /**
     * user/mic/micStatusSet
     * 0-开麦;1-闭麦
     */
    @Override
    public void closeMicroPhone(int position, long roomUid, Callback<String> callback) {
        // Seat state comes from the locally cached room queue, not the server. If the position has
        // no cached entry, the method returns without sending a request or calling the callback.
        RoomMicroInfo microInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (microInfo == null) return;
        // Empty seats skip the noble check, so muting an unoccupied seat always goes to the
        // server.
        if (!microInfo.isEmptySeat()) {
            NobleInfo nobleInfo = microInfo.getChatroomMember().getUserInfo().getNobleInfo();
            // A member with no noble info counts as level 0 for the kick rule.
            int nobleLevel = nobleInfo != null ? nobleInfo.getLevel() : 0;
            // When NobleUtil rejects this level, a short toast names the noble rank and the
            // request is never sent, so the callback is not invoked.
            if (!NobleUtil.canKickMicroOrNot(nobleLevel)) {
                Toast.makeText(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.cant_ban_wheat, NobleUtil.getNobleName(nobleLevel)), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Status 1 is the closed value for the micStatusSet field.
        openOrCloseMicroPhone(position, 1, roomUid, ModelHelper.getModel(IAuthModel.class).getTicket(), callback);
    }

    /**
     * Sends the current uid along with the ticket the caller supplies. The request runs on the io
     * scheduler and errors are mapped by the shared common-exception function. Results are
     * delivered on the Android main thread before execute passes them to the callback.
     */
    @Override
    public void openOrCloseMicroPhone(int position, int micStatus, long roomUid, String ticket, Callback<String> callback) {
        execute(mHomePartyService.openMicroPhone(position, micStatus,
                roomUid,
                ticket,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getCommonExceptionFunction())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /**
     * user/mic/lockPosition
     */
    @Override
    public Observable<String> unLockMicroPhone(int position, String roomUid, String ticket) {
        // State "0" is the unlocked value sent to lockPosition. Here the caller supplies roomUid
        // as a String and passes the ticket explicitly.
        Observable<ServiceResult<String>> observable = mHomePartyService.lockMicroPhone(position, "0", roomUid, ticket,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // getFlatMaps each ServiceResult through getFunction into the String stream that is
        // returned, after error mapping, with delivery on the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getCommonExceptionFunction())
                .flatMap(getFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * user/mic/lockPosition
     */
    @Override
    public void lockMicroPhone(int position, String roomUid, String ticket, Callback<String> callback) {
        // State "1" locks the seat on the same lockPosition endpoint used for unlocking. The
        // result goes through execute to the callback rather than being returned.
        execute(mHomePartyService.lockMicroPhone(position, "1", roomUid, ticket, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getCommonExceptionFunction())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /**
     * Both endpoints are form-encoded POSTs. The mic call sends status as an int and roomUid as a
     * long, while the lock call sends state and roomUid as Strings.
     */
    private interface HomePartyService {

        @POST("user/mic/micStatusSet")
        @FormUrlEncoded
        Observable<ServiceResult<String>> openMicroPhone(@Field("position") int position,
                                                         @Field("status") int status,
                                                         @Field("roomUid") long roomUid,
                                                         @Field("ticket") String ticket,
                                                         @Field("uid") long uid
        );

        @POST("user/mic/lockPosition")
        @FormUrlEncoded
        Observable<ServiceResult<String>> lockMicroPhone(@Field("position") int position,
                                                         @Field("state") String state,
                                                         @Field("roomUid") String roomUid,
                                                         @Field("ticket") String ticket,
                                                         @Field("uid") long uid
        );
    }
}
