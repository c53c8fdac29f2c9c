/*
 * Hosts two rank pages in a ViewPager with a tab indicator bound to it, and forwards clicks to
 * listeners the host sets. Page 0 is RoomContributeFragment and page 1 is RoomCharmListFragment.
 * Its own onDismiss only relays to dismissListener, which lets it stand as an OnDismissListener
 * for others. Clicks on v_dialog_top take the same path.
 */
package com.dratavan.selnerex.roommember;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.avroom.widget.RankTypeTabProvider;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentRoomRankListBinding;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_room_rank_list)
public class RoomRankPagerFragment extends BaseBindingFragment<FragmentRoomRankListBinding>
        implements View.OnClickListener,OnDismissListener{


    private OnDismissListener dismissListener;
    private OnTabSelectListener tabListener;

    private void notifyTabSelected(int index) {
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    public static RoomRankPagerFragment newInstance() {

        return new RoomRankPagerFragment();
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void initiate() {
        // Gives the layout's click-listener binding this fragment, so bound clicks reach onClick.
        mBinding.setClickListener(this);
        // List order fixes the page index, and the child fragment manager makes the pages children
        // of this fragment.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new RoomContributeFragment());
        fragments.add(RoomCharmListFragment.newInstance());
        mBinding.viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        RankTypeTabProvider tabProvider = new RankTypeTabProvider();
        // A tab click moves the pager to that page. ViewPagerBinder keeps the indicator in step
        // when the user swipes instead.
        tabProvider.setTabClickListener(position ->
                mBinding.viewPager.setCurrentItem(position)
        );

        commonNavigator.setAdapter(tabProvider);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    @Override
    public void onClick(View v) {
        // These ids only notify tabListener with 0 or 1; the inner ViewPager does not change here.
        if (v.getId() == R.id.tv_room_rank_half_hour_tab) {
            notifyTabSelected(0);
        } else if (v.getId() == R.id.tv_room_rank_in_room_tab) {
            notifyTabSelected(1);
        } else if (v.getId() == R.id.v_dialog_top) {
            onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        // With no listener set, a dismiss request is silently dropped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }
}
