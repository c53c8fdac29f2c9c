/*
 * Declares the sign-in operations for the current user: signing, draws, reward and draw notices,
 * cumulative reward claims, reminders, share images and share reporting. Every method returns an
 * RxJava Single for the caller to subscribe to, except signShare, which returns nothing. sign and
 * signDraw hand back the whole ServiceResult envelope and getSignStatus a protobuf response, while
 * the rest deliver a data value or a Boolean.
 */
package com.dratavan.xchat_android_core.radish.signin;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;

import io.reactivex.Single;

import java.util.List;

public interface ISignInModel extends IModel{

    Single<List<DrawNoticeInfo>> drawNotice();

    Single<List<RewardNoticeInfo>> getRewardTodayNotice();

    Single<List<RewardNoticeInfo>> getRewardTotalNotice();

    Single<String> getShareImage(int type, String signDay, String money);

    Single<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus();

    Single<SignInfo> insertSignDay(int signDay);

    Single<ReceiveTotalRewardInfo> receiveTotalReward(long id);

    Single<ServiceResult<SignInfo>> sign();

    Single<SignDetailInfo> signDetail();

    Single<ServiceResult<SignDrawInfo>> signDraw();

    Single<Boolean> signRemind();

    void signShare();

}
