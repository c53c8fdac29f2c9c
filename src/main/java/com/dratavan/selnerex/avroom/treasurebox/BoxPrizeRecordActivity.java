/*
 * Shows the prize record in two tabs, one PrizeRecordFragment per sort key, with an indicator bar
 * linked to a ViewPager. Tab clicks switch pages through onTabClick. The screen finishes on the
 * close button or on room event code 2.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.fragment.TabPagerAdapter;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeRecordBinding;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：领奖记录
 */
@BindLayout(R.layout.activity_box_prize_record)
public class BoxPrizeRecordActivity extends BaseBindingActivity<ActivityBoxPrizeRecordBinding> implements TreasureTitleAdapter.OnTabClickListener {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxPrizeRecordActivity.class));
    }


    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // Fragment order must match tabTitles: index 0 is the time record and index 1 the worth
        // record, and onTabClick uses the same index as the pager position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PrizeRecordFragment.newInstance("time"));
        fragments.add(PrizeRecordFragment.newInstance("worth"));


        mBinding.setClickListener(this);
        String[] tabTitles = {getString(R.string.time), getString(R.string.price_value)};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The title adapter reports tab clicks back to this activity through onTabClick.
        TreasureTitleAdapter adapter = new TreasureTitleAdapter(tabTitles);
        adapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(adapter);
        mBinding.indicator.setNavigator(commonNavigator);
        // The binder links the indicator to the pager so that swiping moves the indicator; clicks
        // on the indicator go the other way, through onTabClick.
        ViewPagerBinder.bind(mBinding.indicator, mBinding.viewPager);

        // The pager adapter gets the same fragment list and title array built above, which keeps
        // the pages and labels in the same order.
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));

        // Room event code 2 finishes this screen, as it does on the other treasure box screens.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((RoomEvent event) -> event.getEvent() == 2)
                .subscribe((RoomEvent event) -> finish()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close :
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onTabClick(int index) {
        // The index from the title adapter is used directly as the pager position.
        mBinding.viewPager.setCurrentItem(index);
    }
}
