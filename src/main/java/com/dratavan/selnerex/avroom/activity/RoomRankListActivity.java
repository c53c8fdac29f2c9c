/*
 * Shows the current room's ranking lists as two swipeable pages, charm first and contribute
 * second. Taps on the back and tab views arrive in onClick through the binding handler and move
 * the pager. Every page change writes the new index back into the binding. The room title comes
 * from the shared AvRoomDataManager when a room is loaded.
 */
package com.dratavan.selnerex.avroom.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ActivityRoomRankListBinding;
import com.dratavan.selnerex.roommember.RoomCharmListFragment;
import com.dratavan.selnerex.roommember.RoomContributeFragment;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间排行榜
 */
@BindLayout(R.layout.activity_room_rank_list)
public class RoomRankListActivity extends BaseBindingActivity<ActivityRoomRankListBinding> {

    private String[] tabTitles = {""};

    @Override
    protected void init() {
        // Registering this activity as the handler lets the layout send view clicks to onClick.
        mBinding.setHandler(this);

        // List order fixes the page indices that onClick uses: 0 is charm and 1 is contribute.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RoomCharmListFragment.newInstance());
        fragments.add(new RoomContributeFragment());

        // The adapter hands back the same two prebuilt fragment instances whenever the pager asks
        // for a position.
        mBinding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end up here, because setCurrentItem also fires
                // onPageSelected when the page changes.
                mBinding.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When no room info is loaded, the title view keeps its layout default.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) mBinding.roomTitleView.setText(AvRoomDataManager.get().mCurrentRoomInfo.getTitle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_charm_tab) {
            mBinding.viewPager.setCurrentItem(0);
        } else if (i == R.id.tv_contribute_tab) {
            mBinding.viewPager.setCurrentItem(1);
        }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An animation still running on the anim view is cleared when the screen is destroyed.
        if (mBinding.animView.isAnimating()) {
            mBinding.animView.clearAnimation();
        }
    }
}
