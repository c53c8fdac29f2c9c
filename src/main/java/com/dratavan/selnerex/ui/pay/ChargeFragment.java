/*
 * Drives Google Play purchases of charge products and shows the wallet balance. onFindViews builds
 * the three-column product grid, then creates, initializes and wires GooglePayUtils; initiate
 * loads the product list, which goes to both the adapter and GooglePayUtils. A tap asks the server
 * for a charge order, consumes leftover purchases whose verify code calls for it, then starts the
 * purchase with the order's record id. checkAllPurchases runs once both the product list and Play
 * init are ready, triggered by whichever arrives second, and balances refresh from event-bus
 * events and after a successful consume.
 */
package com.dratavan.selnerex.ui.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.bus.AppEventBus;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.CommonBanner;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.GooglePayUtils;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.Inventory;
import com.dratavan.xchat_android_core.pay.bean.Purchase;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFragment extends BaseFragment {

    /**
     * Created in onFindViews and disposed then nulled in onDestroy; the null checks elsewhere let
     * late callbacks do nothing after that.
     */
    private GooglePayUtils googlePayUtils;
    private ChargeAdapter chargeAdapter;
    /**
     * Set only by the init callbacks; it gates checkAllPurchases but not taps, which start orders
     * either way.
     */
    private boolean googlePayReady;
    /**
     * Created in onCreate with the current uid, collects steps while the fragment lives and is
     * sent once in onDestroy.
     */
    private LogWrapper logWrapper;

    private TextView goldNumText;
    private TextView diamondsNumText;
    private RelativeLayout diamondsLayout;
    private RecyclerView recyclerView;
    private CommonBanner banner = null;

    /**
     * 广告轮播控件初始化
     */
    private void initBanner() {
        banner.loadBanner(new CommonBanner.OnBannerClickListener() {
            @Override
            public void onBannerClick(PbCommonBannerOuterClass.PbCommonBannerItem item) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void startGooglePurchase(final String prodId) {
        requestChargeOrder(prodId);
    }

    @SuppressLint("CheckResult")
    private void requestChargeOrder(final String prodId) {
        // The order is requested on the "google_pay" channel and the cleanup below runs on an io
        // thread, keeping the purchase query and consumes off the main thread.
        ModelHelper.getModel(IPayModel.class)
                .requestCharge(mContext, prodId, "google_pay")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(info -> {
                    if (logWrapper != null) {
                        logWrapper.append("requestCheckAndCharge", "---查询全部订单---");
                    }
                    try {
                        if (googlePayUtils != null) {
                            Inventory inventory = googlePayUtils.queryPurchases();
                            if (chargeAdapter != null && !CollectionUtils2.isEmpty(chargeAdapter.getData())) {
                                if (inventory != null) {
                                    List<ChargeBean> list = chargeAdapter.getData();
                                    int size = list.size();
                                    // For each product with a product id, the owned purchase is
                                    // looked up; products with no purchase are skipped, and those
                                    // whose verify code asks for it are consumed before the new
                                    // buy.
                                    for (int i = 0; i < size; i++) {
                                        ChargeBean chargeBean = list.get(i);
                                        if (chargeBean != null && !TextUtils.isEmpty(chargeBean.chargeProdId)) {
                                            if (inventory.getPurchase(chargeBean.chargeProdId) == null) {
                                                continue;
                                            }
                                            Purchase purchase = inventory.getPurchase(chargeBean.chargeProdId);
                                            if (needsConsume(purchase)) {
                                                googlePayUtils.consumes(purchase.getSku(), purchase.getDeveloperPayload(), false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        return Single.just(info);
                    } catch (Throwable e) {
                        return Single.just(info);
                    }
                    return Single.just(info);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((info, e) -> {
                    // An order error dismisses the loading dialog that the item tap opened,
                    // toasting the message only when it is not empty.
                    if (e != null) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            toast(e.getMessage());
                        }
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        return;
                    }
                    // googlePayUtils is null once the fragment is destroyed, so a late order
                    // result starts no purchase.
                    if (info != null && googlePayUtils != null) {
                        googlePayUtils.buyOne(prodId, info.getRecordId());
                        return;
                    }
                    toast(getString(R.string.initiation_payment_failure));
                });
    }

    /**
     * code 9 表示需要消耗
     */
    private boolean needsConsume(Purchase purchase) {
        // Only an exact code of 9 counts; any other code leaves the purchase unconsumed.
        return purchase.getVerifyOrderInfo().getCode() == 9;
    }

    /**
     * The loading dialog is dismissed on both success and error; initBanner runs straight after
     * subscribing, without waiting for the list.
     */
    public void loadChargeList() {
        //Loading Dialog
        getDialogManager().showLoading();
        ModelHelper.getModel(IPayModel.class).getChargeList(1)
                .subscribe(new BeanObserver<List<ChargeBean>>() {
                    @Override
                    public void onSuccess(List<ChargeBean> chargeBeans) {
                        //Dismiss Loading Dialog
                        getDialogManager().dismissDialog();
                        showChargeList(chargeBeans);
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        //Dismiss Loading Dialog
                        getDialogManager().dismissDialog();
                        showErrorMessage(error);
                    }
                });
        //初始化广告轮播控件
        initBanner();
    }

    @Override
    public void initiate() {
        // BaseFragment's start hook, used here only to load the product list the first time.
        loadChargeList();
    }

    public void showErrorMessage(String e) {
        toast(e);
    }

    public void showChargeList(List<ChargeBean> chargeList) {
        // The list goes to GooglePayUtils before the purchase check, so the check can match
        // purchases against the current products.
        if (googlePayUtils != null) {
            googlePayUtils.setChargeBeanList(chargeList);
        }
        // If Play init already succeeded, the check runs here; otherwise onInitSuccess runs it
        // once init finishes, so one of the two paths triggers it whichever comes second.
        if (googlePayUtils != null && googlePayReady && !CollectionUtils2.isEmpty(chargeList)) {
            com.coorchice.library.utils.LogUtils.e("-----------------------onGetChargeList----------------------");
            googlePayUtils.checkAllPurchases();
        }
        // Replaces the adapter's whole data set, so the grid shows only the latest list.
        chargeAdapter.setNewData(chargeList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to GooglePayUtils, which handles the purchase flow's activity
        // result.
        if (googlePayUtils != null) {
            googlePayUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logWrapper = LogFactory.create(LogProtocol.LogLevel.LEVEL_INFO, LogProtocol.Topic.TOPIC_GOOGLE_PAY_LOG, LogProtocol.Event.EVENT_PAY_PROCESS_NEW)
                .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        // Registration here pairs with the unregister in onDestroy, keeping the wallet event
        // handlers active for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The log is sent before teardown so the steps gathered during this fragment's life are
        // included.
        if (logWrapper != null) {
            StatisticManager.Instance().sendAliyunLog(logWrapper);
        }

        super.onDestroy();
        if (googlePayUtils != null) {
            googlePayUtils.dispose();
        }
        // Nulling after dispose is what the null checks in the callbacks and order handler rely
        // on.
        googlePayUtils = null;
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
    }

    @Override
    public void onFindViews() {
        // Runs after onCreate, so logWrapper exists before the append below.
        goldNumText = mView.findViewById(R.id.tv_gold_num);
        diamondsLayout = mView.findViewById(R.id.rl_diamonds);
        diamondsNumText = mView.findViewById(R.id.tv_diamonds_num);
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycle_view);
        banner = mView.findViewById(R.id.charge_banner);

        chargeAdapter = new ChargeAdapter();
        // Three columns match the position-modulo-3 spacer logic in ChargeAdapter.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener(((adapter, view, i) -> {
            // Bounds and product-id checks keep a tap on an empty or stale cell from starting an
            // order.
            if (i >= 0 && i < chargeAdapter.getItemCount()) {
                if (chargeAdapter.getItem(i) != null && !TextUtils.isEmpty(chargeAdapter.getItem(i).getChargeProdId())) {
                    // This loading dialog is closed by the order error path or by the pay and
                    // consume callbacks.
                    getDialogManager().showLoading();
                    startGooglePurchase(chargeAdapter.getItem(i).getChargeProdId());
                    // Only the first five positions are reported; other taps send no event.
                    reportChargeClick(i);
                }
            }
        }));

        diamondsLayout.setOnClickListener((v)->{
            CommonWebViewActivity.launch(mContext, UriProvider.getMyDiamondsRecordUri());
        });

        googlePayUtils = new GooglePayUtils(getActivity());
        logWrapper.append("step1", "--------GooglePayUtils----init-----");
        googlePayUtils.init(logWrapper);

        googlePayUtils.setOnResult(new GooglePayUtils.onResult() {
            @Override
            public void onConsumesSuccess() {
                // Callbacks hop to the UI thread before touching views or dialogs, whatever thread
                // GooglePayUtils calls them from.
                HandlerUtil.runOnUiThread(()->{
                    // After a successful consume, other subscribers are notified and the balance
                    // is fetched again from the server.
                    EventBus.getDefault().post(new AppEventBus());
                    reloadWalletInfo();
                    getDialogManager().dismissDialog();
                });
            }

            @Override
            public void onConsumesFailed(int errorCode, String msg) {
                HandlerUtil.runOnUiThread(()->{
                    toast(msg);
                    getDialogManager().dismissDialog();
                });
            }

            @Override
            public void onPayFailed(int errorCode, String msg) {
                HandlerUtil.runOnUiThread(()->{
                    toast(msg);
                    getDialogManager().dismissDialog();
                });
            }

            @Override
            public void onInitSuccess() {
                // The flag is set before the check so that a product list arriving later also
                // triggers checkAllPurchases through showChargeList.
                googlePayReady = true;
                if (googlePayUtils != null && chargeAdapter != null && !CollectionUtils2.isEmpty(chargeAdapter.getData())) {
                    com.coorchice.library.utils.LogUtils.e("-----------------------onInitSuccess----------------------");
                    googlePayUtils.checkAllPurchases();
                }
            }

            @Override
            public void onInitFailed(String msg) {
                // Only the purchase-check triggers read this flag, so taps after a failed init
                // still request orders.
                googlePayReady = false;
                toast(msg);
            }

            @Override
            public void onPaySuccess(String orderId) {
                toast(getString(R.string.google_pay_success_tip), 1);
            }

            @Override
            public void onShowSmallDialog() {
                HandlerUtil.runOnUiThread(()-> getDialogManager().showLoading());
            }

            @Override
            public void onDismissDialog() {
                HandlerUtil.runOnUiThread(()-> getDialogManager().dismissDialog());
            }
        });
    }


    /**
     * Reads the model's current wallet rather than anything in the event, and skips the update
     * when none is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateWalletInfo(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateWalletInfo(walletInfo);
        }
    }

    /**
     * Fetches the balance from the server for the cached login user and does nothing when no user
     * is cached; the banner reloads either way.
     */
    public void reloadWalletInfo() {
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            ModelHelper.getModel(IPayModel.class).getWalletInfo(userInfo.getUid())
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<WalletInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only adds the subscription when the base class's composite
                            // disposable exists.
                            if (mCompositeDisposable != null) {
                                mCompositeDisposable.add(d);
                            }
                        }

                        @Override
                        public void onSuccess(WalletInfo walletInfo) {
                            updateWalletInfo(walletInfo);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
        //重新加载广告轮播控件的信息
        initBanner();
    }

    private void reportChargeClick(int position){
        // Maps the first five grid positions to fixed statistic events; positions 5 and up fall
        // through with no event.
        switch (position){
            case 0:
                StatisticManager.Instance().umengEvent("MePage_MyWallet_Charge1Click","A090101-钱包内1号位礼包充值次数");
                break;
            case 1:
                StatisticManager.Instance().umengEvent("MePage_MyWallet_Charge2Click","A090103-钱包内2号位礼包充值次数");
                break;
            case 2:
                StatisticManager.Instance().umengEvent("MePage_MyWallet_Charge3Click","A090105-钱包内3号位礼包充值次数");
                break;
            case 3:
                StatisticManager.Instance().umengEvent("MePage_MyWallet_Charge4Click","A090107-钱包内4号位礼包充值次数");
                break;
            case 4:
                StatisticManager.Instance().umengEvent("MePage_MyWallet_Charge5Click","A090109-钱包内5号位礼包充值次数");
                break;
        }
    }

    /**
     * Needs the views from onFindViews; null input changes nothing. A crystal switch hides the
     * diamonds row, matching ChargeActivity.start, which routes such wallets elsewhere.
     */
    public void updateWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            goldNumText.setText(StringUtils.valueOf(walletInfo.getGoldNum()));
            diamondsNumText.setText(StringUtils.valueOf(walletInfo.getDiamondNum()));
            if (walletInfo.isCrystalSwitch()) {
                diamondsLayout.setVisibility(View.GONE);
            } else {
                diamondsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_charge;
    }
}
