/*
 * Keeps one cached RadishWalletInfo for the current user and fetches radish bill records, both
 * from the server through the Retrofit Api interface, using the uid from IAuthModel.
 * updateRadishWallet fills the cache. It runs on the first read, after each LoginEvent, or
 * whenever a caller subscribes to it. Each replacement of the cache, and each local deduction
 * through minusRadish, posts RadishWalletInfoUpdateEvent so that views read getRadishWalletInfo
 * again.
 */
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

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RadishModel extends BaseModel implements IRadishModel {

    private final Api api = RxNet.create(Api.class);
    /**
     * Null until the first read or the first wallet response; each successful response replaces
     * the whole object, so a reference a caller already holds goes stale.
     */
    private RadishWalletInfo radishWalletInfo;

    /**
     * The instance registered for IRadishModel, so static callers share its state.
     */
    public static RadishModel get() {
        return (RadishModel) ModelHelper.getModel(IRadishModel.class);
    }

    public RadishModel(){
        // Registering here is what lets onLoginEvent refresh the wallet after a login.
        EventBus.getDefault().register(this);
    }

    @Override
    public Single<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte type){
        return api.getRadishRecord(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, SingleSource<RadishRecordResult>>() {
                    @Override
                    public SingleSource<RadishRecordResult> apply(ServiceResult<JsonElement> serviceResult) throws Exception {
                        // The whole envelope, not just its data, is serialized again and parsed as
                        // RadishRecordResult, so that class has to mirror the envelope's own
                        // fields.
                        String json = new Gson().toJson(serviceResult);
                        return Single.just(new Gson().fromJson(json, RadishRecordResult.class));
                    }
                }).compose(RxHelper.<RadishRecordResult>handleSchAndExce());
    }

    @Override
    public RadishWalletInfo getRadishWalletInfo(){
        // On the first call an empty placeholder is returned at once and the real wallet arrives
        // later, replacing the field and posting the update event; the empty callback drops both
        // the result and any error.
        if (radishWalletInfo == null) {
            radishWalletInfo = new RadishWalletInfo();
            updateRadishWallet().subscribe((walletInfo, e) -> {});
        }
        return radishWalletInfo;
    }

    @Override
    public void minusRadish(int cost) {
        // Before any wallet is cached there is nothing to deduct from, so the call is ignored and
        // no event is posted.
        if (radishWalletInfo == null) {
            return;
        }
        long newMoney = radishWalletInfo.getAmount() - cost;
        // Clamped at zero: an amount of 5 with a cost of 8 gives 0, not -3.
        if (newMoney < 0) {
            newMoney = 0;
        }
        radishWalletInfo.setAmount(newMoney);
        EventBus.getDefault().post(new RadishWalletInfoUpdateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        updateRadishWallet().subscribe((walletInfo, e) -> {});
    }

    @Override
    public Single<RadishWalletInfo> updateRadishWallet() {
        return api.getWallet(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), "1")
                .compose(RxHelper.<RadishWalletInfo>handleCommon())
                .doOnSuccess(walletInfo -> {
                    radishWalletInfo = walletInfo;
                    EventBus.getDefault().post(new RadishWalletInfoUpdateEvent());
                });
    }

    interface Api {
        @GET("radish/bill/record/get")
        Single<ServiceResult<JsonElement>> getRadishRecord(@Query("uid") long uid, @Query("page") int page,
                                                      @Query("pageSize") int pageSize, @Query("date") long date,
                                                      @Query("type") byte type);

        @GET("/wallet/get")
        Single<ServiceResult<RadishWalletInfo>> getWallet(@Query("uid") long uid, @Query("currencyType") String currencyType);
    }
}
