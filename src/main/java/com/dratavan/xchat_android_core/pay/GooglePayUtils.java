/*
 * Drives one-time in-app purchases through the Play in-app billing AIDL service and has the app
 * server verify each purchase before it is consumed. init binds the service. buyOne asks the
 * service for a buy intent and launches it with request code 1001. handleActivityResult stores the
 * returned purchase JSON and signature, and paySuccess then sends them to the server, where code
 * 200 leads to consumes. An item the billing service reports as already owned goes through
 * haveButNoConsumes, which queries owned purchases, has the server verify them, consumes the match
 * and buys again; checkAllPurchases consumes every verified owned item in the charge list without
 * buying again. The sku, developerPayload, purchaseData and dataSignature fields carry one
 * purchase between these steps, outcomes go to the onResult listener, the optional LogWrapper and
 * the statistics log, and dispose unbinds and clears everything.
 */
package com.dratavan.xchat_android_core.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPVerifyMultiOrderInfo;
import com.dratavan.xchat_android_core.pay.bean.GPVerifyOrderInfo;
import com.dratavan.xchat_android_core.pay.bean.Inventory;
import com.dratavan.xchat_android_core.pay.bean.Purchase;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ExecutorUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 谷歌支付
 */
public class GooglePayUtils {

	/**
	 * Code stamped on each Purchase in a batch the server accepted; verifyDeveloperPayload
	 * compares against it to decide whether a purchase may be consumed.
	 */
	public static final int VERIFYORDER_SUCCESS = 9;
	public static final String TAG = "GooglePayUtils";
	private static final int PAYING = 1;
	private static final int PAYDONE = 2;

	private static final int PAYSUCCESS = 3;
	private static final int PAYHAS = 4;
	private static final int PAYCONSUMESUCCESS = 5;
	/**
	 * Created in init and passed to bindService; dispose needs this same instance to unbind, so it
	 * is kept until then.
	 */
	private ServiceConnection mServiceConn;
	/**
	 * Remote billing interface. It is non-null only after onServiceConnected has run and before a
	 * disconnect or dispose; buyOne reports an init failure while it is null.
	 */
	private IInAppBillingService mService;
	/**
	 * Used to bind the service, read the package name for billing calls and start the purchase UI;
	 * dispose clears it.
	 */
	private Activity activity;
	private onResult onResult;
	/**
	 * Item type passed to every getPurchases, getBuyIntent and Purchase constructor here, so only
	 * one-time products are queried, bought and consumed.
	 */
	public static final String ITEM_TYPE_INAPP = "inapp";
	/**
	 * Set by dispose so that a connection callback arriving later neither installs the service nor
	 * reports an init result.
	 */
	boolean mDisposed = false;
	/**
	 * Charge items whose product ids checkAllPurchases looks up in the verified inventory; nothing
	 * is swept while this is null or empty.
	 */
	private List<ChargeBean> mChargeBeanList;
	/**
	 * Purchase JSON and its signature from the last purchase-flow result; handleActivityResult
	 * sets both and paySuccess forwards them to the server.
	 */
	private String purchaseData;
	private String dataSignature;
	/**
	 * Product id and payload of the purchase last started by buyOne. handleActivityResult,
	 * paySuccess and haveButNoConsumes read them after the flow returns, so a second buyOne before
	 * that point overwrites the values they will use.
	 */
	private String sku;
	private String developerPayload;
	/**
	 * Optional step log; every append in this class is behind a null check, so all paths work
	 * without one.
	 */
	private LogWrapper logWrapper;

