/*
 * Declares the withdrawal operations that WithdrawModel implements. Each network call returns an
 * RxJava Single that either emits the parsed value or fails with a Throwable. Tax info is only
 * held in memory and set from outside.
 */
package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * 提现model
 */

public interface IWithdrawModel extends IModel {

	/**
	 * Parameter order is (name, account, code); the implementation sends name as the account
	 * holder name and account as the account.
	 */
	Single<String> binderAlipay(String name, String account, String code);

	/**
	 * Uid and ticket are encrypted and signed before sending; the Single emits the server message.
	 */
	Single<String> getSmsCode(long uid, String ticket);

	TaxInfo getTaxInfo();

	void setTaxInfo(TaxInfo taxInfo);

	Single<List<WithdrwaListInfo>> getWithdrawList();

	Single<WithdrawInfo> getWithdrawUserInfo(long uid);

	Single<ExchangerInfo> requestExchange(long uid, int tid, String code);
}
