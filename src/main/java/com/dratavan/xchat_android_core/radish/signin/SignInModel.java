package com.dratavan.xchat_android_core.radish.signin;

import android.util.Log;

import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.f0;
import io.reactivex.functions.Function;
import io.reactivex.z;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.y.f_2;
import retrofit2.y.j;
import retrofit2.y.m;
import retrofit2.y.r;

/**
 * Sign-in calls. Every request except drawNotice and getSignStatus sends the current uid, read
 * from IAuthModel at call time.
 */
public class SignInModel extends BaseModel implements ISignInModel {

    /**
     * Values for getShareImage's shareImageType, sent to the server as shareType.
     */
    public static final int SHARE_TYPE_NORMAL = 1;
    public static final int SHARE_TYPE_REWARD = 2;
    public static final int SHARE_TYPE_DRAW_GOLD = 3;

    private final Api api = RxNet.create(Api.class);

    @Override
    public z<List<DrawNoticeInfo>> drawNotice() {
        // drawNotice sends no uid, unlike the other notice calls.
        return api.drawNotice().compose(RxHelper.<List<DrawNoticeInfo>>handleCommon());
    }

    @Override
    public z<List<RewardNoticeInfo>> getRewardTodayNotice(){
        return api.getRewardTodayNotice(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<List<RewardNoticeInfo>>handleCommon());
    }

    @Override
    public z<List<RewardNoticeInfo>> getRewardTotalNotice(){
        return api.getRewardTotalNotice(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<List<RewardNoticeInfo>>handleCommon());
    }

    @Override
    public z<String> getShareImage(int shareImageType, String signDay, String money){
        return api.getShareImage(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), shareImageType, signDay, money)
                .flatMap(new Function<ServiceResult<String>, f0<? extends String>>() {
                    @Override
                    public f0<? extends String> apply(ServiceResult<String> result) throws Exception {
                        // A non-success result becomes an error carrying the localized
                        // share_link_get_error text. The server's own message is dropped.
                        if (result.isSuccess()) {
                            return z.just(result.getData());
                        }
                        return z.error(new Throwable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.share_link_get_error)));
                    }
                }).compose(RxHelper.<String>handleSchAndExce());
    }

    @Override
    public z<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus(){
        // The status request is built with no fields set.
        PbHttpReq.PbFansSearchReq req = PbHttpReq.PbFansSearchReq.newBuilder().build();
        return api.getSignStatus(PbRequestBody.create(req)).compose(RxHelper.<PbHttpResp.PbSignTodayStatusRespV2>handleSchedulers());
    }

    @Override
    public z<SignInfo> insertSignDay(int signDay) {
        // Debug-only way to write a sign record for a chosen day. Other builds get null instead of
        // a stream, so callers must null-check.
        if (Env.isDebug()) {
            return api.insertSignRecord(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), signDay).compose(RxHelper.<SignInfo>handleCommon());
        }
        return null;
    }

    @Override
    public z<ReceiveTotalRewardInfo> receiveTotalReward(long configId){
        return api.receiveTotalReward(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), configId)
                .compose(RxHelper.<ReceiveTotalRewardInfo>handleCommon());
    }

    @Override
    public z<ServiceResult<SignInfo>> sign() {
        // SignInSuccessEvent is raised for every delivered response, including ones whose
        // isSuccess() is false. Check the result before relying on the event.
        return api.sign(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<ServiceResult<SignInfo>>handleSchedulers())
                .doOnSuccess(result -> EventBus.c().b(new SignInSuccessEvent()));
    }

    @Override
    public z<SignDetailInfo> signDetail() {
        return api.signDetail(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<SignDetailInfo>handleCommon());
    }

    @Override
    public z<ServiceResult<SignDrawInfo>> signDraw() {
        // The envelope is passed through unchecked, and the caller handles failure results.
        return api.signDraw(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<ServiceResult<SignDrawInfo>>handleSchedulers());
    }

    @Override
    public z<Boolean> signRemind() {
        return api.signRemind(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .flatMap(new Function<ServiceResult<Object>, f0<? extends Boolean>>() {
                    @Override
                    public f0<? extends Boolean> apply(ServiceResult<Object> result) throws Exception {
                        // A failure envelope maps to false rather than an error, so any
                        // server-side rejection reaches subscribers as false.
                        return z.just(result.isSuccess());
                    }
                }).compose(RxHelper.<Boolean>handleSchAndExce());
    }

    @Override
    public void signShare(){
        // Subscribed here and the outcome only logged. Nothing reaches the caller.
        api.signShare(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .flatMap(new Function<ServiceResult<Object>, f0<?>>() {
                    @Override
                    public f0<?> apply(ServiceResult<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            Log.i("分享统计接口", "ok");
                        }else {
                            Log.i("分享统计接口", "Error");
                        }
                        return null;
                    }
                })
                .compose(RxHelper.<Object>handleSchAndExce()).subscribe();

    }

    interface Api {

        @m("/sign/sign")
        z<ServiceResult<SignInfo>> sign(@r("uid") long uid);
        @m("/sign/drawNotice")
        z<ServiceResult<List<DrawNoticeInfo>>> drawNotice();


        @f_2("/sign/insertSignRecord")
        z<ServiceResult<SignInfo>> insertSignRecord(@r("uid") long uid, @r("signDay") int signDay);


        @m("/sign/rewardTodayNotice")
        z<ServiceResult<List<RewardNoticeInfo>>> getRewardTodayNotice(@r("uid") long uid);

        @m("/sign/rewardTotalNotice")
        z<ServiceResult<List<RewardNoticeInfo>>> getRewardTotalNotice(@r("uid") long uid);


        @f_2("/sign/getShareImage")
        z<ServiceResult<String>> getShareImage(@r("uid") long uid, @r("shareType") int shareType,
                                                                 @r("day") String day, @r("reward") String reward);

        /**
         * 获取用户签到状态
         */
        @j("host:new")
        @m("/allo-task-service/sign/pb/auth/getSignStatusV2")
        z<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus(
                @retrofit2.y.a PbRequestBody pbRequestBody
        );

        @m("/sign/signDetail")
        z<ServiceResult<SignDetailInfo>> signDetail(@r("uid") long uid);


        @m("/sign/receiveTotalReward")
        z<ServiceResult<ReceiveTotalRewardInfo>> receiveTotalReward(@r("uid") long uid, @r("configId") long configId);


        @m("/sign/draw")
        z<ServiceResult<SignDrawInfo>> signDraw(@r("uid") long uid);

        /**
         * This endpoint takes the current uid under operUid, not uid.
         */
        @m("/sign/remind")
        z<ServiceResult<Object>> signRemind(@r("operUid") long uid);

        @m("/sign/signShare")
        z<ServiceResult<Object>> signShare(@r("uid") long uid);


    }
}
