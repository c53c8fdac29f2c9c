/*
 * Contribution ranking screen that pages between day, week and total RoomContributeListFragment
 * lists, each loading on its own, with a tab indicator bound to the pager.
 */
package com.dratavan.selnerex.roommember;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.avroom.widget.RankListTabProvider;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

public class RoomContributeFragment extends BaseFragment {

    private MagicIndicator indicator;
    private ViewPager viewPager;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_contribute;
    }

    @Override
    public void onFindViews() {
        indicator = mView.findViewById(R.id.view_indicator);
        viewPager = mView.findViewById(R.id.vp_contribute_rankings);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(RoomContributeListFragment.ofType("day"));
        fragments.add(RoomContributeListFragment.ofType("week"));
        fragments.add(RoomContributeListFragment.ofType("total"));


        // The pager position of each page equals the tab index passed to setCurrentItem on a tab
        // tap, so the order added above fixes which tab shows which period.
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments));

        // 设置指示器
        viewPager.setOffscreenPageLimit(2);
        // The offscreen limit of 2 set above keeps all three lists alive whichever tab is current,
        // so their loaded data survives tab switches.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);

        RankListTabProvider tabProvider = new RankListTabProvider();
        tabProvider.setTabClickListener(index -> viewPager.setCurrentItem(index));

        commonNavigator.setAdapter(tabProvider);

        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator, so swipes move the
        // highlighted tab as taps move the pager.
        ViewPagerHelper.bind(indicator, viewPager);
    }

}
