/*
 * Checks with the server whether a user counts as lost, and sends a go-back request with an invite
 * code, reporting both outcomes through EventBus. checkLostUser returns a Single that the caller
 * must subscribe to, and it posts a CheckLostUserEvent on success or failure. goBack subscribes
 * itself, and its only output is a GoBackEvent picked by the response code. Both calls share one
 * Api proxy built in the constructor, and both post their events on the Android main thread.
 */
package com.dratavan.xchat_android_core.recall;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.CheckLostUserResult;
import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;
import com.dratavan.xchat_android_core.recall.bean.GoBackInfo;
import com.dratavan.xchat_android_core.recall.event.CheckLostUserEvent;
import com.dratavan.xchat_android_core.recall.event.GoBackEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RecallModel extends BaseModel implements IRecallModel {

    /**
     * Retrofit endpoint declarations. checkLostUser returns a result wrapper, and goback returns a
     * ServiceResult whose code goBack inspects directly.
     */
    interface Api {

        @GET("/user/checkLostUser")
        Single<CheckLostUserResult> checkLostUser(@Query("uid") long uid);

        @POST("/user/goback")
        Single<ServiceResult<GoBackInfo>> goback(@Query("uid") String uid, @Query("inviteCode") String inviteCode);

    }

    private final Api api;

    public RecallModel() {
        super();
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<CheckLostUserInfo> checkLostUser(long uid) {
        // RxHelper.handleBeanData turns the result wrapper into CheckLostUserInfo before the side
        // effects below run.
        return api.checkLostUser(uid)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<CheckLostUserInfo>() {
                    @Override
                    public void accept(CheckLostUserInfo checkLostUserInfo) throws Exception {
                        // This runs after observeOn, so the event is posted on the main thread,
                        // once per subscription; the same value still reaches the subscriber.
                        EventBus.getDefault().post(new CheckLostUserEvent(checkLostUserInfo));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The event carries only the error message, which may be null, and the
                        // error itself still continues to the subscriber.
                        EventBus.getDefault().post(new CheckLostUserEvent(throwable.getMessage()));
                    }
                });
    }

    @Override
    public void goBack(String uid, String inviteCode) {
        // The method subscribes here and keeps no Disposable, so callers learn the outcome only
        // from GoBackEvent.
        api.goback(uid, inviteCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ServiceResult<GoBackInfo>>() {
                @Override
                public void accept(ServiceResult<GoBackInfo> info) throws Exception {
                    int code = info.getCode();

                    // Code 200 ignores the server message and uses the local gift_is_back string
                    // instead.
                    if(200 == code){
                        GoBackInfo goBackInfo = new GoBackInfo();
                        goBackInfo.setMessage(BasicConfig.INSTANCE.getString(R.string.gift_is_back));
                        EventBus.getDefault().post(new GoBackEvent(goBackInfo));
                    }else if(8005 == code || 8006 == code || 8008 == code){
                        // Codes 8005, 8006 and 8008 still produce a GoBackInfo event, but with the
                        // server's own message; for example, 8006 with message m posts GoBackEvent
                        // wrapping a GoBackInfo that holds m.
                        GoBackInfo goBackInfo = new GoBackInfo();
                        goBackInfo.setMessage(info.getMessage());
                        EventBus.getDefault().post(new GoBackEvent(goBackInfo));
                    }else{
                        // Any other code, such as 500, uses the String constructor with the server
                        // message, the same shape as the network-error path below.
                        EventBus.getDefault().post(new GoBackEvent(info.getMessage()));

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    EventBus.getDefault().post(new GoBackEvent(throwable.getMessage()));
                }
            });
    }
}