	/**
	 * Keeps the activity only; nothing is bound until init is called.
	 */
	public GooglePayUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 支付成功后通知服务端校验订单，校验通过再消费
	 */
	@SuppressLint("CheckResult")
	private void paySuccess() {
		// Marks the start of server verification in the step log before the request is sent.
		if (logWrapper != null) {
			logWrapper.append("step_paySuccess","paySuccess --- start");
		}
		// Sends the stored payload, purchase JSON and signature to the server asynchronously; the
		// callback gets either a result or a throwable. Only server code 200 leads to consumption,
		// with isHas false, so the item is spent without starting a new purchase.
		ModelHelper.getModel(IPayModel.class).verifyGpOrder(developerPayload,purchaseData,dataSignature).subscribe((result, throwable) -> {
			// A null result with no throwable is handled by the same failure branch as a request
			// error.
			if (throwable == null && result != null) {
				int code = result.getCode();
				String message = result.getMessage();
				if (logWrapper != null) {
					logWrapper.append("step_paySuccess_result","notify/url/google接口结果\n--- code"+code+"\n--- message"+message+"\n--- developerPayload"+developerPayload+"\n--- purchaseData"+purchaseData+"\n--- dataSignature"+dataSignature);
				}
				// Any code other than 200 leaves the item owned and unconsumed in the billing
				// service, where a later checkAllPurchases sweep can look for it.
				if (code == 200) {
					consumes(sku, developerPayload, false);
				} else {
					// The server rejected the order: the listener receives the server's own code
					// and error message rather than a local one.
					if (onResult != null) {
						onResult.onConsumesFailed(result.getCode(), result.getErrorMessage());
					}
										StatisticManager.Instance().sendAliyunLog(
										 LogFactory.create(
										  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
										  LogProtocol.Event.EVENT_PAY_SERVICE)
										   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
 						  .append("status", "failed")
 						  .append("developerPayload", developerPayload)
 						  .append("purchaseData", purchaseData)
 						  .append("dataSignature", dataSignature)
 						  .append("url_result_code", String.valueOf(result.getCode()))
 						  .append("url_result_data", result.getData()==null?"":result.getData())
 						  .append("remarks", "notify/url/google接口请求失败")
  						);
				}
			} else {
				// The request failed or returned nothing: reported with the fixed code 400 and a
				// localized message, since there is no server code to pass on.
				if (onResult != null) {
					onResult.onConsumesFailed(400, BasicConfig.INSTANCE.getString(R.string.google_play_server_fialed));
				}
				// The remote log keeps the payload, purchase JSON and signature so the failed
				// order can be matched later.
				StatisticManager.Instance().sendAliyunLog(
 				 LogFactory.create(
 				  LogProtocol.LogLevel.LEVEL_ERROR,
 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
 				  LogProtocol.Event.EVENT_PAY_SERVICE)
 				   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
 						  .append("status", "failed")
 						  .append("developerPayload", developerPayload)
 						  .append("purchaseData", purchaseData)
 						  .append("dataSignature", dataSignature)
 						  .append("error", throwable==null?"":(TextUtils.isEmpty(throwable.getMessage())?"":throwable.getMessage()))
 						  .append("url_result_message", result==null?"":result.getMessage())
 						  .append("remarks", "notify/url/google接口请求失败")
  						);
				if (logWrapper != null) {
					logWrapper.append("step_paySuccess_result","notify/url/google接口请求失败 \n--- throwable"+(throwable==null?"":(TextUtils.isEmpty(throwable.getMessage())?"":throwable.getMessage()))+"\n--- message"+(result==null?"":result.getMessage())+"\n--- developerPayload"+developerPayload+"\n--- purchaseData"+purchaseData+"\n--- dataSignature"+dataSignature);
				}
			}
		});
	}

	/**
	 * 从谷歌服务器获取已经获得的商品
	 */
	public void checkAllPurchases() {
		// Runs on a background executor because queryPurchases blocks on the binder call and on
		// the server verification request.
		ExecutorUtils.execute(() -> {
			// Any exception raised during the sweep is caught and ignored, and the listener is not
			// told.
			try {
				// There is nothing to match against when no charge list has been set.
				if (ListUtils.isEmpty(mChargeBeanList)) {
					return;
				}
				// queryPurchases returns null on a non-zero billing response, a parse failure or a
				// server rejection, and the sweep then ends without consuming anything.
				Inventory inv = queryPurchases();
				if (inv != null) {
					// For each charge item whose product id appears in the verified inventory,
					// that purchase is consumed without buying again; e.g. with charge ids A and B
					// and only B owned and verified, only B is consumed.
					int size = mChargeBeanList.size();
					for (int i = 0; i < size; i++) {
						ChargeBean chargeBean = mChargeBeanList.get(i);
						if (chargeBean != null &&
								!TextUtils.isEmpty(chargeBean.chargeProdId) &&
								inv.getPurchase(chargeBean.chargeProdId) != null) {
							Purchase purchase = inv.getPurchase(chargeBean.chargeProdId);
							if (verifyDeveloperPayload(purchase)) {//验证是否是自己的商品
								consumes(purchase.getSku(), purchase.getDeveloperPayload(), false);
							}
						}
					}
				}
			} catch (Exception e) {
			}
		});
	}

