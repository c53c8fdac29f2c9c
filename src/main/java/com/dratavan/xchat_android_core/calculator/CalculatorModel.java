/*
 * Talks to the room charm endpoints and sends a custom IM message about the charm calculator. Both
 * HTTP calls go through the Api proxy built once in the constructor, then through
 * RxHelper.handleSchedulers and a flatMap. That flatMap turns the ServiceResult envelope into
 * either a plain value or an error carrying the server message or a localized network-error text.
 * The message method is separate from the HTTP calls and does not wait on either of them.
 */
package com.dratavan.xchat_android_core.calculator;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.im.custom.bean.CalculatorAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class CalculatorModel extends BaseModel implements ICalculatorModel {

    /**
     * Created once per model by RxNet.create from the Api interface below; every request in this
     * class goes through it.
     */
    private Api api ;

    public CalculatorModel() {
        api = RxNet.create(Api.class);
    }

    interface Api {
        @POST("/room/v2/getRoomCharm")
        Observable<ServiceResult<RoomCharmBean>> getRoomCharm(@Query("roomUid") long roomUid);

        @POST("/room/v2/updateRoomCharmStatus")
        Observable<ServiceResult<String>> updateRoomCharmStatus(@Query("roomUid") long roomUid,
                                                                @Query("status") int status);
    }


    @Override
    public Observable<RoomCharmBean> getRoomCharm(long roomUid) {
        return api.getRoomCharm(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomCharmBean>, ObservableSource<? extends RoomCharmBean>>() {
                    @Override
                    public ObservableSource<? extends RoomCharmBean> apply(ServiceResult<RoomCharmBean> result) throws Exception {
                        // Data is emitted when the server flags success or, even without that
                        // flag, when a payload is present; only a result with neither falls
                        // through to the error branches.
                        if (result.isSuccess() || result.getData()!=null){
                            return Observable.just(result.getData());
                        }else if (!TextUtils.isEmpty(result.getMessage())){
                            return Observable.error(new Throwable(result.getMessage()));
                        }else {
                            // With no server message, the error text comes from the app's string
                            // resources, so subscribers get a readable message instead of an empty
                            // one.
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        }
                    }
                });
    }

    /**
     * 发送开关计算器消息
     *
     * @param isOpen true 发送开启  false 发送关闭
     */
    @Override
    public void sendCalculatorStatusMessage(long uid, boolean isOpen) {
//        uid:发起者uid
//        hasOpenCharmCalculator:0-关闭魅力值计算器，1-打开魅力值计算器
        CalculatorAttachment attachment = new CalculatorAttachment(50, 501);
        attachment.setSponsor(uid);
        attachment.setHasOpenCharmCalculator(isOpen?1:0);
        IMNetEaseManager.get().sendCustomMessage(attachment, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage data) {
            }
            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    @Override
    public Observable<String> updateRoomCharmStatus(long roomUid, int status) {
        // The status value is passed to the server unchanged; no range check is made here.
        return api.updateRoomCharmStatus(roomUid, status)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                        // Unlike getRoomCharm, only the success flag counts here, and what is
                        // emitted on success is the message text rather than the data field.
                        if (result.isSuccess()){
                            return Observable.just(result.getMessage());
                        }else if (!TextUtils.isEmpty(result.getMessage())){
                            return Observable.error(new Throwable(result.getMessage()));
                        }else {
                            return Observable.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        }
                    }
                });
    }
}
