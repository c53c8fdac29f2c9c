/*
 * Shows the same badge wall and detail panel as UserBadgeWallActivity, presented as a sheet that
 * slides up on start and down on finish. init makes a tap on contentLayout close the screen, sizes
 * progressLayout from the screen height, adds UserBadgeWallFragment for the intent's uid with 2 as
 * its second argument, and registers on the default EventBus. BadgeEvents that arrive while the
 * activity is paused are dropped instead of shown; onPause and onResume track this in isPaused.
 */
package com.dratavan.selnerex.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityUserBadgeWallDialogBinding;
import com.dratavan.selnerex.event.BadgeEvent;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function.徽章墙
 */
@BindLayout(R.layout.activity_user_badge_wall_dialog)
public class UserBadgeWallDialogActivity extends BaseBindingActivity<ActivityUserBadgeWallDialogBinding> {

    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserBadgeWallDialogActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so the up animations apply only when
        // the caller is one. Any other context opens the screen with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the down animations replace the default exit transition.
        // Every finish path, including the contentLayout tap, goes through here.
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    /**
     * Returns pixels: the screen height minus 190 dp, or a fixed 469 dp when no WindowManager is
     * available. For example, if 190 dp converts to 570 pixels, a 2000-pixel-tall screen gives
     * 1430.
     */
    private int calculateContentHeight() {
        int contentHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics screenMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(screenMetrics);
            int screenHeight = screenMetrics.heightPixels;
            // 根据屏幕高度计算出主体内容可以使用的高度
            contentHeight = screenHeight - DensityUtils.dip2px(context, 190);
        } else {
            // 默认高度
            contentHeight = DensityUtils.dip2px(context, 469);
        }
        return contentHeight;
    }

    @Override
    protected void init() {
        mBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 动态计算高度
        ViewGroup.LayoutParams params = mBinding.progressLayout.getLayoutParams();
        // The height is written into progressLayout's existing params, so those params must
        // already be set when init runs.
        params.height = calculateContentHeight();
        mBinding.progressLayout.setLayoutParams(params);

        // A missing extra gives uid 0, which is passed to the fragment unchanged.
        long uid = getIntent().getLongExtra("uid", 0);
        UserBadgeWallFragment userBadgeWallFragment =
                UserBadgeWallFragment.newInstance(uid, 2);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_container, userBadgeWallFragment);
        // The commit is allowed even after state has been saved, though it may then be lost if the
        // activity is restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Registration lasts until onDestroy, and every BadgeEvent delivered in between reaches
        // onShowBadgeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void showNoticeDialog() {
        //do nothing
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // 隐藏徽章详情
            mBinding.introLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True between onPause and onResume. While it is set, onShowBadgeEvent ignores incoming
     * BadgeEvents, and they are not replayed later.
     */
    private boolean isPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Function.显示徽章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBadgeEvent(BadgeEvent badgeEvent) {
        // An event posted while another screen covers this one never opens the panel here.
        if (!isPaused) {
            showBadge(badgeEvent.badges);
        }
    }

    private void showBadge(BadgeList badges) {
        mBinding.introLayout.setVisibility(View.VISIBLE);

        mBinding.badgeNameText.setText(badges.getBadgeName());
        // setData receives the list even when it is empty. The first item's description and image
        // are shown only when the list has at least one item.
        mBinding.badgeView.setData(badges.getBadgeResList(), false, 1);

        if (!CollectionUtils2.isEmpty(badges.getBadgeResList())) {
            BadgeDetail details = badges.getBadgeResList().get(0);
            mBinding.badgeDescText.setText(details.getBadgeDes());
            ImageLoadUtils.loadImage(this, details.getBadgePicMax(), mBinding.badgeImage, R.mipmap.ic_badge_default_holder);
        }

        if (badges.isShowProgressRate()) {
            mBinding.progressContainer.setVisibility(View.VISIBLE);

            mBinding.progressStartText.setText(String.valueOf(badges.getCurrentLevelStart()));
            mBinding.progressEndText.setText(String.valueOf(badges.getNextLevelStart()));

            // Worked example: level start 0, next level 10 and current value 4 give surplus 6 and
            // 4 / 10 = 0.4, so the bar ends at 40. A current value of 12 gives surplus -2, which
            // is clamped to 0, and the bar fills to 100.
            int surplus = badges.getNextLevelStart() - badges.getCurrentVal();
            if (surplus < 0) {
                surplus = 0;
            }
            mBinding.progressSurplusText.setText(getString(R.string.badge_progress_tips, surplus));

            int progress = 0;
            if (surplus <= 0) {
                progress = 100;
            } else {
                try {
                    float current = badges.getCurrentVal() - badges.getCurrentLevelStart();
                    float target = badges.getNextLevelStart() - badges.getCurrentLevelStart();
                    float result = (current / target);
                    progress = (int) (result * 100);
                    // The differences are computed in int before widening to float. abs turns a
                    // negative ratio, from a current value below the level start, into a positive
                    // percentage.
                    progress = Math.abs(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mBinding.progressBar.setEndProgress(progress);
            mBinding.progressBar.startProgress();

        } else {
            mBinding.progressContainer.setVisibility(View.GONE);
        }

        // The listener is set again on each event, so a click replaces the first badge's
        // description and image with the clicked item's and marks it selected in the latest list.
        mBinding.badgeView.setOnItemClickListener(new OnItemClickListener<BadgeDetail>() {
            @Override
            public void onItemClick(View view, int position, BadgeDetail data) {
                mBinding.badgeDescText.setText(data.getBadgeDes());
                ImageLoadUtils.loadImage(UserBadgeWallDialogActivity.this, data.getBadgePicMax(), mBinding.badgeImage, R.mipmap.ic_badge_default_holder);
                mBinding.badgeView.setItemSelected(position, true);
            }
        });
    }



}
