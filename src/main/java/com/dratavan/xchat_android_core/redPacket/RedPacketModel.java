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

import io.reactivex.z;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.y.f_2;
import retrofit2.y.m;
import retrofit2.y.r;

/**
 * Every request goes through RxHelper.handleBeanData, subscribes on Schedulers.b() and delivers
 * its result on the Android main thread.
 */
public class RedPacketModel extends BaseModel implements IRedPacketModel {

    interface Api {

        /**
         * 获取红包金额
         *
         * @param json 用户id
         * @return data
         */
        @f_2("/statpacket/get")
        z<RedPacketResult> getRedPacket(@r("uid") String json);

        /**
         * 获取提现列表
         */
        @f_2("/redpacket/list")
        z<WithdrawRedListResult> getRedBagList();

        /**
         * 提现
         *
         * @param info    提现列表某一项的id
         * @param payPsd  支付密码
         * @param takenID ticket
         * @return data
         */
        @m("/redpacket/withdraw")
        z<WithdrawRedSucceedResult> getRedWithdraw(@r("uid") String uid, @r("packetId") String info, @r("paymentPwd") String payPsd, @r("ticket") String takenID);


        @f_2("/redpacket/drawlist")
        z<RedDrawListInfoResult> getRedDrawList();

        @f_2("/activity/query")
        z<ActionDialogResult> getRedBagDialogType(@r("type") String json);
    }

    private final Api api;

    public RedPacketModel() {
        super();
        api = RxNet.create(Api.class);
    }

    @Override
    public z<List<ActionDialogInfo>> getActionDialog(int type) {
        // The int type is sent as its decimal string, so 3 becomes "3".
        return api.getRedBagDialogType(String.valueOf(type))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public z<List<RedDrawListInfo>> getRedDrawList() {
        return api.getRedDrawList()
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public z<List<WithdrawRedListInfo>> getRedList() {
        return api.getRedBagList()
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public z<RedPacketInfo> getRedPacketInfo() {
        // The uid is read when this method runs, not when the result is subscribed. A later
        // account switch therefore does not change an already built request.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        return api.getRedPacket(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<RedPacketInfo>() {
                    @Override
                    public void accept(RedPacketInfo withdrawMoneyInfo) throws Exception {
                        EventBus.getDefault().b(new GetRedInfoEvent(withdrawMoneyInfo));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().b(new GetRedInfoEvent(throwable.getMessage()));
                    }
                });
    }

    @Override
    public z<WithdrawRedSucceedInfo> getRedWithdraw(long uid, int type, String payPsd) {
        // The ticket is taken from the auth model at call time. The caller supplies only the uid,
        // the entry id and the password.
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // The uid and type become decimal strings, so uid 1001 with type 2 is sent as "1001" and
        // packetId "2".
        return api.getRedWithdraw(
                String.valueOf(uid), String.valueOf(type), payPsd, ticket)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
