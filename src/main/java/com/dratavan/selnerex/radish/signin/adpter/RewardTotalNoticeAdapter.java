/*
 * Drives a fixed panel of three list-reward slots plus a 28-day coin slot above a stage-based
 * progress bar. setRewardList and setSignDetail each store their input and redraw the whole panel
 * from both stored values, so they may be called in either order. Nothing is drawn until a reward
 * list has been set. Taps on the slots go to onViewClicked, which turns them into listener
 * callbacks carrying the tapped reward's config id.
 */
package com.dratavan.selnerex.radish.signin.adpter;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.radish.signin.view.RewardProgressView;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * 奖励，和进度 的适配器
 */
public class RewardTotalNoticeAdapter {
    /**
     * The first three slots show rewardList entries 0, 1 and 2; vFourth is always the 28-day coin
     * reward.
     */
    @BindView(R.id.il_first)
    View vFirst;
    @BindView(R.id.il_second)
    View vSecond;
    @BindView(R.id.il_third)
    View vThird;
    @BindView(R.id.il_fourth)
    View vFourth;
    @BindView(R.id.reward_progress_view)
    RewardProgressView mRewardProgressView;

    private Unbinder unbinder;
    private List<RewardNoticeInfo> rewardList;
    /**
     * Stays null until setSignDetail is called; while null, every unreceived slot is drawn locked
     * and the progress bar is left unchanged.
     */
    private SignDetailInfo signDetail;
    private OnRewardActionListener listener;

    /**
     * ButterKnife fills the annotated fields and attaches the click handler through the generated
     * binding, so itemView must contain every bound id.
     */
    public RewardTotalNoticeAdapter(View itemView) {
        unbinder = ButterKnife.bind(this, itemView);
    }

    public void setRewardList(List<RewardNoticeInfo> rewardInfo) {
        this.rewardList = rewardInfo;
        refreshRewardViews(rewardInfo);
    }

    /**
     * Redraws with the stored list, so if the list has not arrived yet this only saves the detail
     * for later.
     */
    public void setSignDetail(SignDetailInfo signDetail) {
        this.signDetail = signDetail;
        refreshRewardViews(rewardList);
    }

    /**
     * Picks one of three slot states. A received slot gets orange "got for N days" text and is
     * disabled. A slot whose totalDay has been reached is enabled, shows the package icon and the
     * badge, and can be tapped to claim. Any other slot is locked and disabled. For example, with
     * a total of 5 days, a 3-day slot is claimable and a 7-day slot is locked.
     */
    private void bindRewardView(boolean receive, View warp, int totalDay, String defaultText) {
        ImageView rewardIcon = warp.findViewById(R.id.iv_reward);
        TextView rewardText = warp.findViewById(R.id.tv_reward);
        SuperTextView unSignInView = warp.findViewById(R.id.stv_shape);
        // The badge is hidden first because only the claimable state turns it back on.
        unSignInView.setVisibility(View.GONE);
        if (receive) {
            //已经领取
            rewardText.setText(BasicConfig.INSTANCE.getString(R.string.got_for_x_days, totalDay));
            rewardText.setTextColor(ContextCompat.getColor(rewardText.getContext(), R.color.color_FD900F));
            rewardIcon.setImageResource(R.drawable.icon_reward_got);
            // A disabled view does not fire its click listener, so only claimable slots reach
            // onViewClicked.
            warp.setEnabled(false);
        } else {
            rewardText.setTextColor(ContextCompat.getColor(rewardText.getContext(), R.color.color_999999));
            if (signDetail != null && signDetail.getTotalDay() >= totalDay) {
                rewardIcon.setImageResource(R.drawable.icon_reward_package);
                unSignInView.setVisibility(View.VISIBLE);
                warp.setEnabled(true);
            } else {
                rewardIcon.setImageResource(R.drawable.icon_reward_un_sign_in);
                warp.setEnabled(false);
            }
            rewardText.setText(defaultText);
        }
    }

