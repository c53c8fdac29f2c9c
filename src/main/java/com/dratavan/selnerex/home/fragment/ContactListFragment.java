/*
 * Hosts three swipeable tabs (friends, following, fans) in a ViewPager with a MagicIndicator title
 * bar, opening on the tab index passed as "POSITION". Clicking a title comes back through
 * onTitleClick to move the pager, and ViewPagerBinder keeps the indicator in step with swipes.
 * initiate uses the views looked up in onFindViews, so that lookup must run first.
 */
package com.dratavan.selnerex.home.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.home.adapter.ContactTitleAdapter;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.ui.im.friend.FriendListFragment;
import com.dratavan.selnerex.ui.relation.FansListFragment;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends BaseFragment implements ContactTitleAdapter.OnTitleClickListener {
    private MagicIndicator indicator;
    private ViewPager viewPager;


    /**
     * Stores the starting tab index that initiate reads back, with 0 as the default.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_contact_list;
    }


    @Override
    public void onTitleClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initiate() {
        // Titles and fragments are matched by index, so positions 0, 1 and 2 mean friends,
        // following and fans for both the tabs and the POSITION argument.
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.friend));
        tabs.add(getString(R.string.attention));
        tabs.add(getString(R.string.fan));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FriendListFragment());
        // Type 0 is neither 4 nor 5, so rows here open the user's profile and have no selection
        // cap.
        fragments.add(AttentionListFragment.newInstance(0));
        fragments.add(FansListFragment.newInstanceWithPageType(100));
        ContactTitleAdapter adapter = new ContactTitleAdapter(mContext, tabs);
        adapter.setOnTitleClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the indicator width. Dividers are shown between
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        FragmentListAdapter listAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(listAdapter);
        // With three pages and a limit of 3, every tab stays alive, so switching tabs does not
        // rebuild its list.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerBinder.bind(indicator, viewPager);
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION", 0);
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        indicator = getView().findViewById(com.dratavan.allo.R.id.indicator);
        viewPager = getView().findViewById(com.dratavan.allo.R.id.viewpager);
    }
}
