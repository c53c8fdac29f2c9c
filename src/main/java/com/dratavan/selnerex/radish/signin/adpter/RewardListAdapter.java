/*
 * Renders each sign-in reward as a list row showing its icon, its day number and either its name
 * or a "signed in" state. The row layout comes from the adapter's base class, which calls convert
 * once per visible row. updateSignState stores today's sign-in result and redraws every row. Later
 * renders use that result to mark a reward received even before the server's own received flag
 * reflects it.
 */
package com.dratavan.selnerex.radish.signin.adpter;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * 签到奖励列表适配器，显示每个奖励及其领取状态。
 */
public class RewardListAdapter extends BaseQuickAdapter<RewardNoticeInfo, BaseViewHolder> {

    /**
     * Starts at -1 and todaySigned starts false, so until updateSignState runs, only the server's
     * receive flag can mark a row as received.
     */
    private int signDay = -1;
    private boolean todaySigned = false;

    public RewardListAdapter(int layoutResId, List<RewardNoticeInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Both values feed the check in renderReward; notifyDataSetChanged rebinds every visible row
     * so the new state shows at once.
     */
    public void updateSignState(boolean signIn, int signDays) {
        signDay = signDays;
        todaySigned = signIn;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardNoticeInfo item) {
        // All rendering lives in renderReward, so a subclass can override it without touching
        // convert.
        renderReward(helper, item);
    }

    protected void renderReward(BaseViewHolder helper, RewardNoticeInfo rewardInfo) {

        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous reward drew there.
        if (rewardInfo == null) {
            return;
        }
        // A row is received if the server flags it, or if today's sign-in reached exactly this
        // reward's day.
        // Both states show the reward's own icon and day, since rows are recycled between rewards.
        ImageView roundedImageView = helper.getView(R.id.riv_reward_img);
        ImageLoadUtils.loadImage(mContext, rewardInfo.getIcon(), roundedImageView);
        // Day counts of 10 or more use the larger number view and hide the small one. For example,
        // day 7 shows only tv_reward_number, while day 14 shows only tv_reward_number_big. Both
        // views get the text so either can be shown later.
        boolean isSpecial = rewardInfo.getSignDays() >= 10;
        helper.setVisible(R.id.tv_reward_number, !isSpecial)
                .setText(R.id.tv_reward_number, "" + rewardInfo.getSignDays());
        helper.setVisible(R.id.tv_reward_number_big, isSpecial)
                .setText(R.id.tv_reward_number_big, "" + rewardInfo.getSignDays());
        if (rewardInfo.getReceive() || (todaySigned && signDay == rewardInfo.getSignDays())) {
            helper.setVisible(R.id.iv_is_received, true);
            helper.setTextColor(R.id.tv_reward_description, ContextCompat.getColor(mContext, R.color.color_FD900F));
            helper.setText(R.id.tv_reward_description, BasicConfig.INSTANCE.getString(R.string.signed_in));
        } else {
            // This branch resets the tick, the name and the grey colour, because a recycled row
            // may still show another reward's received state.
            helper.setVisible(R.id.iv_is_received, false)
                    .setText(R.id.tv_reward_description, rewardInfo.getSignRewardName())
                    .setTextColor(R.id.tv_reward_description, ContextCompat.getColor(mContext, R.color.color_A4A4A6));
        }
    }
}