	/**
	 * Records the log first so the init steps are logged. Binding is asynchronous: success or
	 * failure is reported later from onServiceConnected, never from this call.
	 */
	public void init(LogWrapper logWrapper) {
		setLogWrapper(logWrapper);

		StatisticManager.Instance().sendAliyunLog(
		 LogFactory.create(
		  LogProtocol.LogLevel.LEVEL_INFO,
 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
		  LogProtocol.Event.EVENT_PAY_INIT)
		   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
 						 .append("status", "start")
 						 .append("remarks", "GooglePay初始化开始")
  					   );

		if (logWrapper != null) {
			logWrapper.append("step_init","------GooglePay初始化开始------");
		}

		// The callbacks have to exist before bindService is called; the same object is kept for
		// unbindService in dispose.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Clearing the service here makes buyOne report an init failure until the
				// connection is restored.
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Guards against a connection completing after dispose has already cleared the
				// instance.
				if (mDisposed) return;
				mService = IInAppBillingService.Stub.asInterface(service);
				// Both init outcomes are reported only when a listener is set; with a null
				// onResult neither branch runs, although mService has already been assigned. The
				// listener should therefore be set before init.
				if (mService != null && onResult != null) {
					onResult.onInitSuccess();

					StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
					 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_INIT)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "success")
									   .append("remarks", "GooglePay初始化成功")
						);

					if (logWrapper != null) {
						logWrapper.append("step_init2","------GooglePay初始化成功------");
					}
				} else if (onResult != null) {
					onResult.onInitFailed(BasicConfig.INSTANCE.getString(R.string.google_play_init_failed));

					StatisticManager.Instance().sendAliyunLog(
											 LogFactory.create(
											  LogProtocol.LogLevel.LEVEL_ERROR,
					 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
											  LogProtocol.Event.EVENT_PAY_INIT)
											   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
											   .append("status", "failed")
											   .append("remarks", "GooglePay初始化失败")
								);

					if (logWrapper != null) {
						logWrapper.append("step_init2","------GooglePay初始化失败------");
					}
				}
			}
		};
		// Explicit bind to the Play Store billing service; the package is set because an implicit
		// service intent would not be accepted for binding.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// Without an activity nothing is bound and no init callback ever arrives.
		if (activity != null) {
			activity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
		}
	}

	public void dispose() {
		// Set first so that a connection callback still pending is ignored.
		mDisposed = true;
		if (activity != null) {
			if (mServiceConn != null) {
				// Unbinds with the same connection object init bound with; after dispose the
				// instance has no activity or service and every billing call needs a fresh init.
				activity.unbindService(mServiceConn);
			}
		}
		mServiceConn = null;
		activity = null;
		mService = null;
		// Dropping the listener means background work still running finds onResult null and
		// reports nothing.
		onResult = null;
		mChargeBeanList = null;
		purchaseData = null;
		dataSignature = null;
		sku = null;
		developerPayload = null;
	}

	public void setOnResult(GooglePayUtils.onResult onResult) {
		// Should be set before init, since the connection callback reports nothing without a
		// listener.
		this.onResult = onResult;
	}

	public void setChargeBeanList(List<ChargeBean> mChargeBeanList) {
		// Stored by reference; checkAllPurchases reads it later from a background thread.
		this.mChargeBeanList = mChargeBeanList;
	}

	/**
	 * 执行消耗操作
	 * @param isHas 是否已经拥有 （如果已经拥有，消耗后重新购买）
	 */
	public void consumes(String skus, String developerPayload, boolean isHas) {
		// Consuming needs the purchase token, which the caller does not pass, so the owned items
		// are fetched again and searched for the first entry whose productId equals skus; only
		// that entry is consumed, then the method returns.
		try {
			if (logWrapper != null) {
				logWrapper.append("step_consumes","----consumes----start---skus---"+skus+"--isHas--"+isHas);
			}
			// Billing API version 3 getPurchases with a null continuation token reads only the
			// first page of owned items.
			Bundle ownedItems = mService.getPurchases(3, activity.getPackageName(), GooglePayUtils.ITEM_TYPE_INAPP, null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (logWrapper != null) {
				logWrapper.append("step_consumes_response","----consumes----response--- "+response);
			}
			// A non-zero response code skips this block and the method ends without any listener
			// callback.
			if (response == 0) {
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				if (logWrapper != null && purchaseDataList != null) {
					logWrapper.append("step_consumes_purchaseDataList","----purchaseDataList--- "+purchaseDataList.toString());
				}
				// A missing data list is reported to the listener as code 404.
				if (purchaseDataList == null) {
					if (onResult != null) {
						onResult.onConsumesFailed(404, BasicConfig.INSTANCE.getString(R.string.google_play_consume_list_null));
					}
					if (logWrapper != null) {
						logWrapper.append("step_consumes_failed","------result-----" +
								"\n----谷歌消费的状态 --- 消费时的列表为空--" +
								"\n----sku----"+sku +
								"\n----developerPayload----"+developerPayload +
								"\n----isHas----"+isHas);
					}

					StatisticManager.Instance().sendAliyunLog(
											 LogFactory.create(
											  LogProtocol.LogLevel.LEVEL_ERROR,
					 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
											  LogProtocol.Event.EVENT_PAY_CONSUME)
											   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
											   .append("status", "failed")
											   .append("sku", skus)
											   .append("developerPayload", developerPayload)
											   .append("isHas", String.valueOf(isHas))
											   .append("code", String.valueOf(404))
											   .append("method", "consumes-else")
											   .append("remarks", "谷歌消费的状态 --- 消费时的列表为空")
								);

					return;
				}
				// If no entry matches skus, the loop finishes and the method ends without any
				// callback.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String purchaseDataListJson = purchaseDataList.get(i);
					// An entry that is not valid JSON or lacks productId or purchaseToken throws
					// JSONException, which the outer handler reports as code 500.
					JSONObject purchaseSkuJsonObj = new JSONObject(purchaseDataListJson);
					String sku = purchaseSkuJsonObj.getString("productId");
					String token = purchaseSkuJsonObj.getString("purchaseToken");
					if (sku.equals(skus)) {
						if (logWrapper != null) {
							logWrapper.append("step_consumes_consumes","----consumes---准备消费----");
						}
						try {
							// Consumption uses the token read from the billing service, not the
							// order data sent to the server.
							int response1 = mService.consumePurchase(3, activity.getPackageName(), token);
							if (logWrapper != null) {
								logWrapper.append("step_consumes_result","----consumes---response1----" + response1);
							}
							// Response 0 means consumed. When isHas is true the item was already
							// owned at buying time, so the purchase is started again with the same
							// sku and payload now that it can be bought.
							if (response1 == 0) {
								if (onResult != null) {
									onResult.onConsumesSuccess();
								}
								if (isHas) {
									buyOne(skus, developerPayload);
								}
							} else {
								// A non-zero consume code is written to the step log and the
								// remote log only; the listener receives no callback for it.
								if (logWrapper != null) {
								logWrapper.append("step_consumes_failed","------result-----" +
										"\n----谷歌消费的状态 --- 消费不成功----" +
										"\n----sku----"+sku +
										"\n----developerPayload----"+developerPayload +
										"\n----isHas----"+isHas +
										"\n----response1----" + response1 +
										"\n----purchaseDataListJson----" + purchaseSkuJsonObj.toString());
								}

								StatisticManager.Instance().sendAliyunLog(
												 LogFactory.create(
												  LogProtocol.LogLevel.LEVEL_ERROR,
						 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
												  LogProtocol.Event.EVENT_PAY_CONSUME)
												   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
												   .append("status", "failed")
												   .append("sku", skus)
												   .append("developerPayload", developerPayload)
												   .append("isHas", String.valueOf(isHas))
												   .append("response1", String.valueOf(response1))
												   .append("purchaseDataListJson", purchaseSkuJsonObj.toString())
												   .append("method", "consumes--Thread")
												   .append("remarks", "谷歌消费的状态 --- 消费不成功")
									);
							}
						} catch (RemoteException e) {
							// A binder failure during the consume call is reported as code 500
							// with the exception message.
							if (onResult != null) {
								onResult.onConsumesFailed(500, e.getMessage());
							}
							e.printStackTrace();
							if (logWrapper != null) {
								logWrapper.append("step_consumes_failed","------result-----" +
										"\n----谷歌消费的状态 --- 消费不成功--RemoteException--" +
										"\n----error----"+e.getMessage() +
										"\n----sku----"+sku +
										"\n----developerPayload----"+developerPayload +
										"\n----isHas----"+isHas +
										"\n----purchaseDataListJson----" + purchaseSkuJsonObj.toString());
							}

							StatisticManager.Instance().sendAliyunLog(
											 LogFactory.create(
											  LogProtocol.LogLevel.LEVEL_ERROR,
					 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
											  LogProtocol.Event.EVENT_PAY_CONSUME)
											   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
											   .append("status", "failed")
											   .append("sku", skus)
											   .append("developerPayload", developerPayload)
											   .append("isHas", String.valueOf(isHas))
											   .append("error", e.getMessage())
											   .append("purchaseDataListJson", purchaseSkuJsonObj.toString())
											   .append("method", "consumes--Thread--RemoteException")
											   .append("remarks", "谷歌消费的状态 --- 消费不成功")
								);
						}
						// Returns after the first matching entry whatever the consume outcome, so
						// later entries are never examined.
						return;
					}
				}
			}
		} catch (RemoteException e) {
			// Outer handler for a binder failure while reading owned items, reported as code 500.
			if (onResult != null) {
				onResult.onConsumesFailed(500, e.getMessage());
			}
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_consumes_failed","------result-----" +
						"\n----谷歌消费的状态 ----RemoteException--" +
						"\n----error----"+e.getMessage() +
						"\n----sku----"+sku +
						"\n----developerPayload----"+developerPayload +
						"\n----isHas----"+isHas);
			}

			StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_CONSUME)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "failed")
									   .append("sku", skus)
									   .append("developerPayload", developerPayload)
									   .append("isHas", String.valueOf(isHas))
									   .append("error", e.getMessage())
									   .append("method", "consumes-RemoteException")
									   .append("remarks", "谷歌消费的状态 --- 消费不成功")
						);
		} catch (JSONException e) {
			// Parse failure of an owned-item entry, also reported as code 500.
			if (onResult != null) {
				onResult.onConsumesFailed(500, e.getMessage());
			}
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_consumes_failed","------result-----" +
						"\n----谷歌消费的状态 ----JSONException--" +
						"\n----error----"+e.getMessage() +
						"\n----sku----"+sku +
						"\n----developerPayload----"+developerPayload +
						"\n----isHas----"+isHas);
			}

			StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_CONSUME)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "failed")
									   .append("sku", skus)
									   .append("developerPayload", developerPayload)
									   .append("isHas", String.valueOf(isHas))
									   .append("error", e.getMessage())
									   .append("method", "consumes-JSONException")
									   .append("remarks", "谷歌消费的状态 --- 消费不成功")
						);
		}
	}

	/**
	 * Stores sku and payload in fields before any check, so later result and verification steps
	 * see this purchase even if it fails here.
	 */
	public void buyOne(String sku, String developerPayload) {
		if (logWrapper != null) {
			logWrapper.append("step_buyOne","---------start----------");
		}
		this.sku = sku;
		this.developerPayload = developerPayload;
		// Service not connected yet, or disconnected: reported as an init failure, not a pay
		// failure.
		if (mService == null) {
			if (onResult != null) {
				onResult.onInitFailed(BasicConfig.INSTANCE.getString(R.string.google_play_init_failed));
			}
			return;
		}
		// An empty product id is reported as a data error with code 500 and never reaches the
		// billing service.
		if (TextUtils.isEmpty(sku)){
			if (onResult != null) {
				onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_data_error));
			}
			if (logWrapper != null) {
				logWrapper.append("step_buyOne_sku","---------start-----sku----null----");
			}
			return;
		}
		try {
			// Asks for a buy intent carrying developerPayload, which the billing API returns
			// inside the purchase JSON that the server later verifies.
			Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), sku, GooglePayUtils.ITEM_TYPE_INAPP, developerPayload);
			int response = (int) buyIntentBundle.get("RESPONSE_CODE");
			if (logWrapper != null) {
				logWrapper.append("step_buyOne_2","-----developerPayload-----"+developerPayload+"\n----sku---"+sku+"\n----code---"+response);
			}

			// Response codes follow the billing API: 0 OK, 3 billing unavailable, 7 item already
			// owned; every other code takes the default branch.
			switch (response) {
				case 0:
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					if (pendingIntent != null) {
						// Launches the purchase UI; handleActivityResult accepts only request code
						// 1001, which matches this call.
						activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
					} else {
						if (onResult != null) {
							// A missing intent is reported to the listener as code 0 with the
							// cancel message.
							onResult.onPayFailed(0, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
						}

						StatisticManager.Instance().sendAliyunLog(
														 LogFactory.create(
														  LogProtocol.LogLevel.LEVEL_ERROR,
						 						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
														  LogProtocol.Event.EVENT_PAY_PROCESS)
														   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
														   .append("status", "failed")
														   .append("sku", sku)
														   .append("developerPayload", developerPayload)
														   .append("code", String.valueOf(0))
														   .append("method", "buyOne")
														   .append("remarks", "buyOne--谷歌支付的状态 --- intent为空")
									   );
						if (logWrapper != null) {
							logWrapper.append("step_buyOne_failed","-----developerPayload-----"+developerPayload
									+"\n----sku---"+sku
									+"\n----code---"+response
									+"\n----buyOne--谷歌支付的状态 --- intent为空");
						}
					}
					break;
				case 7:
					// The item is owned but not consumed: the background path verifies and
					// consumes it, then buys again, and the listener hears nothing from this
					// branch itself.
					haveButNoConsumes(developerPayload);


					StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_PROCESS)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "failed")
									   .append("sku", sku)
									   .append("developerPayload", developerPayload)
									   .append("code", String.valueOf(7))
									   .append("method", "buyOne")
									   .append("remarks", "buyOne--谷歌支付的状态 --- 用户有此产品，开始消费")
					   );
					if (logWrapper != null) {
						logWrapper.append("step_buyOne_failed","-----developerPayload-----"+developerPayload
								+"\n----sku---"+sku
								+"\n----code---"+response
								+"\n----buyOne--谷歌支付的状态 --- 用户有此产品，开始消费");
					}
					break;
				case 3:
					if (onResult != null) {
						// Billing is unavailable for this version or region; passed to the
						// listener unchanged as code 3.
						onResult.onPayFailed(3,
								BasicConfig.INSTANCE.getString(R.string.google_play_code_or_area_error));
					}

					StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_PROCESS)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "failed")
									   .append("sku", sku)
									   .append("developerPayload", developerPayload)
									   .append("code", String.valueOf(3))
									   .append("method", "buyOne")
									   .append("remarks", "buyOne--谷歌支付的状态 --- 版本或者地区不支持")
					   );
					if (logWrapper != null) {
						logWrapper.append("step_buyOne_failed","-----developerPayload-----"+developerPayload
								+"\n----sku---"+sku
								+"\n----code---"+response
								+"\n----buyOne--谷歌支付的状态 --- 版本或者地区不支持");
					}
					break;
				default:
					if (onResult != null) {
						// All other codes collapse to 500 for the listener, while the step log
						// keeps the real response code.
						onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
					}

					StatisticManager.Instance().sendAliyunLog(
									 LogFactory.create(
									  LogProtocol.LogLevel.LEVEL_ERROR,
 						 LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
									  LogProtocol.Event.EVENT_PAY_PROCESS)
									   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
									   .append("status", "failed")
									   .append("sku", sku)
									   .append("developerPayload", developerPayload)
									   .append("code", String.valueOf(500))
									   .append("method", "buyOne")
									   .append("remarks", "buyOne--谷歌支付的状态 --- 支付不了，api原因或者网络原因")
						);
					if (logWrapper != null) {
						logWrapper.append("step_buyOne_failed","-----developerPayload-----"+developerPayload
								+"\n----sku---"+sku
								+"\n----code---"+response
								+"\n----buyOne--谷歌支付的状态 --- 支付不了，api原因或者网络原因");
					}
					break;
			}
		} catch (RemoteException e) {
			// A binder failure or an intent sender that can no longer be started both end as pay
			// failures with code 500.
			e.printStackTrace();
			if (onResult != null) {
				onResult.onPayFailed(500, e.getMessage());
			}
			if (logWrapper != null) {
				logWrapper.append("step_buyOne_failed","----buyOne--RemoteException --- "+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
			if (onResult != null) {
				onResult.onPayFailed(500, e.getMessage());
			}
			if (logWrapper != null) {
				logWrapper.append("step_buyOne_failed","----buyOne--SendIntentException --- "+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		}
	}


	/**
	 * 已经支付成功，但是没有去消费
	 */
	private void haveButNoConsumes(String developerPayload) {
		// Runs off the main thread because queryPurchasesByPayLoad blocks on the binder and on the
		// server.
		ExecutorUtils.execute(new Runnable() {
			@Override
			public void run() {
				if (logWrapper != null) {
					logWrapper.append("step_haveButNoConsumes","------haveButNoConsumes---start---");
				}
				// Reads the sku field set by buyOne, so it always works on the most recent
				// purchase.
				if (TextUtils.isEmpty(sku)) {
					if (logWrapper != null) {
						logWrapper.append("step_haveButNoConsumes_sku_ull","------sku---null---");
					}
					return;
				}
				// Any break along the chain (no inventory, sku not owned, or not verified) returns
				// without notifying the listener.
				Inventory inv = queryPurchasesByPayLoad(developerPayload);
				if (inv == null) return;
				Purchase purchase = inv.getPurchase(sku);
				if (purchase == null) return;
				boolean rightPayLoad = verifyDeveloperPayload(purchase);//去验证是否此次订单
				if (rightPayLoad) {
					// Passing isHas true makes consumes start the purchase again after a
					// successful consume.
					consumes(purchase.getSku(), purchase.getDeveloperPayload(), true);
				}
			}
		});
	}

	/**
	 * 查询所有未消费的订单，交给服务端校验后返回
	 */
	public Inventory queryPurchases() {
		try {
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchases","------查找所有未消费订单------");
			}
			// Builds an Inventory of owned, unconsumed items the server accepted as a batch: each
			// purchase JSON is paired with its signature by index, wrapped with the current uid,
			// all are sent as one JSON array, and on success every purchase is stamped
			// VERIFYORDER_SUCCESS.
			Inventory result = new Inventory();
			// Blocking binder call; the callers in this class run it on a background executor.
			Bundle ownedItems = mService.getPurchases(3,
					activity.getPackageName(), GooglePayUtils.ITEM_TYPE_INAPP,
					null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				ownedItems.getString("INAPP_CONTINUATION_TOKEN");
				if (logWrapper != null && purchaseDataList != null) {
					logWrapper.append("step_queryPurchases_purchaseDataList", "------purchaseDataList------" + purchaseDataList.toString());
				}
				if (logWrapper != null && signatureList != null) {
					logWrapper.append("step_queryPurchases_signatureList", "------signatureList------" + signatureList.toString());
				}
				List<GPVerifyMultiOrderInfo> multiOrderInfo = new ArrayList<>();
				ArrayList<Purchase> allPurchases = new ArrayList<>();
				// Purchase data and signature lists are parallel: entry i of one belongs with
				// entry i of the other.
				for (int i = 0; i < purchaseDataList.size(); i++) {
					String purchaseData = purchaseDataList.get(i);
					String signature = signatureList.get(i);
					// Building a Purchase is the step in this try block that can throw
					// JSONException.
					Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
					String developerPayload = purchase.getDeveloperPayload();
					GPVerifyMultiOrderInfo gpVerifyMultiOrderInfo = new GPVerifyMultiOrderInfo(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),developerPayload,purchaseData,signature);
					multiOrderInfo.add(gpVerifyMultiOrderInfo);
					allPurchases.add(purchase);
				}
				if (logWrapper != null) {
					logWrapper.append("step_queryPurchases_allPurchases", "------allPurchases------" + allPurchases.toString());
					logWrapper.append("step_queryPurchases_multiOrderInfo", "------multiOrderInfo------" + multiOrderInfo.toString());
				}
				String multiOrderArrJson = new Gson().toJson(multiOrderInfo);
				if (logWrapper != null) {
					logWrapper.append("step_queryPurchases_multiOrderArrJson", "------multiOrderArrJson------" + multiOrderArrJson);
				}
				// An empty owned list still serializes to the non-empty text "[]", so the
				// emptiness check on multiOrderInfo below is what stops an empty request.
				if (TextUtils.isEmpty(multiOrderArrJson)) {
					return null;
				}
				if (ListUtils.isEmpty(multiOrderInfo)){
					return null;
				}
				// blockingGet makes this call wait for the server on the calling thread.
				ServiceResult<String> serviceResult = ModelHelper.getModel(IPayModel.class).verifyGpMultiOrder(multiOrderArrJson).blockingGet();
				if (logWrapper != null && serviceResult != null) {
					logWrapper.append("step_queryPurchases_multiOrderArrJson_result", "------multiOrderArrJson---result---" + serviceResult.toString());
				}
				if (serviceResult == null) {
					return null;
				}
				// Verification is all-or-nothing: one successful reply marks every purchase in the
				// batch verified, e.g. three owned items and one success yield an inventory of
				// three.
				if (serviceResult.isSuccess()) {//服务端校验成功
					int size = allPurchases.size();
					for (int i = 0; i < size; i++) {
						Purchase purchase = allPurchases.get(i);
						purchase.setVerifyOrderInfo(new GPVerifyOrderInfo(VERIFYORDER_SUCCESS, "Purchase developerPayload and signature successfully verified."));
						result.addPurchase(purchase);
					}
					return result;
				} else {
					// A rejected batch is logged with the server's code and data, and no inventory
					// is returned.
					StatisticManager.Instance().sendAliyunLog(
							 LogFactory.create(
							  LogProtocol.LogLevel.LEVEL_ERROR,
 						   LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
							  LogProtocol.Event.EVENT_PAY_SERVICE)
							   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
 						   .append("status", "failed")
 						   .append("multiOrderArrJson", multiOrderArrJson)
 						   .append("url_result_code", String.valueOf(serviceResult.getCode()))
 						   .append("url_result_data", serviceResult.getData()==null?"":serviceResult.getData())
 						   .append("remarks", "notify/url/check接口请求失败")
  						);
					return null;
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchases_RemoteException", "------RemoteException---"+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchases_JSONException", "------JSONException---"+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		}
		// Reached after a non-zero billing response or a caught exception.
		return null;
	}

	/**
	 * 查询当前商品未消费的订单，交给服务端校验后返回
	 */
	public Inventory queryPurchasesByPayLoad(String payLoad) {
		// Same flow as queryPurchases, except that only purchases whose sku equals the sku field
		// set by buyOne are sent to the server and returned.
		try {
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchasesByPayLoad","------queryPurchasesByPayLoad---start---");
			}
			Inventory result = new Inventory();
			Bundle ownedItems = mService.getPurchases(3,
					activity.getPackageName(), GooglePayUtils.ITEM_TYPE_INAPP,
					null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				ownedItems.getString("INAPP_CONTINUATION_TOKEN");
				if (logWrapper != null && purchaseDataList != null) {
					logWrapper.append("step_queryPurchasesByPayLoad_purchaseDataList", "------purchaseDataList------" + purchaseDataList.toString());
				}
				if (logWrapper != null && signatureList != null) {
					logWrapper.append("step_queryPurchasesByPayLoad_signatureList", "------signatureList------" + signatureList.toString());
				}

				List<GPVerifyMultiOrderInfo> multiOrderInfo = new ArrayList<>();
				ArrayList<Purchase> allPurchases = new ArrayList<>();
				// Null lists end the query with no inventory.
				if (purchaseDataList == null || signatureList == null) {
					return null;
				}
				for (int i = 0; i < purchaseDataList.size(); i++) {
					String purchaseData = purchaseDataList.get(i);
					String signature = signatureList.get(i);
					Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
					String developerPayload = purchase.getDeveloperPayload();
					// The sku field is the filter; e.g. with owned items A and B and sku B, only B
					// is sent and returned.
					if (sku.equals(purchase.getSku())){
						GPVerifyMultiOrderInfo gpVerifyMultiOrderInfo = new GPVerifyMultiOrderInfo(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), developerPayload,purchaseData,signature);
						multiOrderInfo.add(gpVerifyMultiOrderInfo);
						allPurchases.add(purchase);
					}
				}
				if (logWrapper != null) {
					logWrapper.append("step_queryPurchasesByPayLoad_allPurchases", "------allPurchases------" + allPurchases.toString());
					logWrapper.append("step_queryPurchasesByPayLoad_multiOrderInfo", "------multiOrderInfo------" + multiOrderInfo.toString());
				}
				String multiOrderArrJson = new Gson().toJson(multiOrderInfo);
				if (TextUtils.isEmpty(multiOrderArrJson)) {
					return null;
				}
				// No owned purchase for this sku means there is nothing to verify.
				if (ListUtils.isEmpty(multiOrderInfo)){
					return null;
				}
				ServiceResult<String> serviceResult = ModelHelper.getModel(IPayModel.class).verifyGpMultiOrder(multiOrderArrJson).blockingGet();
				if (logWrapper != null && serviceResult != null) {
					logWrapper.append("step_queryPurchasesByPayLoad_multiOrderArrJson_result", "------multiOrderArrJson---result---" + serviceResult.toString());
				}
				if (serviceResult == null) {
					return null;
				}
				// As in queryPurchases, a single success stamps every filtered purchase as
				// verified.
				if (serviceResult.isSuccess()) {//服务端校验成功
					int size = allPurchases.size();
					for (int i = 0; i < size; i++) {
						Purchase purchase = allPurchases.get(i);
						purchase.setVerifyOrderInfo(new GPVerifyOrderInfo(VERIFYORDER_SUCCESS, "Purchase developerPayload and signature successfully verified."));
						result.addPurchase(purchase);
					}
					return result;
				} else {
					// A rejection is logged and then falls through to the final null return.
					StatisticManager.Instance().sendAliyunLog(
							 LogFactory.create(
							  LogProtocol.LogLevel.LEVEL_ERROR,
 						   LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
							  LogProtocol.Event.EVENT_PAY_SERVICE)
							   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
 						   .append("status", "failed")
 						   .append("multiOrderArrJson", multiOrderArrJson)
 						   .append("url_result_code", String.valueOf(serviceResult.getCode()))
 						   .append("url_result_data", serviceResult.getData()==null?"":serviceResult.getData())
 						   .append("remarks", "notify/url/check接口请求失败")
  						);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchasesByPayLoad_RemoteException", "------RemoteException---"+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (logWrapper != null) {
				logWrapper.append("step_queryPurchasesByPayLoad_JSONException", "------JSONException---"+(TextUtils.isEmpty(e.getMessage())?"":e.getMessage()));
			}
		}
		// Reached after a non-zero billing response, a server rejection or a caught exception.
		return null;
	}

	/**
	 * Reads the stamp set by the two query methods after server acceptance; it compares only that
	 * code, and the payload itself is not examined here.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		return p.getVerifyOrderInfo().getCode() == VERIFYORDER_SUCCESS;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (logWrapper != null) {
			logWrapper.append("step_handleActivityResult_1","----requestCode----" + requestCode+"----resultCode----" + resultCode);
		}
		// Only results of the launch in buyOne (request 1001) that carry data are handled;
		// anything else is ignored.
		if (requestCode != 1001 || data == null) {
			return;
		}
		//返回的状态码
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
		LogUtil.i(TAG, "谷歌回调的状态码 --- " + requestCode);
		LogUtil.i(TAG, "请求码==============      " + responseCode);
		//返回的商品信息
		purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (logWrapper != null) {
			logWrapper.append("step_handleActivityResult_2", "----requestCode----" + requestCode+"----resultCode----" + resultCode+"----responseCode----" + responseCode);
		}
		if (logWrapper != null) {
			logWrapper.append("step_handleActivityResult_3", "商品信息----purchaseData----" + purchaseData +"\n----dataSignature----"+dataSignature);
		}

		StatisticManager.Instance().sendAliyunLog(
		 LogFactory.create(
		  LogProtocol.LogLevel.LEVEL_INFO,
						  LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG,
		  LogProtocol.Event.EVENT_PAY_RESULT)
		   .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
		   .append("status", "resultForActivity")
		   .append("requestCode", String.valueOf(requestCode))
		   .append("resultCode", String.valueOf(resultCode))
		   .append("responseCode", String.valueOf(responseCode))
		   .append("purchaseData", purchaseData)
		   .append("dataSignature", dataSignature)
		   .append("data", data.toString())
		   .append("remarks", "handleActivityResult返回结果")
			);

		LogUtil.i(TAG, responseCode + "  商品信息  " + purchaseData + "   --  dataSignature=" + dataSignature);
		// RESULT_OK with code 0 reports pay success to the listener first, then starts server
		// verification; consumption follows only if the server accepts.
		if (resultCode == Activity.RESULT_OK) {
			if (logWrapper != null) {
				logWrapper.append("step_handleActivityResult_4","谷歌回调的RESULT_OK状态 --- 回调成功");
			}
			LogUtil.i(TAG, "谷歌回调的RESULT_OK状态 --- 回调成功");
			LogUtil.i(TAG, "RESULT_OK==============      " + responseCode);
			if (responseCode == 0) {
				LogUtil.i(TAG, "谷歌回调的RESULT_OK状态 --- 支付成功");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 支付成功");
				}
				if (onResult != null) {
					onResult.onPaySuccess(BasicConfig.INSTANCE.getString(R.string.google_play_success));
				}
				paySuccess();
			} else if (1 == responseCode) {
				LogUtil.i(TAG, "谷歌回调的RESULT_OK状态 --- 用户取消");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 用户取消");
				}
				if (onResult != null) {
					onResult.onPayFailed(1, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
				}
			} else if (7 == responseCode) {
				LogUtil.i(TAG, "谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
				}
				// Already owned: reuses the payload stored by buyOne to verify and consume the
				// existing purchase before buying again.
				haveButNoConsumes(developerPayload);
			} else {
				LogUtil.i(TAG, "谷歌回调的RESULT_OK状态 --- 支付失败");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 支付失败");
				}
				if (onResult != null) {
					onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_failed));
				}
			}
		} else {
			// On any result other than RESULT_OK, owned items in the charge list are swept in the
			// background first, so an item already paid for can still be verified and consumed.
			checkAllPurchases();
			if (logWrapper != null) {
				logWrapper.append("step_handleActivityResult_4","谷歌回调的RESULT_OK状态 --- 回调失败");
			}
			LogUtil.i(TAG, "RESULT_NO==============      " + responseCode);
			// For codes other than 0, 1 and 7 the listener receives a network failure here and
			// then a second pay failure from the final else branch below.
			if (responseCode != 0
					&& responseCode != 1
					&& responseCode != 7){
				if (onResult != null) {
					onResult.onPayFailed(500, "网络连接失败");
				}
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","网络连接失败");
				}
			}

			// Code 0 with a non-OK result reports success without calling paySuccess; consumption
			// is left to the sweep started above.
			if (responseCode == 0) {
				LogUtil.i(TAG, "谷歌回调的RESULT_NO状态 --- 支付成功");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 支付成功");
				}
				if (onResult != null) {
					onResult.onPaySuccess(BasicConfig.INSTANCE.getString(R.string.google_play_success));
				}
			} else if (1 == responseCode) {
				LogUtil.i(TAG, "谷歌回调的RESULT_NO状态 --- 用户取消");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 用户取消");
				}
				if (onResult != null) {
					onResult.onPayFailed(1, BasicConfig.INSTANCE.getString(R.string.google_play_canecl));
				}
			} else if (7 == responseCode) {
				// Code 7 on this path is only logged; no consume is started here apart from the
				// sweep above.
				LogUtil.i(TAG, "谷歌回调的RESULT_NO状态 --- 用户拥有此产品，开始消费");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 用户拥有此产品，开始消费");
				}
			}else {
				LogUtil.i(TAG, "谷歌回调的RESULT_NO状态 --- 支付失败");
				if (logWrapper != null) {
					logWrapper.append("step_handleActivityResult_5","谷歌回调的RESULT_OK状态 --- 支付失败");
				}
				if (onResult != null) {
					onResult.onPayFailed(500, BasicConfig.INSTANCE.getString(R.string.google_play_failed));
				}
			}
		}
	}

	public void setLogWrapper(LogWrapper logWrapper) {
		this.logWrapper = logWrapper;
	}

	/**
	 * Listener for every outcome. The init callbacks come from the service connection on the main
	 * thread, while consume callbacks reached through the background sweeps come from the
	 * executor's thread.
	 */
	public interface onResult {
		/**
		 * Sent when the purchase flow reports success, before the server has verified the order.
		 */
		void onPaySuccess(String message);

		/**
		 * Codes sent from this class are 0, 1, 3 and 500.
		 */
		void onPayFailed(int code, String message);

		/**
		 * Sent when the bound service is null at connection time, or when buyOne runs without a
		 * connected service.
		 */
		void onInitFailed(String message);

		void onInitSuccess();

		void onConsumesSuccess();

		/**
		 * Codes sent from this class are the server's own code, 400, 404 and 500.
		 */
		void onConsumesFailed(int code, String message);

		void onDismissDialog();

		void onShowSmallDialog();
	}
}
