/*
 * Implements the sign-in operations as thin calls to a Retrofit Api, most of which send the
 * current uid, read from IAuthModel when the method is called. Envelope responses are shaped in
 * one of three ways. handleCommon turns a ServiceResult into its data. handleSchedulers leaves the
 * envelope for the caller. A flatMap followed by handleSchAndExce maps the envelope by hand to a
 * value or an error. getSignStatus alone uses protobuf and has no envelope; sign is the only call
 * that posts an EventBus event, and signShare the only one that subscribes to its own request.
 */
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

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SignInModel extends BaseModel implements ISignInModel {

    public static final int SHARE_TYPE_NORMAL = 1;
    public static final int SHARE_TYPE_REWARD = 2;
    public static final int SHARE_TYPE_DRAW_GOLD = 3;

    private final Api api = RxNet.create(Api.class);

    @Override
    public Single<List<DrawNoticeInfo>> drawNotice() {
        // The only envelope call that sends no uid; the envelope is converted to the bare notice
        // list.
        return api.drawNotice().compose(RxHelper.<List<DrawNoticeInfo>>handleCommon());
    }

    @Override
    public Single<List<RewardNoticeInfo>> getRewardTodayNotice(){
        return api.getRewardTodayNotice(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<List<RewardNoticeInfo>>handleCommon());
    }

    @Override
    public Single<List<RewardNoticeInfo>> getRewardTotalNotice(){
        return api.getRewardTotalNotice(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.<List<RewardNoticeInfo>>handleCommon());
    }

    @Override
    public Single<String> getShareImage(int shareImageType, String signDay, String money){
        return api.getShareImage(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), shareImageType, signDay, money)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                        // A non-success envelope becomes an error carrying the localized
                        // share-link message, so subscribers see that one message whatever the
                        // server sent.
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        }
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.share_link_get_error)));
                    }
                }).compose(RxHelper.<String>handleSchAndExce());
    }

    @Override
    public Single<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus(){
        // No fields are set on the request message, so only its default serialized form is sent as
        // the body.
        PbHttpReq.PbFansSearchReq req = PbHttpReq.PbFansSearchReq.newBuilder().build();
        // The response is a protobuf message rather than a ServiceResult, so only scheduling is
        // applied and any status has to be read from the message itself.
        return api.getSignStatus(PbRequestBody.create(req)).compose(RxHelper.<PbHttpResp.PbSignTodayStatusRespV2>handleSchedulers());
    }

    @Override
    public Single<SignInfo> insertSignDay(int signDay) {
        // Only debug builds send this request; every other build returns null instead of a Single,
        // so callers must check before subscribing.
        if (Env.isDebug()) {
            return api.insertSignRecord(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), signDay).compose(RxHelper.<SignInfo>handleCommon());
        }
        return null;
    }

    @Override
    public Single<ReceiveTotalRewardInfo> receiveTotalReward(long configId){
        return api.receiveTotalReward(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), configId)
                .compose(RxHelper.<ReceiveTotalRewardInfo>handleCommon());
    }

    @Override
    public Single<ServiceResult<SignInfo>> sign() {
        // The full envelope is returned so that callers can read its code and message themselves;
        // SignInSuccessEvent is posted for every delivered envelope, including one whose isSuccess
        // is false, but not when the request fails outright.
        return api.sign(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<ServiceResult<SignInfo>>handleSchedulers())
                .doOnSuccess(result -> EventBus.getDefault().post(new SignInSuccessEvent()));
    }

    @Override
    public Single<SignDetailInfo> signDetail() {
        return api.signDetail(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<SignDetailInfo>handleCommon());
    }

    @Override
    public Single<ServiceResult<SignDrawInfo>> signDraw() {
        // As with sign, the envelope is handed back untouched, but no event is posted after a
        // draw.
        return api.signDraw(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).compose(RxHelper.<ServiceResult<SignDrawInfo>>handleSchedulers());
    }

    @Override
    public Single<Boolean> signRemind() {
        return api.signRemind(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .flatMap(new Function<ServiceResult<Object>, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(ServiceResult<Object> result) throws Exception {
                        // Only the success flag survives: a non-success envelope yields false
                        // rather than an error, and its data is dropped.
                        return Single.just(result.isSuccess());
                    }
                }).compose(RxHelper.<Boolean>handleSchAndExce());
    }

    @Override
    public void signShare(){
        // The request is fire-and-forget: the method subscribes to it and returns nothing, so
        // callers cannot observe the outcome beyond the log line.
        api.signShare(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .flatMap(new Function<ServiceResult<Object>, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(ServiceResult<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            Log.i("分享统计接口", "ok");
                        }else {
                            Log.i("分享统计接口", "Error");
                        }
                        // The envelope is passed on unchanged only to finish the chain; nothing
                        // downstream reads it.
                        return Single.just(result);
                    }
                })
                .compose(RxHelper.<Object>handleSchAndExce()).subscribe();

    }

    /**
     * Every path begins with a slash, so Retrofit resolves each one against the host root of the
     * base URL instead of appending it to the base URL's path.
     */
    interface Api {

        @POST("/sign/sign")
        Single<ServiceResult<SignInfo>> sign(@Query("uid") long uid);
        /**
         * Sent as a POST with no parameters, unlike the uid-keyed calls around it.
         */
        @POST("/sign/drawNotice")
        Single<ServiceResult<List<DrawNoticeInfo>>> drawNotice();


        /**
         * Reached only through insertSignDay, which calls it only in debug builds.
         */
        @GET("/sign/insertSignRecord")
        Single<ServiceResult<SignInfo>> insertSignRecord(@Query("uid") long uid, @Query("signDay") int signDay);


        @POST("/sign/rewardTodayNotice")
        Single<ServiceResult<List<RewardNoticeInfo>>> getRewardTodayNotice(@Query("uid") long uid);

        @POST("/sign/rewardTotalNotice")
        Single<ServiceResult<List<RewardNoticeInfo>>> getRewardTotalNotice(@Query("uid") long uid);


        /**
         * day and reward go out as strings exactly as the caller formatted them.
         */
        @GET("/sign/getShareImage")
        Single<ServiceResult<String>> getShareImage(@Query("uid") long uid, @Query("shareType") int shareType,
                                                                 @Query("day") String day, @Query("reward") String reward);

        /**
         * 获取用户签到状态
         */
        @Headers("host:new")
        @POST("/allo-task-service/sign/pb/auth/getSignStatusV2")
        Single<PbHttpResp.PbSignTodayStatusRespV2> getSignStatus(
                @retrofit2.http.Body PbRequestBody pbRequestBody
        );

        @POST("/sign/signDetail")
        Single<ServiceResult<SignDetailInfo>> signDetail(@Query("uid") long uid);


        @POST("/sign/receiveTotalReward")
        Single<ServiceResult<ReceiveTotalRewardInfo>> receiveTotalReward(@Query("uid") long uid, @Query("configId") long configId);


        @POST("/sign/draw")
        Single<ServiceResult<SignDrawInfo>> signDraw(@Query("uid") long uid);

        /**
         * The current uid is sent under the parameter name operUid rather than uid.
         */
        @POST("/sign/remind")
        Single<ServiceResult<Object>> signRemind(@Query("operUid") long uid);

        @POST("/sign/signShare")
        Single<ServiceResult<Object>> signShare(@Query("uid") long uid);


    }
}
