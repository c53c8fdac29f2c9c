/*
 * Receives the platform picked in a ShareDialog for a sign-in reward. It logs a click statistic
 * for reward types 2 and 3, then asks its RewardDialogView to fetch the share image for the day
 * label and prize name it was built with.
 */
package com.dratavan.selnerex.sign.reward;

import com.dratavan.selnerex.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class SignRewardShareListener implements ShareDialog.OnShareDialogItemClick {

    private final RewardDialogView owner;
    private final String dayLabel;
    private final String prizeName;

    SignRewardShareListener(RewardDialogView owner,
                            String dayLabel,
                            String prizeName) {
        this.owner = owner;
        this.dayLabel = dayLabel;
        this.prizeName = prizeName;
    }

    @Override
    public void onSharePlatformClick(ShareTypeEnum shareTypeEnum) {
        // The type is read at click time, so a setType call made after the dialog opened changes
        // which event is logged. Other types log nothing but still request the image.
        if (owner.rewardType == 2) {
            StatisticManager.Instance()
                    .onEvent(StatisticsProtocol.Event.EVENT_SIGN_SHARE_CLICK, "签到-分享");
        } else if (owner.rewardType == 3) {
            StatisticManager.Instance()
                    .onEvent(StatisticsProtocol.Event.EVENT_SIGN_REWARD_SHARE_CLICK, "累计奖励-分享");
        }
        owner.requestShareImage(shareTypeEnum, dayLabel, prizeName);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCancel() {

    }
}
