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
import io.reactivex.z;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.y.f_2;
import retrofit2.y.m;
import retrofit2.y.r;

/**
 * 提现model
 */

public class WithdrawModel extends BaseModel implements IWithdrawModel {

	private final Api api = RxNet.create(Api.class);
	/**
	 * 提现前需要先认证的错误码
	 */
	private static final int NOT_REAL_NAME_BEFORE_WITHDRAW = 10111;
	/**
	 * Kept in memory only; nothing in this class fills it except setTaxInfo.
	 */
	private TaxInfo taxInfo;

	/**
	 * Every id is declared as a String, so callers convert numeric ids with String.valueOf.
	 */
	interface Api {
		@m("/withDraw/bound")
		z<ServiceResult<BindAliInfo>> bindAlipay(
				@r("uid") String uid,
				@r("aliPayAccount") String account,
				@r("aliPayAccountName") String accountName,
				@r("code") String code,
				@r("ticket") String ticket
		);

		@m("/withDraw/getSms")
		z<ServiceResult> getSms(
				@r("params") String params,
				@r("sign") String sign
		);

		@f_2("/withDraw/findList")
		z<WithdrawListResult> getWithdrawList();

		@m("/withDraw/withDrawCash")
		z<ExchangeInfoResult> requestExchange(@r("uid") String uid,
		                                      @r("pid") String tid,
		                                      @r("paymentPwd") String code,
		                                      @r("ticket") String ticket);

		@f_2("/withDraw/exchange")
		z<WithdrawUserInfoResult> getWithdrawInfo(@r("uid") String uid);

	}

	@Override
	public z<String> binderAlipay(String name, String account, String code) {
		// The uid and ticket are read from IAuthModel at call time rather than passed in, so the
		// binding always targets the current login.
		return api.bindAlipay(
				String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
				name,
				account,
				code,
				ModelHelper.getModel(IAuthModel.class).getTicket()
		)
				.flatMap(
						result -> {
							// A null result is handled like a failed one, with the message taken
							// from RxHelper.getValidMessage.
							if (result != null && result.isSuccess()) {
								return z.just(BasicConfig.INSTANCE.getString(R.string.binding_success));
							} else {
								return z.error(new Throwable(RxHelper.getValidMessage(result)));
							}
						})
				.doOnSuccess(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						// Reached only after a successful bind, because every failure is turned
						// into an error above.
						EventBus.getDefault().b(new RefreshInfo());
					}
				})
				.compose(RxHelper.<String>handleSchedulers());
	}


	@Override
	public z<String> getSmsCode(long uid, String ticket) {
		// The encrypted params and the sign are both derived from this same ticket and uid map.
		Map<String, String> map = new HashMap<>();
		map.put("ticket", ticket);
		map.put("uid", String.valueOf(uid));
		String params = null;
		String sign = null;
		// If encryption throws, the exception is only printed and the request is still sent with
		// params and sign left null.
		try {
			params = APIEncryptUtil.encryptParams(map);
			sign = APIEncryptUtil.paramsToSign(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return api.getSms(params, sign).flatMap(
				result -> {
					String msg = result == null ? "" : result.getMessage();
					if (result != null && result.isSuccess()) {
						return z.just(msg);
					} else {
						return z.error(new Throwable(msg));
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
	public z<List<WithdrwaListInfo>> getWithdrawList() {
		return api.getWithdrawList()
				.compose(RxHelper.handleBeanData())
				.compose(RxHelper.handleSchedulers());
	}

	@Override
	public z<WithdrawInfo> getWithdrawUserInfo(long uid) {
		return api.getWithdrawInfo(String.valueOf(uid))
				.compose(RxHelper.handleBeanData())
				.subscribeOn(Schedulers.b())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public z<ExchangerInfo> requestExchange(long uid, int tid, String code) {
		return api.requestExchange(
				String.valueOf(uid),
				String.valueOf(tid),
				code,
				ModelHelper.getModel(IAuthModel.class).getTicket()
		)
				.flatMap(
						result -> {
							// A null result produces an error that carries no message.
							if (result == null) {
								return z.error(new Throwable());
							} else {
								if (result.isSuccess()) {
									return z.just(result.getData());
								} else if (result.getCode() == NOT_REAL_NAME_BEFORE_WITHDRAW) {
									return z.error(new Throwable(result.getMessage()));
								} else {
									return z.error(new Throwable(result.getMessage()));
								}
							}
						}
				)
				.subscribeOn(Schedulers.b())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(new Consumer<ExchangerInfo>() {
					@Override
					public void accept(ExchangerInfo exchangerInfo) throws Exception {
						EventBus.getDefault().b(
								new ExchangeInfoEvent(exchangerInfo)
						);
					}
				});
	}
}
