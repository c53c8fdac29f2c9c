/*
 * Converts crystals into coins. The wallet is loaded in init, refreshed by wallet events on the
 * main thread and kept in walletInfo, which the input watcher uses to compute the coin result on
 * every edit. The exchange button validates the fields and the balance, then asks for confirmation
 * showing the coin amount, then sends the crystal count to the pay model. On success the input is
 * cleared and the returned wallet is shown. EventBus registration happens in onCreate and is
 * undone in onDestroy.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityExchangeCrystalBinding;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_exchange_crystal)
public class ExchangeCrystalActivity extends BaseBindingActivity<ActivityExchangeCrystalBinding> implements View.OnClickListener {

    /**
     * Last known wallet; null until the first load or event arrives, and set back to null if
     * updateWalletInfoView receives null.
     */
    private WalletInfo walletInfo;

    /**
     * 兑换金币
     */
    private void submitExchange() {
        // Checks run in order: input present, computed coin text present, coin amount above zero,
        // crystals within the balance; each failure returns with a toast except empty coin text,
        // which returns silently.
        String crystalStr = mBinding.etInput.getText().toString();
        if (TextUtils.isEmpty(crystalStr)) {
            toast(R.string.please_enter_quantity);
            return;
        }

        int crystal = Integer.parseInt(crystalStr);
        String coinStr = mBinding.etResult.getText().toString();
        if (TextUtils.isEmpty(coinStr)) {
            return;
        }
        int coin = Integer.parseInt(coinStr);
        // calculateGold returns 0 for amounts that are not a multiple of 10 or before the wallet
        // loads, so both cases stop here, e.g. 25 crystals give 0 coins.
        if (coin <= 0) {
            ToastUtils.show(R.string.crystal_exchange_tips);
            return;
        }

        if (crystal > walletInfo.getCrystalNum()) {
            ToastUtils.show(R.string.crystal_not_enough);
            return;
        }
        // The confirmation text is formatted with the coin amount the user will receive.
        getDialogManager().showOkCancelDialog((CharSequence) getString(R.string.confirm_exchange, String.valueOf(coin)), new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                doExchange();
            }
        });
    }

    private void doExchange() {
        // The input is read again here, so the amount sent is whatever the field holds when OK is
        // tapped.
        String crystalStr = mBinding.etInput.getText().toString();
        int crystal = 0;
        if (!TextUtils.isEmpty(crystalStr)) {
            crystal = Integer.parseInt(crystalStr);
        }
        // The progress dialog is closed by onExchangeSuccess or showError, depending on which
        // observer callback runs.
        getDialogManager().showProgressDialog();
        ModelHelper.getModel(IPayModel.class).changeCrystal(crystal)
            .subscribe(new BeanObserver<WalletInfo>() {
                @Override
                public void onSuccess(WalletInfo walletInfo) {
                    onExchangeSuccess(walletInfo);
                }

                @Override
                public void onErrorMsg(String message) {
                    showError(message);
                }
            });
    }

    /**
     * Only multiples of 10 convert; the result is crystals times the wallet's crystal rate,
     * truncated by the int cast, e.g. 30 crystals at rate 0.5 give 15 coins, while 35 crystals
     * give 0.
     */
    private int calculateGold(int crystal) {
        if ((crystal % 10) != 0) {
            return 0;
        }
        if (walletInfo == null) {
            return 0;
        }
        return (int) (crystal * walletInfo.getCrystalRate());
    }

    /**
     * on 钱包信息更新 View
     */
    private void updateWalletInfoView(WalletInfo info) {
        // Stored before the null check, so null clears the cached wallet but leaves the displayed
        // numbers unchanged.
        walletInfo = info;

        if (info == null) {
            return;
        }

        mBinding.tvCrystal.setText(StringUtils.valueOf(info.getCrystalNum()));
        mBinding.tvCoins.setText(StringUtils.valueOf(info.getGoldNum()));
    }

    /**
     * 根据用户uid加载钱包金币和水晶信息
     *
     */
    public void loadWalletInfo() {
        // Without a cached login user nothing is requested and the balances keep their layout
        // values.
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {
            ModelHelper.getModel(IPayModel.class).getWalletInfo(cacheLoginUserInfo.getUid())
                .subscribe(new SingleObserver<WalletInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the base activity's mCompositeDisposable
                        // rather than held here.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(WalletInfo walletInfo) {
                        updateWalletInfoView(walletInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
        }
    }


    @Override
    protected void init() {
        // Recomputes the coin result on each edit; an empty input shows 0.
        mBinding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String crystalStr = mBinding.etInput.getText().toString();
                int crystal = 0;
                if (!TextUtils.isEmpty(crystalStr)) {
                    crystal = Integer.parseInt(crystalStr);
                }
                mBinding.etResult.setText(String.valueOf(calculateGold(crystal)));
            }
        });
        loadWalletInfo();
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from the com.dratavan.allo R class; if the layout lacks that
        // view, the title setup is skipped.
        TitleBar titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.color_141445));
            titleBar.setLeftImageResource(R.mipmap.common_ic_back);
            titleBar.setLeftClickListener(v -> {
                finish();
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange:
                submitExchange();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes binding click handlers, including the exchange button, to onClick.
        mBinding.setClickListener(this);
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.exchange_coins));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // The event's contents are not read; the wallet comes from the pay model's current copy
        // and is ignored when null.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateWalletInfoView(walletInfo);
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateWalletInfoView(walletInfo);
        }
    }


    public void showError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    public static void start(Context context) {
        Intent i = new Intent(context, ExchangeCrystalActivity.class);
        context.startActivity(i);
    }

    /**
     * The input is cleared even when no wallet comes back, and the watcher then resets the result
     * to 0.
     */
    public void onExchangeSuccess(WalletInfo walletInfo) {
        getDialogManager().dismissDialog();
        toast(getString(R.string.redemption_success));
        mBinding.etInput.setText("");
        if (walletInfo == null) {
            return;
        }
        this.walletInfo = walletInfo;
        updateWalletInfoView(walletInfo);
    }
}
