/*
 * Holds the values a prize animation shows, with static factories that copy them from a task, a
 * sign-in total reward or a sign-in gold draw. Each factory fills only the fields its source
 * provides and leaves the others at their defaults.
 */
package com.dratavan.xchat_android_core.radish.task.bean;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import lombok.Data;

@Data
public class PrizeAnim {

    private String prizePic;
    private String prizeNum;
    private String prizeName;
    private String tips;
    private int signDays;
    private String prizeDays;

    public static PrizeAnim formatTaskInfo(TaskInfo taskInfo) {
        PrizeAnim anim = new PrizeAnim();
        // The displayed name comes from the task's prizeStr, not from its prizeName field.
        anim.setPrizeName(taskInfo.getPrizeStr());
        anim.setPrizeNum(taskInfo.getPrizeNum());
        anim.setPrizePic(taskInfo.getPrizePic());
        anim.setTips(taskInfo.getTips());
        return anim;
    }

    public static PrizeAnim formatReceiveTotalRewardInfo(ReceiveTotalRewardInfo rewardInfo) {
        PrizeAnim anim = new PrizeAnim();
        anim.setPrizePic(rewardInfo.getPrizePic());
        anim.setPrizeName(rewardInfo.getShowText());
        anim.setSignDays(rewardInfo.getSignDays());
        anim.setPrizeDays(rewardInfo.getPrizeDays());
        anim.setPrizeNum(rewardInfo.getNum());
        return anim;
    }

    public static PrizeAnim formatDrawGold(SignDrawInfo signDrawInfo) {
        PrizeAnim anim = new PrizeAnim();
        anim.setPrizeName(BasicConfig.INSTANCE.getString(R.string.gold_num, signDrawInfo.getGoldNum()));
        // signDays is fixed at 28 for a gold draw rather than read from signDrawInfo.
        anim.setSignDays(28);
        return anim;
    }

    /**
     * Never returns null: a null name is replaced with an empty string, and that string is also
     * stored in the field.
     */
    public String getPrizeName() {
        if (prizeName == null) {
            prizeName = "";
        }
        return prizeName;
    }
}
