/*
 * Wallet screen with three swipeable tabs for recharge, noble coin and crystal, each a fragment
 * kept in a field so the activity can push data into it. Every onResume calls refreshWallet, which
 * fetches the login user's wallet and the noble coin rule text and hands the results to the
 * fragments. Each subscription is added to the base class's composite disposable. The title bar
 * adds a record button whose target depends on the selected tab, and activity results are passed
 * to the recharge fragment.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.home.adapter.ContactTitleAdapter;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.ui.pay.ChargeFragment;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：我的钱包界面
 */
@Route(path = "/Jump/Pager/other/recharge")
public class MyWalletActivity extends BaseActivity implements ContactTitleAdapter.OnTitleClickListener {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private ChargeFragment rechargeFragment;
    private CrystalFragment crystalFragment;
    private NobleCoinFragment nobleCoinFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_my_wallet);
        init();
    }

    private void init() {
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpager);

        // Titles and fragments must stay in the same order, because tab position i shows title i
        // and page i. The record action also relies on the crystal page being index 2.
        List<String> titles = new ArrayList<>();
        titles.add(getString(com.dratavan.selnerex.R.string.recharge));
        titles.add(getString(com.dratavan.selnerex.R.string.noble_coin_title));
        titles.add(getString(com.dratavan.selnerex.R.string.crystal));

        rechargeFragment = new ChargeFragment();
        crystalFragment = new CrystalFragment();
        nobleCoinFragment = new NobleCoinFragment();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(rechargeFragment);
        fragmentList.add(nobleCoinFragment);
        fragmentList.add(crystalFragment);

        ContactTitleAdapter commonNavigatorAdapter = new ContactTitleAdapter(this, titles);
        commonNavigatorAdapter.setOnTitleClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of two keeps all three pages alive from any position, so no page is torn down
        // and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Taps on a title reach the pager through onTitleClick, which the title adapter was given
        // above.
        ViewPagerBinder.bind(indicator, viewPager);

        viewPager.setCurrentItem(0);

    }

    /**
     * Without a cached login user, only the noble coin rule is requested. A successful wallet
     * fetch updates all three fragments. Errors from either request are ignored, so the fragments
     * keep their previous data.
     */
    public void refreshWallet() {
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            ModelHelper.getModel(IPayModel.class).getWalletInfo(userInfo.getUid()).subscribe(new SingleObserver<WalletInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Adding the subscription to mCompositeDisposable ties it to the base
                    // activity's disposable set.
                    mCompositeDisposable.add(d);
                }

                @Override
                public void onSuccess(WalletInfo walletInfo) {
                    rechargeFragment.updateWalletInfo(walletInfo);
                    crystalFragment.updateCrystalNum(walletInfo);
                    nobleCoinFragment.updateNobleInfo(walletInfo);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        ModelHelper.getModel(IPayModel.class).getNobleCoinRule().subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(String text) {
                // Empty rule text leaves the fragment's current tip in place.
                if (!TextUtils.isEmpty(text)) {
                    nobleCoinFragment.setTipContent(text);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void initTitleBar() {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(getString(com.dratavan.selnerex.R.string.menu_my_wallet));
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.text_color_label));
            mTitleBar.setSubTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.text_color_dark));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(view -> finish());
            mTitleBar.addAction(new TitleBar.ImageAction(com.dratavan.selnerex.R.mipmap.ic_coins_record) {
                @Override
                public void performAction(View view) {
                    // Page index 2 is the crystal tab, which opens the record list in mode 1; the
                    // recharge and noble coin tabs both use mode 0.
                    if (viewPager.getCurrentItem() == 2) {
                        CoinsRecordActivity.start(context, 1);
                    } else {
                        CoinsRecordActivity.start(context, 0);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the recharge fragment, whatever the request code.
        rechargeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWallet();
    }

    @Override
    public void onTitleClick(int position) {
        viewPager.setCurrentItem(position);
    }
}
