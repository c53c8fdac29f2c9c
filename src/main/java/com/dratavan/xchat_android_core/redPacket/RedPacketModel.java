/*
 * Fetches red-packet balances, withdrawal options, withdrawals, draw records and activity dialogs
 * over HTTP, exposing each as a Single of its data bean. All calls share one Api proxy built in
 * the constructor. Only getRedPacketInfo also broadcasts its outcome, as a GetRedInfoEvent. The
 * uid it uses and the ticket getRedWithdraw uses come from IAuthModel when the method is called.
 */
package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.result.ActionDialogResult;
import com.dratavan.xchat_android_core.bean.response.result.RedDrawListInfoResult;
import com.dratavan.xchat_android_core.bean.response.result.RedPacketResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawRedListResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawRedSucceedResult;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every request goes through RxHelper.handleBeanData, subscribes on Schedulers.io() and delivers
 * its result on the Android main thread.
 */
public class RedPacketModel extends BaseModel implements IRedPacketModel {

    /**
     * Retrofit endpoint declarations. Each returns a result wrapper that RxHelper.handleBeanData
     * turns into the data type the model exposes.
     */
    interface Api {

        /**
         * 获取红包金额
         *
         * @param json 用户id
         * @return data
         */
        @GET("/statpacket/get")
        Single<RedPacketResult> getRedPacket(@Query("uid") String json);

        /**
         * 获取提现列表
         */
        @GET("/redpacket/list")
        Single<WithdrawRedListResult> getRedBagList();

        /**
         * 提现
         *
         * @param info    提现列表某一项的id
         * @param payPsd  支付密码
         * @param takenID ticket
         * @return data
         */
        @POST("/redpacket/withdraw")
        Single<WithdrawRedSucceedResult> getRedWithdraw(@Query("uid") String uid, @Query("packetId") String info, @Query("paymentPwd") String payPsd, @Query("ticket") String takenID);


        @GET("/redpacket/drawlist")
        Single<RedDrawListInfoResult> getRedDrawList();

        /**
         * This takes the activity type as a string; getActionDialog converts its int argument, so
         * type 2 is sent as type=2.
         */
        @GET("/activity/query")
        Single<ActionDialogResult> getRedBagDialogType(@Query("type") String json);
    }

    private final Api api;

    public RedPacketModel() {
        super();
        // One proxy is created per model instance and shared by every request method below.
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<List<ActionDialogInfo>> getActionDialog(int type) {
        return api.getRedBagDialogType(String.valueOf(type))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<RedDrawListInfo>> getRedDrawList() {
        return api.getRedDrawList()
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<WithdrawRedListInfo>> getRedList() {
        return api.getRedBagList()
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RedPacketInfo> getRedPacketInfo() {
        // The uid is read when this method is called, not when the Single is subscribed, so a
        // Single built before a login change still requests the earlier user's balance.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The uid goes into the Java parameter named json as a decimal string, so uid 1024 is sent
        // as the query uid=1024.
        return api.getRedPacket(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<RedPacketInfo>() {
                    @Override
                    public void accept(RedPacketInfo withdrawMoneyInfo) throws Exception {
                        // This runs after observeOn, so the event is posted on the main thread,
                        // once per subscription; nothing is posted until a caller subscribes.
                        EventBus.getDefault().post(new GetRedInfoEvent(withdrawMoneyInfo));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures post a GetRedInfoEvent built from the error message, which may
                        // be null, and the error still reaches the subscriber.
                        EventBus.getDefault().post(new GetRedInfoEvent(throwable.getMessage()));
                    }
                });
    }

    @Override
    public Single<WithdrawRedSucceedInfo> getRedWithdraw(long uid, int type, String payPsd) {
        // The ticket is read from IAuthModel at call time and sent as the ticket query parameter,
        // next to the payment password.
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // type is sent as packetId, so type 7 becomes packetId=7; uid is likewise converted to a
        // string.
        return api.getRedWithdraw(
                String.valueOf(uid), String.valueOf(type), payPsd, ticket)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
