/*
 * Builds the whole record screen in onCreate. It sets up a two-page ViewPager of
 * RadishRecordFragment pages and a tab strip whose clicks move the pager, which ViewPagerBinder
 * keeps in step with swipes. A balance text is read from IRadishModel's cached wallet. The balance
 * is shown at once, then again on every RadishWalletInfoUpdateEvent. The presenter is asked for a
 * fresh wallet only after the screen has registered for those events. The registration lasts from
 * onCreate to onDestroy.
 */
package com.dratavan.selnerex.radish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.databinding.ActivityRadishRecordBinding;
import com.dratavan.selnerex.income.tab.IncomeExpendTabAdapter;
import com.dratavan.selnerex.radish.presenter.RadishRecordPresenter;
import com.dratavan.selnerex.radishrecord.RadishRecordFragment;
import com.dratavan.selnerex.reward.record.RadishRecordPresenterView;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_core.radish.event.RadishWalletInfoUpdateEvent;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 花币记录: the radish balance and the radish bills, income (type 2) first, then expend (type 1),
 * under their income and expend tabs.
 */
@CreatePresenter(RadishRecordPresenter.class)
public class RadishRecordActivity extends BaseMvpActivity<RadishRecordPresenterView, RadishRecordPresenter>
        implements RadishRecordPresenterView {

    private ActivityRadishRecordBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RadishRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before showRadishNum runs further down, because it writes to
        // tvTotalRadish.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_radish_record);
        initTitleBar(getString(R.string.radish_record));

        // The page order fixes the index order: page 0 lists type 2 and page 1 lists type 1. A tab
        // click sets the pager to the same index, so tab i always shows page i.
        ArrayList<Fragment> fragmentList = new ArrayList<>(2);
        fragmentList.add(RadishRecordFragment.newInstance((byte) 2));
        fragmentList.add(RadishRecordFragment.newInstance((byte) 1));
        binding.vpRadishRecord.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        IncomeExpendTabAdapter tabAdapter = new IncomeExpendTabAdapter();
        tabAdapter.setOnTabClickListener(index -> binding.vpRadishRecord.setCurrentItem(index));
        navigator.setAdapter(tabAdapter);
        binding.miRadishRecord.setNavigator(navigator);
        ViewPagerBinder.bind(binding.miRadishRecord, binding.vpRadishRecord);

        // Registering before the refresh request below lets a wallet update event posted after
        // that request reach onRadishWalletInfoUpdate.
        EventBus.getDefault().register(this);
        // Shows the cached balance straight away, before the refresh answers.
        showRadishNum();
        getMvpPresenter().updateRadishWallet();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery to this screen while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadishWalletInfoUpdate(RadishWalletInfoUpdateEvent event) {
        showRadishNum();
    }

    private void showRadishNum() {
        RadishWalletInfo walletInfo = ModelHelper.getModel(IRadishModel.class).getRadishWalletInfo();
        // With no cached wallet the presenter formats 0, so the balance never shows blank.
        binding.tvTotalRadish.setText(getMvpPresenter().formatAmount(walletInfo == null ? 0 : walletInfo.getAmount()));
    }
}
