package com.dratavan.xchat_android_core.radish;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.event.RadishWalletInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.f0;
import io.reactivex.functions.Function;
import io.reactivex.z;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.y.f_2;
import retrofit2.y.r;

public class RadishModel extends BaseModel implements IRadishModel {

    private final Api api = RxNet.create(Api.class);
    /**
     * Null until the first read or a login refresh. Each successful refresh replaces the object
     * instead of updating it in place.
     */
    private RadishWalletInfo radishWalletInfo;

    public RadishModel(){
        EventBus.c().c(this);
    }

    @Override
    public z<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte type){
        return api.getRadishRecord(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, f0<RadishRecordResult>>() {
                    @Override
                    public f0<RadishRecordResult> apply(ServiceResult<JsonElement> serviceResult) throws Exception {
                        // The data is untyped, so the whole envelope is written back to JSON and
                        // reparsed, letting RadishRecordResult pick its fields by name.
                        String json = new Gson().toJson(serviceResult);
                        return z.just(new Gson().fromJson(json, RadishRecordResult.class));
                    }
                }).compose(RxHelper.<RadishRecordResult>handleSchAndExce());
    }

    @Override
    public RadishWalletInfo getRadishWalletInfo(){
        // The first read returns a default RadishWalletInfo at once and starts a refresh. Callers
        // holding that instance should re-read after RadishWalletInfoUpdateEvent.
        if (radishWalletInfo == null) {
            radishWalletInfo = new RadishWalletInfo();
            updateRadishWallet().subscribe();
        }
        return radishWalletInfo;
    }

    @Override
    public void minusRadish(int cost) {
        // This is a local-only deduction. It does nothing before the wallet is first loaded.
        if (radishWalletInfo == null) {
            return;
        }
        long newMoney = radishWalletInfo.getAmount() - cost;
        // Clamps at zero: amount 5 with cost 8 gives 0. A negative cost raises the amount.
        if (newMoney < 0) {
            newMoney = 0;
        }
        radishWalletInfo.setAmount(newMoney);
        EventBus.c().b(new RadishWalletInfoUpdateEvent());
    }

    /**
     * Reloads the wallet for the newly logged-in uid, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        updateRadishWallet().subscribe();
    }

    @Override
    public z<RadishWalletInfo> updateRadishWallet() {
        return api.getWallet(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), "1")
                .compose(RxHelper.<RadishWalletInfo>handleCommon())
                .doOnSuccess(walletInfo -> {
                    radishWalletInfo = walletInfo;
                    EventBus.c().b(new RadishWalletInfoUpdateEvent());
                });
    }

    interface Api {
        @f_2("radish/bill/record/get")
        z<ServiceResult<JsonElement>> getRadishRecord(@r("uid") long uid, @r("page") int page,
                                                      @r("pageSize") int pageSize, @r("date") long date,
                                                      @r("type") byte type);

        @f_2("/wallet/get")
        z<ServiceResult<RadishWalletInfo>> getWallet(@r("uid") long uid, @r("currencyType") String currencyType);
    }
}
