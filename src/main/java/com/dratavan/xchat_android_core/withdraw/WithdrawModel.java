/*
 * Wraps the withdrawal HTTP endpoints, declared in Api and created through RxNet, in RxJava
 * Singles for binding an Alipay account, requesting an SMS code, listing withdrawal options,
 * loading the user's withdrawal info and submitting an exchange. Most calls turn the server result
 * into either a value or a Throwable carrying the server message. A successful bind posts
 * RefreshInfo and a successful exchange posts ExchangeInfoEvent on EventBus. Login state (uid,
 * ticket) is read from IAuthModel on each call where needed.
 */
package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ExchangeInfoResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawListResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawUserInfoResult;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.bean.BindAliInfo;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提现model
 */

public class WithdrawModel extends BaseModel implements IWithdrawModel {

	/**
	 * Created once per model instance and shared by every request method below.
	 */
	private final Api api = RxNet.create(Api.class);
	/**
	 * 提现前需要先认证的错误码
	 */
	private static final int NOT_REAL_NAME_BEFORE_WITHDRAW = 10111;
	/**
	 * Plain in-memory holder with no synchronization; it stays null until setTaxInfo is called.
	 */
	private TaxInfo taxInfo;

	/**
	 * Every parameter is sent as a string query value, so numeric ids are converted with
	 * String.valueOf before the call.
	 */
	interface Api {
		@POST("/withDraw/bound")
		Single<ServiceResult<BindAliInfo>> bindAlipay(
				@Query("uid") String uid,
				@Query("aliPayAccount") String account,
				@Query("aliPayAccountName") String accountName,
				@Query("code") String code,
				@Query("ticket") String ticket
		);

		/**
		 * Takes an encrypted params blob plus a signature instead of raw uid and ticket fields.
		 */
		@POST("/withDraw/getSms")
		Single<ServiceResult> getSms(
				@Query("params") String params,
				@Query("sign") String sign
		);

		@GET("/withDraw/findList")
		Single<WithdrawListResult> getWithdrawList();

		@POST("/withDraw/withDrawCash")
		Single<ExchangeInfoResult> requestExchange(@Query("uid") String uid,
		                                      @Query("pid") String tid,
		                                      @Query("paymentPwd") String code,
		                                      @Query("ticket") String ticket);

		@GET("/withDraw/exchange")
		Single<WithdrawUserInfoResult> getWithdrawInfo(@Query("uid") String uid);

	}

	@Override
	public Single<String> binderAlipay(String name, String account, String code) {
		// The current uid and ticket are looked up at call time, so the bind is made for whoever
		// is logged in when this method runs.
		return api.bindAlipay(
				String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
				account,
				name,
				code,
				ModelHelper.getModel(IAuthModel.class).getTicket()
		)
				.flatMap(
						result -> {
							// A null or non-success result becomes an error whose message comes
							// from RxHelper.getValidMessage. Success emits a localized "binding
							// success" string rather than server data.
							if (result != null && result.isSuccess()) {
								return Single.just(BasicConfig.INSTANCE.getString(R.string.binding_success));
							} else {
								return Single.error(new Throwable(RxHelper.getValidMessage(result)));
							}
						})
				.doOnSuccess(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						// Posted only after a successful bind, so listeners know the account info
						// changed.
						EventBus.getDefault().post(new RefreshInfo());
					}
				})
				.compose(RxHelper.<String>handleSchedulers());
	}


	@Override
	public Single<String> getSmsCode(long uid, String ticket) {
		// The same two-entry map feeds both encryption and signing, so the server can check params
		// against sign.
		Map<String, String> map = new HashMap<>();
		map.put("ticket", ticket);
		map.put("uid", String.valueOf(uid));
		String params = null;
		String sign = null;
		// If either step throws, the stack trace is printed, params or sign stays null, and the
		// request is still issued.
		try {
			params = APIEncryptUtil.encryptParams(map);
			sign = APIEncryptUtil.paramsToSign(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return api.getSms(params, sign).flatMap(
				result -> {
					// A null result yields an empty message, so the error Throwable then carries
					// "". On success the server message itself is emitted.
					String msg = result == null ? "" : result.getMessage();
					if (result != null && result.isSuccess()) {
						return Single.just(msg);
					} else {
						return Single.error(new Throwable(msg));
					}
				}
		).compose(RxHelper.<String>handleSchedulers());
	}

	@Override
	public TaxInfo getTaxInfo() {
		return taxInfo;
	}

	@Override
	public void setTaxInfo(TaxInfo taxInfo) {
		this.taxInfo = taxInfo;
	}

	@Override
	public Single<List<WithdrwaListInfo>> getWithdrawList() {
		// Unwrapping and thread switching are delegated entirely to RxHelper here.
		return api.getWithdrawList()
				.compose(RxHelper.handleBeanData())
				.compose(RxHelper.handleSchedulers());
	}

	@Override
	public Single<WithdrawInfo> getWithdrawUserInfo(long uid) {
		// Unlike the other calls, threads are set explicitly: the network work runs on io and
		// results arrive on the Android main thread.
		return api.getWithdrawInfo(String.valueOf(uid))
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<ExchangerInfo> requestExchange(long uid, int tid, String code) {
		return api.requestExchange(
				String.valueOf(uid),
				String.valueOf(tid),
				code,
				ModelHelper.getModel(IAuthModel.class).getTicket()
		)
				.flatMap(
						result -> {
							// A null result fails with a Throwable that has no message.
							if (result == null) {
								return Single.error(new Throwable());
							} else {
								// Only success emits the result data. Code 10111 (real-name
								// verification required) and every other failure both fail with
								// the server message.
								if (result.isSuccess()) {
									return Single.just(result.getData());
								} else if (result.getCode() == NOT_REAL_NAME_BEFORE_WITHDRAW) {
									return Single.error(new Throwable(result.getMessage()));
								} else {
									return Single.error(new Throwable(result.getMessage()));
								}
							}
						}
				)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(new Consumer<ExchangerInfo>() {
					@Override
					public void accept(ExchangerInfo exchangerInfo) throws Exception {
						// Because doOnSuccess comes after observeOn, the event is posted on the
						// main thread, and only for a successful exchange.
						EventBus.getDefault().post(
								new ExchangeInfoEvent(exchangerInfo)
						);
					}
				});
	}
}
