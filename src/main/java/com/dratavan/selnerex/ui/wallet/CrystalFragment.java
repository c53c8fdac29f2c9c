/*
 * Shows the crystal balance from the pay model's cached wallet and opens ExchangeCrystalActivity
 * from the exchange button. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so both wallet events re-read the cached wallet and update the text for as long as
 * the fragment exists.
 */
package com.dratavan.selnerex.ui.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 水晶处理类 UI
 */
public class CrystalFragment extends BaseFragment {

    private TextView exchangeButton;
    private TextView crystalText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than when the view is shown means wallet events are received
        // even while the fragment is off screen, up to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes unregistering a no-op when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFindViews() {
        crystalText = mView.findViewById(R.id.tv_crystal);
        exchangeButton = mView.findViewById(R.id.tv_exchange);
        exchangeButton.setOnClickListener(v -> ExchangeCrystalActivity.start(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // The event carries nothing that is read; the balance always comes from the pay model's
        // cached wallet, and a null cache leaves the current text as it is.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateCrystalNum(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateCrystalNum(walletInfo);
        }
    }

    public void updateCrystalNum(WalletInfo walletInfo) {
        if (walletInfo != null) {
            // The crystal count is converted to text with StringUtils.valueOf, replacing whatever
            // was shown before.
            crystalText.setText(StringUtils.valueOf(walletInfo.getCrystalNum()));
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_crystal;
    }

    @Override
    public void initiate() {

    }
}
