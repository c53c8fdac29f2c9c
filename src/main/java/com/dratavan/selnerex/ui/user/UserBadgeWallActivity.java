/*
 * Full-screen badge wall. init sets the title, puts a UserBadgeWallFragment for the intent's uid
 * into ll_container, and registers on the default EventBus. When a BadgeEvent arrives on the main
 * thread, showBadge opens the detail panel with the badge name, the badge list, and the first
 * badge's description and large image. If the badge has a progress rate, it also shows the level
 * bounds, the amount still needed and an animated progress bar. Tapping a badge swaps the
 * description and image to that badge, and the close button hides the panel.
 */
package com.dratavan.selnerex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityUserBadgeWallBinding;
import com.dratavan.selnerex.event.BadgeEvent;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function.徽章墙
 */
@BindLayout(R.layout.activity_user_badge_wall)
public class UserBadgeWallActivity extends BaseBindingActivity<ActivityUserBadgeWallBinding> {

    /**
     * Callers pass the uid whose badges are shown. It travels as the long extra "uid".
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserBadgeWallActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initTitleBar(R.string.badge_wall);
        // A missing extra gives uid 0, which is passed to the fragment as is, together with 1 as
        // the second argument.
        long uid = getIntent().getLongExtra("uid", 0);
        UserBadgeWallFragment userBadgeWallFragment = UserBadgeWallFragment.newInstance(uid, 1);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_container, userBadgeWallFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though it may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Until the unregister in onDestroy, every BadgeEvent posted on the default bus reaches
        // onShowBadgeEvent.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // 隐藏徽章详情
            mBinding.layoutStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Function.显示徽章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBadgeEvent(BadgeEvent badgeEvent) {
        showBadge(badgeEvent.badges);
    }

    private void showBadge(BadgeList badges) {
        mBinding.layoutStart.setVisibility(View.VISIBLE);

        mBinding.textTwo.setText(badges.getBadgeName());
        mBinding.badgeView.setData(badges.getBadgeResList(), false, 1);

        if (!CollectionUtils2.isEmpty(badges.getBadgeResList())) {
            BadgeDetail details = badges.getBadgeResList().get(0);
            mBinding.textOne.setText(details.getBadgeDes());
            ImageLoadUtils.loadImage(this, details.getBadgePicMax(), mBinding.imageLeft, R.mipmap.ic_badge_default_holder);
        }

        if (badges.isShowProgressRate()) {
            mBinding.layoutEnd.setVisibility(View.VISIBLE);

            mBinding.textFour.setText(String.valueOf(badges.getCurrentLevelStart()));
            mBinding.textThree.setText(String.valueOf(badges.getNextLevelStart()));

            // Amount still needed to reach the next level, clamped at 0. For example, next level
            // 300 and current value 350 give -50, which is shown as 0.
            int surplus = badges.getNextLevelStart() - badges.getCurrentVal();
            if (surplus < 0) {
                surplus = 0;
            }
            mBinding.textFive.setText(getString(R.string.badge_progress_tips, surplus));

            int progress = 0;
            // Worked example: level start 100, next level 300 and current value 250 give surplus
            // 50, then 150 / 200 = 0.75, so the bar ends at 75. A surplus of 0 goes straight to
            // 100.
            if (surplus <= 0) {
                progress = 100;
            } else {
                try {
                    float current = badges.getCurrentVal() - badges.getCurrentLevelStart();
                    float target = badges.getNextLevelStart() - badges.getCurrentLevelStart();
                    float result = (current / target);
                    progress = (int) (result * 100);
                    // The subtractions are done in int and then widened to float. abs turns a
                    // negative ratio, from a current value below the level start, into a positive
                    // percentage.
                    progress = Math.abs(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mBinding.progressView.setEndProgress(progress);
            mBinding.progressView.startProgress();

        } else {
            mBinding.layoutEnd.setVisibility(View.GONE);
        }

        // The listener is set again on each event, so clicks always index into the latest badge
        // list and mark the clicked item selected.
        mBinding.badgeView.setOnItemClickListener(new OnItemClickListener<BadgeDetail>() {
            @Override
            public void onItemClick(View view, int position, BadgeDetail data) {
                mBinding.textOne.setText(data.getBadgeDes());
                ImageLoadUtils.loadImage(UserBadgeWallActivity.this, data.getBadgePicMax(), mBinding.imageLeft, R.mipmap.ic_badge_default_holder);
                mBinding.badgeView.setItemSelected(position, true);
            }
        });


    }



}
