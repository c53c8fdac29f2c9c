/*
 * Shows the gold balance through data binding and handles the question, charge and exchange
 * buttons. init shows the cached wallet right away and requests a fresh one; wallet events
 * delivered over EventBus, registered in onCreate and unregistered in onDestroy, rebind the cached
 * wallet. The exchange button first asks the auth model whether a phone is bound. Success opens
 * the exchange screen only when the cached user has both phone and payment password bound,
 * otherwise the password screen in mode 3. A failed check opens RegisterActivity.
 */
package com.dratavan.selnerex.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityWalletGoldBinding;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币处理类
 */
@BindLayout(R.layout.activity_wallet_gold)
public class WalletGoldActivity extends BaseBindingActivity<ActivityWalletGoldBinding> {

    /**
     * The returned Single is subscribed with empty handlers, so its result is dropped here. The shown
     * balance changes only in init and in the two wallet event handlers.
     */
    @SuppressLint("CheckResult")
    private void loadWalletInfo() {
        ModelHelper.getModel(IPayModel.class).getWalletInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).subscribe((walletInfo, throwable) -> {});
    }

    public void checkExchangeEligibility() {
        // balanceText is re-enabled before the early return, so it ends up enabled even when no
        // cached user exists.
        mBinding.balanceText.setEnabled(true);
        // Without a cached login user nothing is opened.
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) {
            return;
        }
        // Both flags must be true; if either is missing the user goes to the password screen in
        // mode 3.
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone() && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd()) {
            ExchangeGoldActivity.launch(this);
        } else {
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Override
    protected void init() {
        // executePendingBindings applies the cached wallet at once instead of on the next binding
        // pass; a null cache leaves the balance unbound until a wallet event arrives.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            mBinding.setWalletInfo(walletInfo);
            mBinding.executePendingBindings();
        }
        // Called after the cached wallet is bound, so the fresh request never shows ahead of the
        // cached value.
        loadWalletInfo();
        // Clicks wired in the layout through this listener arrive at onClick below.
        mBinding.setClickListener(this);
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar comes from the binding; if it is null, no title, colors or back action are
        // set.
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            //返回按钮事件监听
            mTitleBar.setLeftClickListener(view -> finish());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK leads on to the password screen in mode 3; other
        // results are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            ModifyPwdActivity.start(this, 3);
        }
    }

    public void onPhoneCheckFailed(String err) {
        // Re-enables balanceText and opens RegisterActivity with the flag set to true.
        mBinding.balanceText.setEnabled(true);
        RegisterActivity.start(this, true);
    }

    /**
     * Any BindPhoneEvent, whatever its content, opens the password screen in mode 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        ModifyPwdActivity.start(this, 3);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the view id picks the action; unlisted ids do only the
        // base handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_gold_question:
                CommonWebViewActivity.launch(this, UriProvider.getGoldQuestionUri());
                break;
            case R.id.btn_wall_gold_charge:
                startActivity(new Intent(this, ChargeActivity.class));
                // The recharge click statistic is recorded after the charge screen has been
                // started.
                StatisticManager.Instance().onEvent(context, StatisticsProtocol.Event.EVENT_RECHARGE_CLICK,"金币充值",null);
                break;
            case R.id.tv_goto_change_gold:
                // bindUntilEvent(DESTROY) ends the check with a CancellationException once the
                // activity is destroyed, which onError ignores, so neither branch navigates from a
                // dead screen. The success payload is not read.
                ModelHelper.getModel(IAuthModel.class).isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String json) {
                                checkExchangeEligibility();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof CancellationException) {
                                    return;
                                }
                                onPhoneCheckFailed(e.getMessage());
                            }
                        });
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The title comes from the my_gold string resource.
        initTitleBar(getString(R.string.my_gold));
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Applied after the base status bar setup, making the bar transparent with light mode.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // The event is not read; a null cached wallet keeps the current binding, and without
        // executePendingBindings the new value is applied on the next binding pass.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            mBinding. setWalletInfo(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        // Handled the same way as onGetWalletInfo: the cached wallet is rebound only when it is
        // not null.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
                mBinding. setWalletInfo(walletInfo);
        }
    }
}
