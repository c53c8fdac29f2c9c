/*
 * Hosts two bill tabs in a ViewPager under a tab indicator, chosen by the byte billType passed
 * through start. Type 1 shows GiftIncomeFragment and a RadishGiftFragment built with 2; any other
 * value shows GiftExpendFragment and a RadishGiftFragment built with 1. Tab taps move the pager,
 * and onPageSelected shows the charge action in the title bar only on the first tab.
 */
package com.dratavan.selnerex.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bill.view.BillBaseView;
import com.dratavan.selnerex.bill.view.BillListView;
import com.dratavan.selnerex.bills.fragment.GiftExpendFragment;
import com.dratavan.selnerex.bills.fragment.GiftIncomeFragment;
import com.dratavan.selnerex.bills.fragment.RadishGiftFragment;
import com.dratavan.selnerex.bills.presenter.BillGiftIncomeGroupPresenter;
import com.dratavan.selnerex.bills.widget.GiftTypeNavAdapter;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;

/**
 * 礼物收入 / 礼物支出账单分组页
 */
@CreatePresenter(BillGiftIncomeGroupPresenter.class)
public class BillGiftIncomeGroupActivity extends BaseMvpActivity<BillBaseView, BillGiftIncomeGroupPresenter>
        implements BillBaseView, CommonNavigator.NavigatorSelectedListener {

    /**
     * Defaults to 1 and is replaced in onCreate by the intent extra, which also falls back to 1.
     */
    private byte billType = 1;
    private ViewPager viewPager;
    private ImageView gotoTopView;

    /**
     * 回到头部
     */
    private void scrollToTop() {
        // Looks up the fragment on the current page through the pager's adapter and calls
        // showEmpty on it. A fragment that is not a BillListView, or any other exception, is
        // caught and printed.
        try {
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                TabFragmentAdapter adater = (TabFragmentAdapter) viewPager.getAdapter();
                if (adater != null) {
                    BillListView fragment = (BillListView) adater.getItem(currentItem);
                    if (fragment != null) {
                        fragment.showEmpty();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launcher; the byte goes under the type_bill extra that onCreate reads.
     */
    public static void start(Context context, byte billType) {
        Intent intent = new Intent(context, BillGiftIncomeGroupActivity.class);
        intent.putExtra("type_bill", billType);
        context.startActivity(intent);
    }

    private void setChargeAction(boolean isShow) {
        // Removing the first existing action before adding keeps repeated tab switches from adding
        // a second charge button.
        if (mTitleBar.getActionCount() > 0) {
            mTitleBar.removeActionAt(0);
        }
        if (isShow) {
            mTitleBar.addAction(
                    new TitleBar.TextAction(getString(R.string.charge)) {
                        @Override
                        public void performAction(View view) {
                            startActivity(new Intent(BillGiftIncomeGroupActivity.this, ChargeActivity.class));
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarLightModes(true);
        setContentView(R.layout.activity_bill_gift_income_group);
        // Read before the title and the fragment list, since both depend on it.
        billType = getIntent().getByteExtra("type_bill", (byte) 1);
        initTitleBar(getString(billType == 1 ?
                R.string.gift_income : R.string.gift_record));
        TextView goldNumView = findViewById(R.id.tv_gold_num);
        gotoTopView = findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(v -> scrollToTop());
        viewPager = findViewById(R.id.vp_bill_gift_income_group);
        MagicIndicator magicIndicator = findViewById(R.id.mi_bill);

        // Tab order matters: index 0 holds the gift fragment, where the charge action is shown,
        // and index 1 holds the radish fragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>(2);
        if (billType == 1) {
            fragmentList.add(GiftIncomeFragment.newInstance());
            fragmentList.add(RadishGiftFragment.newInstance((byte) 2));
        } else {
            fragmentList.add(GiftExpendFragment.newInstance());
            fragmentList.add(RadishGiftFragment.newInstance((byte) 1));
        }

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // This activity receives the navigator's selection callbacks, which it handles in
        // onPageSelected.
        commonNavigator.setmNavigatorSelectedListener(this);

        GiftTypeNavAdapter giftTypeNavAdapter = new GiftTypeNavAdapter();
        giftTypeNavAdapter.setOnTabSelectListener(index -> viewPager.setCurrentItem(index));

        commonNavigator.setAdapter(giftTypeNavAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager; taps are routed to the pager by the tab listener set
        // above.
        ViewPagerBinder.bind(magicIndicator, viewPager);
    }

    @Override
    public void onPageSelected(int index) {
        // The charge action appears only on the first tab.
        setChargeAction(index == 0);
    }
}
