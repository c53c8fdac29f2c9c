/*
 * PayModel keeps the current user's wallet in memory and wraps the HTTP API for wallet queries,
 * charge orders, redeem codes, currency exchanges, SMS verification, phone binding and Google Play
 * order checks. Most calls take the current uid and ticket from the auth model, build a Single
 * from the Api interface, and compose it with RxHelper helpers that turn the ServiceResult into
 * its payload and set schedulers. Successful wallet responses overwrite the shared walletInfo
 * field, and some then post EventBus events so screens can refresh. The minus and decrease methods
 * edit that same cached object in place. Because the constructor registers with EventBus, the
 * model refetches the wallet on login and accepts WalletInfo objects posted on the bus.
 */
package com.dratavan.xchat_android_core.pay;

import android.content.Context;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ChargeListResult;
import com.dratavan.xchat_android_core.bean.response.result.WalletInfoResult;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPpayloadInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PayModel extends BaseModel implements IPayModel {
    public static final String TAG = "PayModel";
    /**
     * Values for the Cache-Control header of getMyWallet. Every wallet fetch started inside this
     * class passes NO_CACHE, and other callers can choose either value through getWalletInfo(uid,
     * cacheControl).
     */
    public static final String CACHE_STRATEGY_NO_CACHE = "no-cache";
    public static final String CACHE_STRATEGY_MAX_STALE = "max-stale";
    /**
     * Built once in the constructor by RxNet and shared by every request method.
     */
    protected Api api;
    /**
     * Shared wallet cache, null until a fetch succeeds or a WalletInfo is posted on the bus.
     * Several paths overwrite it and the last write wins. The minus and decrease methods change
     * this object in place, so any holder of the reference sees the new numbers.
     */
    protected WalletInfo walletInfo;

    /**
     * The instance registered for IPayModel, so static callers share its state.
     */
    public static PayModel get() {
        // The cast throws ClassCastException if the model registered for IPayModel is not a
        // PayModel.
        return (PayModel) ModelHelper.getModel(IPayModel.class);
    }

    public PayModel() {
        api = RxNet.create(Api.class);
        // Registration is what lets onLoginEvent and onReceivedCustomNotification receive events.
        // It also makes the default EventBus hold a reference to this instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Only delegates to setCurrentWalletInfo, so the argument becomes the cached wallet without
     * posting any event.
     */
    private void compatOtherWalletInfo(WalletInfo walletInfo) {
        setCurrentWalletInfo(walletInfo);
    }

    /**
     * RxNet.create supplies the implementation. Most methods send the uid as a decimal string,
     * while getMyWallet and getCode take it as a long.
     */
    public interface Api {


        /**
         * 获取当前账户余额
         */
        @GET("/purse/query")
        Single<ServiceResult<WalletInfo>> getMyWallet(@Query("uid") long uid,
                                                 @Query("ticket") String ticket,
                                                 @Header("Cache-Control") String cacheControl);


        @POST("/withDraw/verification/code")
        Single<ServiceResult<String>> getSmsBindAli(@Query("uid") String uid);



        /**
         * All amounts and the payment password travel as query parameters. exchangeGold passes the
         * diamond and key counts already converted to strings.
         */
        @POST("/change/gold")
        Single<WalletInfoResult> changeGold(@Query("uid") String uid,
                                       @Query("diamondNum") String diamondNum,
                                       @Query("keyNum") String keyNum,
                                       @Query("paymentPwd") String paymentPwd,
                                       @Query("ticket") String ticket);

        @POST("/change/crystal")
        Single<WalletInfoResult> changeCrystal(@Query("uid") String uid,
                                          @Query("crystalNum") String crystalNum,
                                          @Query("ticket") String ticket);

        /**
         * The parameter named token carries the uid. The redeem code goes in code.
         */
        @POST("/redeemcode/use")
        Single<WalletInfoResult> requestCDKeyCharge(@Query("uid") String token, @Query("code") String code, @Query("ticket") String ticket);


        /**
         * The response payload is a GPpayloadInfo, which requestCharge hands to the caller after
         * unwrapping.
         */
        @POST("/charge/pay/order")
        Single<ServiceResult<GPpayloadInfo>> requestCharge(@Query("uid") String token,
                                                      @Query("chargeProdId") String productId,
                                                      @Query("payChannel") String payChannel,
                                                      @Query("clientIp") String clientIp,
                                                      @Query("ticket") String ticket);

        /**
         * 获取充值项目列表列表
         */
        @GET("/chargeprod/list")
        Single<ChargeListResult> getChargeList(@Query("channelType") String channelType);


        /**
         * 获取短信验证码
         */
        @POST("sms/getCode")
        Single<ServiceResult<String>> getCode(@Query("mobile") String mobile,
                                         @Query("checkExists") boolean checkExists,
                                         @Query("uid") long uid,
                                         @Query("ticket") String ticket,
                                         @Query("type") String type);


        /**
         * 校验手机验证码
         */
        @GET("sms/verify")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile, @Query("code") String code);


        /**
         * Overload used by verifyCode with a country code. It sends the combined mobile and the
         * separate countryCode and type.
         */
        @GET("sms/verify/code")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile, @Query("countryCode") String countryCode, @Query("code") String code, @Query("type") String type);

        @GET("/noble/right/coins/rule/get")
        Single<ServiceResult<String>> getNobleCoinRules();


        @POST("/notify/url/google")
        Single<ServiceResult<String>> verifyGpOrder(@Query("uid") String uid, @Query("developerPayload") String developerPayload,
                                               @Query("signedData") String signedData, @Query("signature") String signature,
                                               @Query("ticket") String ticket);

        /**
         * Checks several orders in one request. The transcationArr value is passed through
         * unchanged from verifyGpMultiOrder.
         */
        @POST("/notify/url/check")
        Single<ServiceResult<String>> verifyGpMultiOrder(@Query("uid") String uid, @Query("transcationArr") String transcationArr,
                                                    @Query("ticket") String ticket);


        @POST("withDraw/phone")
        Single<ServiceResult<String>> bindPhone(@Query("uid") String uid,
                                           @Query("phone") String phone,
                                           @Query("code") String code,
                                           @Query("ticket") String ticket);

    }

    public void onRecieveGiftKnapMsg() {

    }

    @Override
    public void requestChargeOrOrderInfo() {

    }




    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }


    @Override
    public Single<WalletInfo> getWalletInfo(long uid, String cacheControl) {
        // The ticket is read from the auth model on each call, but the uid comes from the caller.
        // Any caller that subscribes runs the doOnSuccess below, so every successful fetch
        // replaces the cache.
        return api.getMyWallet(uid, ModelHelper.getModel(IAuthModel.class).getTicket(), cacheControl)
                .compose(RxHelper.<WalletInfo>handleBeanData())
                .compose(RxHelper.<WalletInfo>handleSchedulers())
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        // The field is assigned before GetWalletInfoEvent is posted, so a listener
                        // that reads getCurrentWalletInfo inside its handler already sees the new
                        // wallet.
                        PayModel.this.walletInfo = walletInfo;
                        EventBus.getDefault().post(new GetWalletInfoEvent());

                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public Single<GPpayloadInfo> requestCharge(Context context, String productId, String payChannel) {
        // The uid becomes a decimal string and the client IP comes from NetworkUtils for the given
        // context. The resulting GPpayloadInfo is returned without touching the wallet cache.
        return api.requestCharge(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), productId, String.valueOf(payChannel),
                NetworkUtils.getIpAddress(context), ModelHelper.getModel(IAuthModel.class).getTicket()).compose(RxHelper.<GPpayloadInfo>handleBeanData())
                .compose(RxHelper.<GPpayloadInfo>handleSchedulers());
    }

    @Override
    public Single<Integer> requestCDKeyCharge(String token) {
        return api.requestCDKeyCharge(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), token, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<WalletInfo>handleBeanData())
                .compose(RxHelper.<WalletInfo>handleSchedulers())
                .flatMap(new Function<WalletInfo, SingleSource<Integer>>() {
                    @Override
                    public SingleSource<Integer> apply(WalletInfo walletInfo) throws Exception {
                        // Caches the wallet and emits only its amount. Unlike changeCrystal, this
                        // path posts no UpdateWalletInfoEvent, so listeners learn of the new
                        // balance only from the returned value or a later fetch.
                        PayModel.this.walletInfo = walletInfo;
                        return Single.just(walletInfo.getAmount());
                    }
                });
    }



    @Override
    public Single<String> verifyCode(String phone, String countryCode, String smsCode, int type) {
        String mobile = phone;
        // With phone "5551234" and countryCode "86", mobile becomes "86-5551234". If countryCode
        // is null or empty, or phone already contains "-", the phone is sent unchanged. A null
        // phone with a non-empty countryCode throws NullPointerException at contains.
        if (!TextUtils.isEmpty(countryCode) && !phone.contains("-")) {
            mobile = countryCode + "-" + phone;
        }
        // type is sent as its decimal string. The success check is done here instead of through
        // handleBeanData, because the payload is not used.
        return api.verifyCode(mobile, countryCode, smsCode, String.valueOf(type)).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
                if (response.isSuccess()) {
                    // On success the server payload is dropped and the localized success string is
                    // emitted. On failure the Single errors with a plain Throwable holding the
                    // server message.
                    return Single.just(getContext().getString(R.string.success));
                } else {
                    return Single.error(new Throwable(response.getMessage()));
                }
            }
        }).compose(RxHelper.<String>handleSchedulers());
    }


    @Override
    public Single<String> verifyCode(String mobile, String smsCode) {

        // Same success and error mapping as the overload above, but it calls the older endpoint
        // that takes only mobile and code.
        return api.verifyCode(mobile, smsCode).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
                if (response.isSuccess()) {
                    return Single.just(getContext().getString(R.string.success));
                } else {
                    return Single.error(new Throwable(response.getMessage()));
                }
            }
        }).compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> getCode(String phone, boolean checkExists, long uid, String ticket, String type) {
        // Returns the raw ServiceResult, so the caller must check success. The uid and ticket come
        // from the caller, not from the auth model.
        return api.getCode(phone, checkExists, uid, ticket, type)
                .compose(RxHelper.<ServiceResult<String>>handleSchedulers());
    }


    @Override
    public Single<String> getSmsBindAli() {

        // The uid is turned into a string by concatenating it with an empty string. The response
        // is mapped to the success string or an error, as in verifyCode.
        return api.getSmsBindAli(ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "")
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
                        if (response.isSuccess()) {
                            return Single.just(getContext().getString(R.string.success));
                        } else {
                            return Single.error(new Throwable(response.getMessage()));
                        }
                    }
                }).compose(RxHelper.<String>handleSchedulers());
    }


    @Override
    public Single<String> getNobleCoinRule() {
        // Emits the rule text unwrapped from the ServiceResult. Nothing is cached.
        return api.getNobleCoinRules().compose(RxHelper.<String>handleBeanData())
                .compose(RxHelper.<String>handleSchedulers()).doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public Single<List<ChargeBean>> getChargeList(int type) {
        // type is sent as the channelType string. The list is not cached, so each call hits the
        // network.
        return api.getChargeList(String.valueOf(type))
                .compose(RxHelper.<List<ChargeBean>>handleBeanData())
                .compose(RxHelper.<List<ChargeBean>>handleSchedulers());
    }

    @Override
    public Single<WalletInfo> getMyRemoteWalletInfo() {
        // getWalletInfo already stores the wallet and posts GetWalletInfoEvent. This doOnSuccess
        // runs after that and stores the same object again, through compatOtherWalletInfo and then
        // directly.
        return getWalletInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), CACHE_STRATEGY_NO_CACHE).doOnSuccess(new Consumer<WalletInfo>() {
            @Override
            public void accept(WalletInfo walletInfo) throws Exception {
                compatOtherWalletInfo(walletInfo);
                PayModel.this.walletInfo = walletInfo;
            }
        });
    }

    /**
     * Returns the cache without any network call whenever it is non-null, even if it is stale.
     * Only a null cache triggers a no-cache remote fetch.
     */
    public Single<WalletInfo> getMyLocalWalletInfo() {
        if(walletInfo != null) {
            return Single.just(walletInfo);
        }
        return getMyRemoteWalletInfo();
    }

    /**
     * Same effect as setCurrentWalletInfo: a plain assignment with no event.
     */
    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }



    /**
     * Receives any WalletInfo posted on the default EventBus and is delivered on the main thread.
     * A null argument changes nothing and posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCustomNotification(WalletInfo walletInfo) {
        if (walletInfo == null)
            return;
        this.walletInfo = walletInfo;
        setWalletInfo(walletInfo);
        // The chat room observable gets event code 37 with the updated wallet first, and then
        // UpdateWalletInfoEvent goes to EventBus listeners.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(37).setWalletInfo(PayModel.this.walletInfo));
        EventBus.getDefault().post(new UpdateWalletInfoEvent());
    }

    @Override
    public Single<WalletInfo> changeCrystal(int amount) {
        // amount is sent as its decimal string. On success the returned wallet replaces the cache,
        // and UpdateWalletInfoEvent is posted after the assignment.
        return api.changeCrystal(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(amount),
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<WalletInfo>handleBeanData())
                .compose(RxHelper.<WalletInfo>handleSchedulers())
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public Single<WalletInfo> exchangeGold(int diamond, int key, String paymentPwd) {
        // Calls the changeGold endpoint with diamond and key as strings. Success is handled like
        // changeCrystal: the cache is replaced and then UpdateWalletInfoEvent is posted.
        return api.changeGold(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), String.valueOf(diamond), String.valueOf(key),
                paymentPwd, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<WalletInfo>handleBeanData())
                .compose(RxHelper.<WalletInfo>handleSchedulers())
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void minusGold(double gold) {
        if (walletInfo == null)
            return;
        double goldNum = walletInfo.getGoldNum();
        // The balance must be positive and at least the amount. With goldNum 100, gold 30 leaves
        // 70 and posts an update, while gold 150 changes nothing and posts nothing. A zero balance
        // is never changed.
        if (walletInfo.getGoldNum() > 0 && walletInfo.getGoldNum() >= gold) {
            walletInfo.setGoldNum(goldNum - gold);
            EventBus.getDefault().post(new UpdateWalletInfoEvent());
        }
    }

    @Override
    public void minusDiamond(double diamond) {
        if (walletInfo == null)
            return;
        double diamondNum = walletInfo.getDiamondNum();
        // Same rule as minusGold, applied to the diamond balance. For example, 50 minus 20 leaves
        // 30, while 50 minus 60 is ignored.
        if (walletInfo.getDiamondNum() > 0 && walletInfo.getDiamondNum() >= diamond) {
            walletInfo.setDiamondNum(diamondNum - diamond);
            EventBus.getDefault().post(new UpdateWalletInfoEvent());
        }
    }

    @Override
    public void minusRadishGold(double radishGold) {
        if (walletInfo == null)
            return;
        double radishGoldNum = walletInfo.getRadishGoldNum();
        // Same rule as minusGold, applied to the radish gold balance. For example, 20 minus 20
        // leaves 0 and posts an update.
        if (walletInfo.getRadishGoldNum() > 0 && walletInfo.getRadishGoldNum() >= radishGold) {
            walletInfo.setRadishGoldNum(radishGoldNum - radishGold);
            EventBus.getDefault().post(new UpdateWalletInfoEvent());
        }
    }

    @Override
    public Single<ServiceResult<String>> verifyGpOrder(String developerPayload, String signedData, String signature) {
        // Returns the raw ServiceResult, so the caller inspects success. The uid and ticket come
        // from the auth model.
        return api.verifyGpOrder(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                developerPayload, signedData, signature, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.<ServiceResult<String>>handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> verifyGpMultiOrder(final String payLoadSign) {
        // Unlike verifyGpOrder, this is not composed with handleSchedulers, so the subscriber's
        // own scheduler setup decides where the request runs.
        return api.verifyGpMultiOrder(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), payLoadSign,
                ModelHelper.getModel(IAuthModel.class).getTicket());
    }

    @Override
    public void decreaseLocalGold(float gold) {
        if (walletInfo != null) {
            double goldNum = walletInfo.getGoldNum();
            // The only check is that the balance is positive, not that gold fits. With goldNum 10
            // and gold 25 the cached balance becomes -15. The float is widened to double before
            // the subtraction.
            if (walletInfo.getGoldNum() > 0)
                walletInfo.setGoldNum(goldNum - gold);
            compatOtherWalletInfo(walletInfo);
            // Runs whenever a wallet is cached, even if no gold was subtracted. It notifies the
            // chat room with event code 37 but posts no UpdateWalletInfoEvent.
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(37).setWalletInfo(PayModel.this.walletInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Subscribing is what triggers the fetch. The cache update and GetWalletInfoEvent happen
        // inside getWalletInfo. The error consumer does nothing, so a failed fetch leaves the
        // previous cache in place.
        getWalletInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), CACHE_STRATEGY_NO_CACHE).subscribe(new Consumer<WalletInfo>() {
            @Override
            public void accept(WalletInfo walletInfo) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public Single<WalletInfo> getWalletInfo(long uid) {
        // Defaults to no-cache, so each call goes to the server, and a successful call replaces
        // the cached wallet.
        return getWalletInfo(uid, CACHE_STRATEGY_NO_CACHE);
    }


    @Override
    public Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket) {
        // All four values come from the caller. Nothing is cached, and the raw ServiceResult is
        // returned for the caller to check.
        return api.bindPhone(uid, phone, code, ticket).compose(RxHelper.<ServiceResult<String>>handleSchedulers());
    }


}
