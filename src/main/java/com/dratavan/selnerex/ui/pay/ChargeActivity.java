/*
 * Hosts the charge screen. onCreate sets the layout, configures the title bar with a back arrow
 * and a my-coins action that opens a record web page, and adds a ChargeFragment unless the
 * fragment manager already holds one. Each onResume fetches the cached login user's wallet and
 * hands it to that fragment. start sends callers to MyWalletActivity instead when the current
 * wallet has the crystal switch on.
 */
package com.dratavan.selnerex.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.wallet.MyWalletActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.R;

public class ChargeActivity extends BaseActivity {

    private ChargeFragment chargeFragment;

    private void initFragment() {
        // After a recreation the fragment manager restores the old fragment, so reusing it here
        // keeps a second ChargeFragment from being stacked in the same container.
        chargeFragment = (ChargeFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (chargeFragment != null) {
            return;
        }
        chargeFragment = new ChargeFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, chargeFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that such an add is not restored later.
        transaction.commitAllowingStateLoss();
    }

    public void refreshWalletInfo() {
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        // Without a cached login user there is no uid to query, so the fragment keeps whatever
        // balance it already shows.
        if (userInfo == null) {
            return;
        }
        ModelHelper.getModel(IPayModel.class).getWalletInfo(userInfo.getUid())
                .subscribe(new SingleObserver<WalletInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the base activity's composite disposable, so it
                        // can be disposed together with the activity's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(WalletInfo walletInfo) {
                        // chargeFragment is set by initFragment in onCreate, which always runs
                        // before onResume triggers this call.
                        chargeFragment.updateWalletInfo(walletInfo);
                    }

                    @Override
                    public void onError(Throwable e2) {

                    }
                });
    }

    @Override
    public void initTitleBar(String title) {
        TitleBar mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);

        // Layouts without this title bar view skip all configuration instead of failing.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_141445));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.mipmap.common_ic_back);
            mTitleBar.setLeftClickListener(v -> finish());
            mTitleBar.addAction(new TitleBar.TextAction(getString(com.dratavan.selnerex.R.string.my_coins)) {
                @Override
                public void performAction(View view) {
                    CommonWebViewActivity.launch(ChargeActivity.this,
                            UriProvider.getMyCoinsRecordUri());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_charge);
        initTitleBar(getString(com.dratavan.selnerex.R.string.charge));
        initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWalletInfo();
    }

    public static void start(Context context) {
        // A null context returns silently and starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChargeActivity.class);
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        // With the crystal switch on, the wallet screen is opened in place of this one; a null
        // current wallet falls back to the charge screen.
        if (walletInfo != null && walletInfo.isCrystalSwitch()) {
            context.startActivity(new Intent(context, MyWalletActivity.class));
        } else {
            context.startActivity(intent);
        }
    }
}
