/*
 * Callbacks for the sign-in screen, arranged in success and failure pairs. They cover the sign
 * detail, signing, the draw, the reminder, the draw notices, the total and today reward notices,
 * the share image and the total-reward claim. Every failure carries a message string. Signing also
 * has a third outcome, onSignRejected, which takes no argument.
 */
package com.dratavan.selnerex.radish.signin.view;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

/**
 * 签到界面: what SignInPresenter reports back.
 */
public interface SignInView extends IMvpBaseView {

    void onSignDetailSuccess(SignDetailInfo signDetailInfo);

    void onSignDetailFailed(String message);

    void onSignSuccess(long goldNum);

    void onSignFailed(String message);

    /**
     * The server answered code 30001.
     */
    void onSignRejected();

    void onSignDrawSuccess(SignDrawInfo signDrawInfo);

    void onSignDrawFailed(String message);

    /**
     * The reminder's success carries no data, unlike the other successes.
     */
    void onSignRemindSuccess();

    void onSignRemindFailed(String message);

    void onDrawNoticeSuccess(List<DrawNoticeInfo> drawNoticeInfos);

    void onDrawNoticeFailed(String message);

    void onRewardTotalNoticeSuccess(List<RewardNoticeInfo> rewardNoticeInfos);

    void onRewardTotalNoticeFailed(String message);

    void onRewardTodayNoticeSuccess(List<RewardNoticeInfo> rewardNoticeInfos);

    void onRewardTodayNoticeFailed(String message);

    void onShareImageSuccess(String url);

    void onShareImageFailed(String message);

    void onReceiveTotalRewardSuccess(ReceiveTotalRewardInfo info);

    void onReceiveTotalRewardFailed(String message);
}
