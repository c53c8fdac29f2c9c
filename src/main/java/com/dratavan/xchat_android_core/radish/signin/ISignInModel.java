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

import io.reactivex.z;

import java.util.List;

public interface ISignInModel extends IModel{

    z<List<DrawNoticeInfo>> drawNotice();

    z<List<RewardNoticeInfo>> getRewardTodayNotice();

    z<List<RewardNoticeInfo>> getRewardTotalNotice();

    /**
     * type is one of the SHARE_TYPE_* values in SignInModel.
     */
    z<String> getShareImage(int type, String signDay, String money);

    z<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus();

    /**
     * Returns null unless Env.isDebug() is true.
     */
    z<SignInfo> insertSignDay(int signDay);

    z<ReceiveTotalRewardInfo> receiveTotalReward(long id);

    /**
     * Returns the whole envelope, so callers must check isSuccess themselves.
     */
    z<ServiceResult<SignInfo>> sign();

    z<SignDetailInfo> signDetail();

    /**
     * The envelope is returned unchecked, as with sign.
     */
    z<ServiceResult<SignDrawInfo>> signDraw();

    z<Boolean> signRemind();

    /**
     * Fire-and-forget: the outcome is only logged.
     */
    void signShare();

}
