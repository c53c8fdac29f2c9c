/*
 * Wraps the feedback HTTP endpoints. Each public method builds a protobuf request from its
 * arguments, wraps it in a PbRequestBody, and posts it through the Retrofit Api created once in
 * the private constructor. Every call returns a Single composed with RxHelper.handleSchedulers(),
 * so thread handling is applied the same way for all endpoints. One shared instance is built by
 * the Helper holder on the first get(). The methods share no state besides the Api instance.
 */
package com.dratavan.xchat_android_core.model;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq.PbFeedbackAddReq;
import com.selnerex.main.proto.PbHttpReq.PbFeedbackAdditionalReq;
import com.selnerex.main.proto.PbHttpReq.PbFeedbackDetailReq;
import com.selnerex.main.proto.PbHttpReq.PbFeedbackFillLogReq;
import com.selnerex.main.proto.PbHttpReq.PbFeedbackViewedReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 意见反馈
 *
 */
public class FeedbackModel extends BaseModel {

    private final Api api;

    private FeedbackModel() {
        api = RxNet.create(Api.class);
    }

    public static FeedbackModel get() {
        return Helper.INSTANCE;
    }

    /**
     * 添加反馈
     *
     * @param feedbackId feedbackId
     * @param context    反馈内容
     * @param imgUrls    图片地址
     * @return PbHttpBizResp
     */
    public Single<PbCommon.PbHttpBizResp> appendFeedback(long feedbackId, String context, String imgUrls) {
        // Builds the additional-request message but posts it to the addFeedback endpoint. Protobuf
        // builder setters reject null, so a null context or imgUrls throws NullPointerException
        // before any request is made.
        PbFeedbackAdditionalReq req = PbFeedbackAdditionalReq.newBuilder()
                .setFeedbackId(feedbackId)
                .setContext(context)
                .setImgUrls(imgUrls)
                .build();
        return api.addFeedback(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 完结反馈
     */
    public Single<PbCommon.PbHttpBizResp> finishFeedback(long feedbackId) {
        // Reuses the viewed-request message, carrying only the id, for the finish endpoint.
        PbFeedbackViewedReq req = PbFeedbackViewedReq.newBuilder()
                .setFeedbackId(feedbackId).build();
        return api.finishFeedback(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 获取反馈详情
     *
     * @param feedbackId feedbackId
     * @return PbFeedbackDetailResp
     */
    public Single<PbHttpResp.PbFeedbackDetailResp> getFeedbackDetail(long feedbackId) {
        // Only the feedback id is sent; the Single emits the parsed detail response.
        PbFeedbackDetailReq req = PbFeedbackDetailReq.newBuilder()
                .setFeedbackId(feedbackId)
                .build();
        return api.getFeedbackDetail(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 获取反馈列表
     *
     * @return PbFeedbackListResp
     */
    public Single<PbHttpResp.PbFeedbackListResp> getFeedbackList() {
        // The list request has no parameters, so an empty body is posted.
        return api.getFeedbackList(PbRequestBody.createEmpty()).compose(RxHelper.handleSchedulers());
    }

    /**
     * 查询待查看的未完成的反馈的数量
     *
     * @return PbUnViweFeedbackResp
     */
    public Single<PbHttpResp.PbUnViweFeedbackResp> notViewFeedbackCount() {
        // Like the list call, this posts an empty body and emits the unviewed-count response.
        return api.notViewFeedbackCount(PbRequestBody.createEmpty()).compose(RxHelper.handleSchedulers());
    }

    /**
     * 添加反馈
     *
     * @param questionType  问题分类
     * @param languageZone  语言选择
     * @param context       反馈内容
     * @param imgUrls       图片地址
     * @param feedbackTime  出问题时间
     * @param appLogUrl     APP日志的OSS访问的URL
     * @param thirdpartLogUrl 第三方SDK日志的OSS访问的URL
     */
    public Single<PbCommon.PbHttpBizResp> saveFeedback(int questionType,
                                                  String languageZone,
                                                  String context,
                                                  String imgUrls,
                                                  String feedbackTime,
                                                  String appLogUrl,
                                                  String thirdpartLogUrl) {
        // All seven fields are set, including both log URLs. Any null string argument makes the
        // builder throw before the request is sent.
        PbFeedbackAddReq req = PbFeedbackAddReq.newBuilder()
                .setQuestionType(questionType)
                .setLanguageZone(languageZone)
                .setContext(context)
                .setImgUrls(imgUrls)
                .setFeedbackTime(feedbackTime)
                .setAppLogUrl(appLogUrl)
                .setThirdpartLogUrl(thirdpartLogUrl)
                .build();
        return api.saveFeedback(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 添加反馈
     *
     * @param questionType  问题分类
     * @param languageZone  语言选择
     * @param context       反馈内容
     * @param imgUrls       图片地址
     * @param feedbackTime  出问题时间
     */
    public Single<PbHttpResp.PbFeedbackSaveResp> saveFeedbackV2(int questionType,
                                                  String languageZone,
                                                  String context,
                                                  String imgUrls,
                                                  String feedbackTime) {
        // Same message as saveFeedback but without log URLs. It is posted to saveV2, which returns
        // a PbFeedbackSaveResp instead of the plain business response. uploadLogUrl attaches log
        // URLs separately by feedback id.
        PbFeedbackAddReq req = PbFeedbackAddReq.newBuilder()
                .setQuestionType(questionType)
                .setLanguageZone(languageZone)
                .setContext(context)
                .setImgUrls(imgUrls)
                .setFeedbackTime(feedbackTime)
                .build();
        return api.saveFeedbackV2(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 上传日志URL
     *
     * @param feedbackId      feedbackId
     * @param appLogUrl       APP日志的OSS访问的URL
     * @param thirdpartLogUrl 第三方日志的OSS访问的URL
     * @return PbHttpBizResp
     */
    public Single<PbCommon.PbHttpBizResp> uploadLogUrl(long feedbackId,
                                                  String appLogUrl,
                                                  String thirdpartLogUrl) {
        // Links the two log URLs to an existing feedback entry by its id.
        PbFeedbackFillLogReq req = PbFeedbackFillLogReq.newBuilder()
                .setFeedbackId(feedbackId)
                .setAppLogUrl(appLogUrl)
                .setThirdpartLogUrl(thirdpartLogUrl)
                .build();
        return api.updateFeedbackLogUrl(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * 查看已回复的反馈
     *
     * @param feedbackId feedbackId
     */
    public Single<PbCommon.PbHttpBizResp> viewedFeedbackReply(long feedbackId) {
        // Same message shape as finishFeedback, but posted to the viewed-reply endpoint.
        PbFeedbackViewedReq req = PbFeedbackViewedReq.newBuilder()
                .setFeedbackId(feedbackId)
                .build();
        return api.viewedFeedbackReply(PbRequestBody.create(req)).compose(RxHelper.handleSchedulers());
    }

    /**
     * Each endpoint POSTs a PbRequestBody and emits a single response of the declared protobuf
     * type.
     */
    private interface Api {

        @POST("/user/pbFeedback/addFeedback")
        Single<PbCommon.PbHttpBizResp> addFeedback(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/finishFeedback")
        Single<PbCommon.PbHttpBizResp> finishFeedback(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/getFeedbackById")
        Single<PbHttpResp.PbFeedbackDetailResp> getFeedbackDetail(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/getFeedbackByUid")
        Single<PbHttpResp.PbFeedbackListResp> getFeedbackList(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/getNotViewFeedbackCountByUid")
        Single<PbHttpResp.PbUnViweFeedbackResp> notViewFeedbackCount(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/updateFeedbackLogUrl")
        Single<PbCommon.PbHttpBizResp> updateFeedbackLogUrl(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/viewedFeedbackReply")
        Single<PbCommon.PbHttpBizResp> viewedFeedbackReply(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/save")
        Single<PbCommon.PbHttpBizResp> saveFeedback(@Body PbRequestBody requestBody);

        @POST("/user/pbFeedback/saveV2")
        Single<PbHttpResp.PbFeedbackSaveResp> saveFeedbackV2(@Body PbRequestBody requestBody);
    }

    /**
     * Holder idiom: INSTANCE is created when Helper is first initialized, which happens on the
     * first get(). JVM class initialization ensures only one instance is built, even under
     * concurrent first calls.
     */
    private static final class Helper {
        public static final FeedbackModel INSTANCE = new FeedbackModel();
    }
}
