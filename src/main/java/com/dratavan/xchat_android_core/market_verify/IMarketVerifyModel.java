/*
 * Contract for a model that holds a market-review flag, loads a login tip, and refreshes the flag
 * from the server.
 */
package com.dratavan.xchat_android_core.market_verify;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

/**
 * 市马甲包管理
 *
 */

public interface IMarketVerifyModel extends IModel {

    boolean isMarketChecking();

    void setMarketChecking(boolean isChecking);

    Single<String> loadLoginTip();

    Single<Boolean> loadVersionConfigFromServer(String appId);
}
