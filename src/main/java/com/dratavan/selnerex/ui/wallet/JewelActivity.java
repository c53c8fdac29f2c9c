/*
 * Shows the user's diamond income and links to gift bills, the gold exchange and withdrawal.
 * Exchange and withdrawal are gated on a bound phone and a payment password, read from the cached
 * login user. The balance comes from the pay model's cached wallet and is refreshed by a network
 * fetch and by EventBus wallet events, so the activity registers in onCreate and unregisters in
 * onDestroy. Withdrawal runs an asynchronous phone-binding check whose outcome arrives through
 * resumeWithdraw or onBindPhoneError. The flags below carry state between the click, that outcome
 * and a later phone-binding event.
 */
package com.dratavan.selnerex.ui.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.bills.activities.BillGiftIncomeGroupActivity;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.withdraw.WithdrawActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JewelActivity extends BaseActivity {


    TextView diamondNumView;
    TextView giftIncomeView;
    TextView giftExpendView;
    TextView exchangeView;
    TextView withdrawView;
    /**
     * Set when withdraw is clicked and cleared by whichever of resumeWithdraw or onBindPhoneError
     * runs first, so an outcome without a click does nothing.
     */
    boolean withdrawPending;
    /**
     * Set once a phone binding has been reported. After that, the exchange button goes to password
     * setup instead of reopening registration.
     */
    private boolean phoneBindRequested;
    /**
     * Decides where onBindPhoneEvent leads. It is true after a withdraw-triggered registration,
     * which leads to withdrawal, and false after an exchange-triggered one, which leads to
     * password setup.
     */
    private boolean withdrawAfterBind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewel);
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.my_income));
        bindViews();
        refreshDiamondNum();

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    private void bindViews() {
        diamondNumView = findViewById(R.id.tv_diamon_num);
        giftIncomeView = findViewById(R.id.tv_gift_income);
        giftExpendView = findViewById(R.id.tv_gift_expend);
        exchangeView = findViewById(R.id.tv_jewel_exchange);
        withdrawView = findViewById(R.id.tv_jewel_tixian);
        // Byte argument 1 opens the income bills and 2 opens the expense bills.
        giftIncomeView.setOnClickListener(view -> BillGiftIncomeGroupActivity.start(this, (byte) 1));
        giftExpendView.setOnClickListener(view -> BillGiftIncomeGroupActivity.start(this, (byte) 2));
        exchangeView.setOnClickListener(view -> {
            // Without a cached user the click is dropped entirely, including the statistics event.
            if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) return;
            // With phone and payment password bound, the exchange opens. With no phone and no
            // binding reported yet, registration opens for binding. Every other case, such as a
            // bound phone without a payment password, opens password setup in mode 3.
            if(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone() && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd())
                startActivity(new Intent(this, ExchangeGoldActivity.class));
            else if(!ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone() && !phoneBindRequested) {
                withdrawAfterBind = false;
                RegisterActivity.start(this, true);
            }else
                ModifyPwdActivity.start(this, 3);
            StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_EXCHANGE_CLICK, "我的礼物/我的金币 兑换金币", null);
        });
        withdrawView.setOnClickListener(view -> {
            // The button stays unclickable until resumeWithdraw or onBindPhoneError re-enables it,
            // so repeated taps cannot start several checks. bindUntilEvent drops the result if the
            // activity is destroyed first.
            withdrawPending = true;
            ModelHelper.getModel(IAuthModel.class).isBindPhone()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new JewelActivityObserver(this));
            withdrawView.setClickable(false);
            StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_ACCOUNT_WITHDRAW_CLICK, "提现按钮", null);
        });
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener(view -> finish());
        }
    }

    @SuppressLint("CheckResult")
    public void refreshDiamondNum() {
        // The cached balance is shown at once and then replaced by the fetched one. Fetch errors
        // are swallowed, so the cached figure stays.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
        ModelHelper.getModel(IPayModel.class)
                .getWalletInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(latestInfo -> {
                    if (latestInfo != null) {
                        showDiamondNum(latestInfo.diamondNum);
                    }
                }, throwable -> {
                });
    }

    /**
     * Re-enables the button even when the cached user is missing or no click is pending. When a
     * click is pending, withdrawal opens if both phone and payment password are bound, and
     * password setup opens otherwise.
     */
    public void resumeWithdraw() {
        withdrawView.setClickable(true);
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) return;
        if (!withdrawPending) {
            return;
        }
        withdrawPending = false;
        if(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone() && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd())
            startActivity(new Intent(this, WithdrawActivity.class));
        else
            ModifyPwdActivity.start(this, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with OK opens withdrawal directly. Request 200 with OK marks the phone as
        // bound and continues to password setup, the same as onBindPhoneEvent's exchange path.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, WithdrawActivity.class));
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            phoneBindRequested = true;
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        // withdrawAfterBind is not reset here, so it stays true until an exchange click clears it.
        if(withdrawAfterBind)
            startActivity(new Intent(this, WithdrawActivity.class));
        else {
            phoneBindRequested = true;
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
    }

    /**
     * Exchange events carry their own diamond count instead of going through the pay model's
     * cached wallet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestExchange(ExchangeInfoEvent event) {
        ExchangerInfo info = event.getData();
        if (info != null) {
            showDiamondNum(info.diamondNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            showDiamondNum(walletInfo.diamondNum);
        }
    }

    /**
     * A failed binding check is treated as an unbound phone, and the pending withdrawal turns into
     * registration. withdrawAfterBind is set so the later binding event leads to withdrawal.
     */
    public void onBindPhoneError(String error) {
        withdrawView.setClickable(true);
        if (!withdrawPending) {
            return;
        }
        withdrawPending = false;
        withdrawAfterBind = true;
        RegisterActivity.start(this, true);
    }

    private void showDiamondNum(double diamondNum) {
        diamondNumView.setText(ScoreFormatUtils.format(diamondNum));
    }

    @Override
    protected boolean needSteepStateBar(){
        return true;
    }
}