    /**
     * The switch has no breaks, so a size of 3 binds the third, second and first slots, and a size
     * of 2 binds the second and first. Any other size, including 0 or more than 3, binds no list
     * slot but still redraws the coin slot and the progress bar.
     */
    private void refreshRewardViews(List<RewardNoticeInfo> rewardInfos) {
        if (rewardInfos == null) {
            return;
        }
        switch (rewardInfos.size()) {
            case 3:
                RewardNoticeInfo rewardNoticeInfo = rewardInfos.get(2);
                if (rewardNoticeInfo != null) {
                    // The fallback text is the reward name, a line break, then the day count
                    // followed by the localized day word.
                    bindRewardView(rewardNoticeInfo.getReceive(), vThird, rewardNoticeInfo.getSignDays(), rewardNoticeInfo.getSignRewardName() + "\n" + rewardNoticeInfo.getSignDays() + BasicConfig.INSTANCE.getString(R.string.day));
                }
            case 2:
                rewardNoticeInfo = rewardInfos.get(1);
                if (rewardNoticeInfo != null) {
                    bindRewardView(rewardNoticeInfo.getReceive(), vSecond, rewardNoticeInfo.getSignDays(), rewardNoticeInfo.getSignRewardName() + "\n" + rewardNoticeInfo.getSignDays() + BasicConfig.INSTANCE.getString(R.string.day));
                }
            case 1:
                rewardNoticeInfo = rewardInfos.get(0);
                if (rewardNoticeInfo != null) {
                    bindRewardView(rewardNoticeInfo.getReceive(), vFirst, rewardNoticeInfo.getSignDays(), rewardNoticeInfo.getSignRewardName() + "\n" + rewardNoticeInfo.getSignDays() + BasicConfig.INSTANCE.getString(R.string.day));
                }
        }
        updateCoinReward();
        updateProgress();
    }

    /**
     * Maps the total signed-in days to a stage from 1 to 5. With rewards at days 3, 7 and 14, a
     * total of 10 is past 3 and 7 but under 14, which gives stage 3. A total between 14 and 27
     * gives stage 4, and 28 or more gives stage 5. With fewer rewards, the missing stages are
     * skipped: one reward goes straight from 1 to 4.
     */
    private void updateProgress() {
        if (signDetail == null) return;

        if (rewardList == null || rewardList.size() == 0) return;

        int days = signDetail.getTotalDay();
        // List sizes above 3 match no case, so the progress bar keeps its previous stage.
        switch (rewardList.size()) {
            case 1: {
                if (days < rewardList.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (days < 28) {
                    mRewardProgressView.setProress(4);
                } else {
                    mRewardProgressView.setProress(5);
                }
            }
            break;
            case 2: {
                if (days < rewardList.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (days < rewardList.get(1).getSignDays()) {
                    mRewardProgressView.setProress(2);
                } else if (days < 28) {
                    mRewardProgressView.setProress(4);
                } else {
                    mRewardProgressView.setProress(5);
                }
            }
            break;
            case 3: {
                if (days < rewardList.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (days < rewardList.get(1).getSignDays()) {
                    mRewardProgressView.setProress(2);
                } else if (days < rewardList.get(2).getSignDays()) {
                    mRewardProgressView.setProress(3);
                } else if (days < 28) {
                    mRewardProgressView.setProress(4);
                } else {
                    mRewardProgressView.setProress(5);
                }
            }
            break;
        }
    }

    /**
     * The coin slot is fixed at 28 days. Only an isDrawGold value of 2 shows it as received. Any
     * other value shows it claimable once the total reaches 28, or locked before that and whenever
     * signDetail is null.
     */
    private void updateCoinReward() {

        if (signDetail != null && signDetail.getIsDrawGold() == 2) {
            bindRewardView(true, vFourth, 28, BasicConfig.INSTANCE.getString(R.string.got_for_x_days, 28));
        } else {
            bindRewardView(false, vFourth, 28, BasicConfig.INSTANCE.getString(R.string.got_coin_for_x_days));
        }
    }

    /**
     * Each list slot checks the list size first so a missing entry cannot cause an index error.
     * The coin slot needs no list and calls onCoinRewardClick instead.
     */
    @OnClick({R.id.il_first, R.id.il_second, R.id.il_third, R.id.il_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.il_first:
                if (listener == null) break;
                if (rewardList == null || rewardList.size() <= 0) break;
                listener.onRewardReceived(rewardList.get(0).getSignRewardConfigId());
                break;
            case R.id.il_second:
                if (listener == null) break;
                if (rewardList == null || rewardList.size() <= 1) break;
                listener.onRewardReceived(rewardList.get(1).getSignRewardConfigId());
                break;
            case R.id.il_third:
                if (listener == null) break;
                if (rewardList == null || rewardList.size() <= 2) break;
                listener.onRewardReceived(rewardList.get(2).getSignRewardConfigId());
                break;
            case R.id.il_fourth:
                if (listener == null) break;
                listener.onCoinRewardClick();
                break;
            default:
                break;
        }
    }

    /**
     * With no listener set, every slot tap is ignored.
     */
    public void setListener(OnRewardActionListener listener) {
        this.listener = listener;
    }

    /**
     * onRewardReceived gets the config id of the tapped list reward; onCoinRewardClick fires for
     * the 28-day coin slot.
     */
    public interface OnRewardActionListener {
        void onRewardReceived(long rewardConfigId);

        void onCoinRewardClick();
    }
}
