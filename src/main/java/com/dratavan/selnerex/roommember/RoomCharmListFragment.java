/*
 * Builds the charm ranking screen: a pager with day, week and total RoomCharmRankFragment pages,
 * and a tab strip kept in step with it. Tab taps move the pager, and ViewPagerHelper feeds pager
 * scrolling back to the indicator.
 */
package com.dratavan.selnerex.roommember;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.avroom.widget.RankListTabProvider;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentRoomCharmListBinding;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_room_charm_list)
public class RoomCharmListFragment extends BaseBindingFragment<FragmentRoomCharmListBinding> {

    public static RoomCharmListFragment newInstance() {
        return new RoomCharmListFragment();
    }

    @Override
    public void initiate() {
        // Page order is the position order: the tab click index below is passed straight to
        // setCurrentItem, so this order fixes which tab shows which period.
        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(RoomCharmRankFragment.ofType("day"));
        fragments.add(RoomCharmRankFragment.ofType("week"));
        fragments.add(RoomCharmRankFragment.ofType("total"));
        mBinding.viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        // A limit of 2 around any of the three pages keeps all of them alive, so switching tabs
        // does not destroy a page's view.
        mBinding.viewPager.setOffscreenPageLimit(2);
        RankListTabProvider tabProvider = new RankListTabProvider();
        tabProvider.setTabClickListener(new RankListTabProvider.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                mBinding.viewPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdapter(tabProvider);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }
}
