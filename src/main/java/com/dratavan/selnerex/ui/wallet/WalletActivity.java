/*
 * Shows a wallet screen with three swipeable pages (gift expenditure, gift income, red packets)
 * under a tab indicator, plus a title bar whose text action opens the total-bills screen. init
 * builds the title bar, then the fragment list, then the pager. That order is required because
 * setupViewPager reads the fragments and fragmentManager that initFragments sets. The first page
 * shown comes from the "position" extra passed through start. Tapping a tab moves the pager
 * through onTabSelected, and the indicator is bound to the pager.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ActivityWalletBinding;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.activities.TotalBillsActivity;
import com.dratavan.selnerex.bills.fragment.GiftExpendFragment;
import com.dratavan.selnerex.bills.fragment.GiftIncomeFragment;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.home.adapter.TabAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicatorHelper;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_wallet)
public class WalletActivity extends BaseBindingActivity<ActivityWalletBinding> implements TabAdapter.OnTabSelectListener {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int position;

    /**
     * i is the page index to open first: 0 is gift expenditure, 1 is gift income and 2 is red
     * packets, matching the order of initFragments.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("position", i);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.menu_my_wallet));
        initFragments();
        setupViewPager();
    }

    @Override
    public void initTitleBar(String title) {
        this.mTitleBar = this.mBinding.titleBar;
        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(title);
            this.mTitleBar.setImmersive(true);
            this.mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            this.mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            this.mTitleBar.setLeftClickListener(view -> finish());
        }
        this.mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Text action on the title bar; tapping it opens TotalBillsActivity on top of the wallet.
        this.mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.bill)) {
            @Override
            public void performAction(View view) {
                WalletActivity.this.startActivity(new Intent(WalletActivity.this, TotalBillsActivity.class));
            }
        });
    }

    private void setupViewPager() {
        this.mBinding.viewPager.setAdapter(new FragmentListAdapter(this.fragmentManager, this.fragments));
        setupIndicator();
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild the fragments.
        this.mBinding.viewPager.setOffscreenPageLimit(3);
        // Missing extra falls back to 0, the gift expenditure page; for example, start(context, 1)
        // opens on gift income.
        this.position = getIntent().getIntExtra("position", 0);
        this.mBinding.viewPager.setCurrentItem(this.position);
    }

    private void setupIndicator() {
        // The order of the tabs must match the order of the fragments, because onTabSelected
        // passes the tab index straight to the pager.
        List<TabInfo> tabList = new ArrayList<>(3);
        tabList.add(new TabInfo(1, getString(R.string.gift_expend_gold)));
        tabList.add(new TabInfo(2, getString(R.string.gift_income_gold)));
        tabList.add(new TabInfo(3, getString(R.string.red_package)));
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabAdapter tabAdapter = new TabAdapter(this, tabList, 0);
        tabAdapter.setOnTabSelectListener(this);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, this.mBinding.viewPager);
    }

    @Override
    public void onTabSelected(int i) {
        // i is the zero-based tab index, which is used directly as the page index.
        this.mBinding.viewPager.setCurrentItem(i);
    }

    private void initFragments() {
        this.fragments = new ArrayList<>();
        this.fragments.add(GiftExpendFragment.newInstance());
        this.fragments.add(GiftIncomeFragment.newInstance());
        this.fragments.add(new RedPackageFragment());
        this.fragmentManager = getSupportFragmentManager();
    }
}
