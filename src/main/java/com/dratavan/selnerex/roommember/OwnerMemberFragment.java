package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Owner view with two tabs: index 0 is the member list and index 1 is the pending applications.
 */
public class OwnerMemberFragment extends BaseFragment {

    private RelativeLayout memberTab;
    private RelativeLayout pendingTab;

    private TextView memberText;
    private TextView memberTipText;
    private TextView pendingText;
    private TextView pendingTipText;

    private ViewPager viewPager;

    private int currentTab = 0;

    private List<Fragment> tabFragments;

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int index) {
            selectTab(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    };

    private View.OnClickListener topClickListener;

    public void setTopClickListener(View.OnClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    public static OwnerMemberFragment newInstance() {
        Bundle bundle = new Bundle();
        OwnerMemberFragment ownerMemberDialog = new OwnerMemberFragment();
        ownerMemberDialog.setArguments(bundle);
        return ownerMemberDialog;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member;
    }

    private void clearPendingNotice() {
        // Only the owner clears the badge. The local count is zeroed and RoomMemberEvent is posted
        // before the server call, so the badge clears even if that call fails.
        if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomOwner()) {
            AvRoomDataManager.get().setRedTipNum(0L);
            EventBus.getDefault().post(new RoomMemberEvent());
            ModelHelper.getModel(IMemberModel.class)
                    .clearApplyUnreadNum()
                    .compose(bindToLifecycle())
                    .doOnNext(jsonObject -> {
                        //清空成功
                    })
                    .doOnError(throwable -> {
                        //清空失败
                    })
                    .subscribe(jsonObject -> { }, throwable -> { });
        }
    }

    /**
     * Runs from both tab taps and page changes. Each run recolours the tabs and reloads the
     * selected tab's list.
     */
    public void selectTab(int index) {
        currentTab = index;
        if (currentTab == 0) {
            memberText.setTextColor(getResources().getColor(R.color.color_edc687));
            pendingText.setTextColor(getResources().getColor(R.color.white_transparent_50));
            memberTipText.setVisibility(View.VISIBLE);
            pendingTipText.setVisibility(View.GONE);
            // The size checks keep get(0) and get(1) in range before tabFragments is built.
            if (tabFragments != null && tabFragments.size() > 0 && (tabFragments.get(0) instanceof RoomMemberListFragment ||
                    ModelHelper.getModel(IMemberModel.class).isRefreshMemberList())) {
                ((RoomMemberListFragment) tabFragments.get(0)).initiate();
            }
        } else {
            pendingText.setTextColor(getResources().getColor(R.color.color_edc687));
            memberText.setTextColor(getResources().getColor(R.color.white_transparent_50));
            memberTipText.setVisibility(View.GONE);
            pendingTipText.setVisibility(View.VISIBLE);
            // Opening the pending tab clears the unread-application badge.
            clearPendingNotice();
            if (tabFragments != null && tabFragments.size() > 1 && (tabFragments.get(1) instanceof RoomPendingMemberFragment ||
                    ModelHelper.getModel(IMemberModel.class).isRefreshPendingList())) {
                ((RoomPendingMemberFragment) tabFragments.get(1)).initiate();
            }
        }
    }

    @Override
    public void initiate() {
        // The order here fixes the indices selectTab relies on: 0 is the member list, 1 is the
        // pending list. The child fragment manager ties both to this fragment.
        tabFragments = new ArrayList<>();
        tabFragments.add(RoomMemberListFragment.newInstance());
        tabFragments.add(RoomPendingMemberFragment.newInstance());
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), tabFragments));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();

        memberTab = mView.findViewById(R.id.ll_member);
        pendingTab = mView.findViewById(R.id.ll_pending);

        memberText = mView.findViewById(R.id.tv_member);
        memberTipText = mView.findViewById(R.id.tv_member_tip);
        pendingText = mView.findViewById(R.id.tv_pending);
        pendingTipText = mView.findViewById(R.id.tv_pending_tip);

        viewPager = mView.findViewById(com.dratavan.allo.R.id.viewpager);

        // A tap updates the highlight first, then moves the pager.
        memberTab.setOnClickListener(view -> {
            selectTab(0);
            viewPager.setCurrentItem(0);
        });

        pendingTab.setOnClickListener(view -> {
            selectTab(1);
            viewPager.setCurrentItem(1);
        });

        viewPager.addOnPageChangeListener(pageListener);
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topClickListener != null) {
                    topClickListener.onClick(v);
                }
            }
        });

    }
}
