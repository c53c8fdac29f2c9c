/*
 * Tracks whether the app is in a store-review mode and loads related server data. The constructor
 * sets the flag when the build channel matches an entry in reviewMarkets.
 * loadVersionConfigFromServer later overwrites the flag from the server's version config, and
 * setMarketChecking lets callers force it. Both loaders issue the request on the IO scheduler and
 * switch to the Android main thread. Each turns an unsuccessful ServiceResult into an error
 * carrying the server message. The flag is volatile so a read from another thread sees the latest
 * write.
 */
package com.dratavan.xchat_android_core.market_verify;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.market_verify.bean.VersionConfig;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.ChannelUtil;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 市马甲包管理
 *
 */

public class MarketVerifyModel extends BaseModel implements IMarketVerifyModel {
    //需要特殊验证的应用商店
    private final String[] reviewMarkets = new String[]{"oppo"};
    private volatile boolean isMarketChecking = false;
    private Api api;


    public MarketVerifyModel() {
        api = RxNet.create(Api.class);
        // Registration lets onLogin receive LoginEvent posts on the main thread.
        EventBus.getDefault().register(this);
        //判断当前包是否为需要特殊验证的应用商店
        String channel = ChannelUtil.getChannel();
        // Exact, case-sensitive match against each review market; equals is called on the list
        // entry, so a null channel matches nothing. The loop returns on the first hit.
        for (String market : reviewMarkets) {
            if (market.equals(channel)) {
                setMarketChecking(true);
                return;
            }
        }

    }

    @Override
    public boolean isMarketChecking() {
        return isMarketChecking;
    }


    @Override
    public Single<String> loadLoginTip() {
        return api.loadLoginTip().subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> response) throws Exception {
                        if (response.isSuccess()) {
                            return Single.just(response.getData());
                        } else {
                            return Single.error(new Throwable(response.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<Boolean> loadVersionConfigFromServer(String appId) {
        return api.loadVersionConfig(appId).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<VersionConfig>, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(ServiceResult<VersionConfig> response) throws Exception {
                        if (response.isSuccess()) {
                            // A status of 2 turns the flag on; any other status or a null data
                            // body turns it off. For example, status 1 yields false.
                            if (response.getData() != null && response.getData().getStatus() == 2) {
                                isMarketChecking = true;
                            } else {
                                isMarketChecking = false;
                            }
                            return Single.just(isMarketChecking);
                        } else {
                            // A failed response clears the flag before emitting the error, so code
                            // that only reads isMarketChecking sees false after a failure.
                            isMarketChecking = false;
                            return Single.error(new Throwable(response.getMessage()));
                        }
                    }
                });
    }


    @Override
    public void setMarketChecking(boolean isChecking) {
        isMarketChecking = isChecking;
    }

    /***********************************************登录监听*******************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
    }


    /***********************************************API*******************************************************/

    private interface Api {
        //获取版本配置
        @GET("/version/get")
        Single<ServiceResult<VersionConfig>> loadVersionConfig(@Query("uid") String uid);

        //获取审核Tips
        @GET("/version/get/tips")
        Single<ServiceResult<String>> loadLoginTip();
    }
}
