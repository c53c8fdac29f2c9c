/*
 * Fetches the magic catalog from the server, drops noble entries and keeps the rest in memory;
 * that cache is what the send methods use to validate an id and to copy animation fields onto the
 * server's reply. A successful send then broadcasts a custom IM message to the room, passes that
 * message to the local chat pipeline, and posts a combo event on RxBus carrying the next combo
 * count. Magic attachments put into a queue are released one every 150 ms by a handler, which
 * turns each into a room event. The constructor starts the catalog fetch, so sends fail with
 * UnKnowException until it has completed.
 */
package com.dratavan.xchat_android_core.magic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.UnKnowException;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicComboModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicComboModel;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.magic.toolbox.MagicToolbox;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.report.EventReporter;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 魔法
 */

public class MagicModel extends BaseModel implements IMagicModel {

    /**
     * Retrofit proxy for the private Api interface, created in the constructor.
     */
    private Api api;

    /**
     * FIFO of magic attachments waiting to be dispatched; read and drained by UiHandler.
     */
    private List<CustomAttachment> magicQueue = new ArrayList<>();

    /**
     * Created during field initialization, so it binds to the Looper of the thread that constructs
     * the model.
     */
    private UiHandler handler = new UiHandler(this);

    /**
     * Catalog cache, written only by getRemoteMagicList on success; null until then.
     */
    private List<MagicInfo> mMagicInfos;

    /**
     * The instance registered for IMagicModel, so static callers share its state.
     */
    public static MagicModel get() {
        return (MagicModel) ModelHelper.getModel(IMagicModel.class);
    }

    @SuppressLint("CheckResult")
    public MagicModel() {
        // The Api proxy must exist before getRemoteMagicList runs on the next line.
        api = RxNet.create(Api.class);
        // Subscribing here starts the catalog download at construction time so that getMagicInfo
        // has data; the result is used only through the doOnSuccess cache write.
        getRemoteMagicList()
                .subscribe();
    }

    /**
     * 过滤掉贵族魔法
     */
    private List<MagicInfo> filterNobleMagic(List<MagicInfo> magicInfos) {
        // A null input yields an empty list rather than null.
        List<MagicInfo> magicInfoList = new ArrayList<>();
        if (magicInfos == null) {
            return magicInfoList;
        }
        for (int i = 0; i < magicInfos.size(); i++) {
            // Every input item, noble or not, has its magic type reset to 0 before the noble
            // check.
            magicInfos.get(i).setMagicType(0);
            if (!magicInfos.get(i).isNobleMagic()) {
                magicInfoList.add(magicInfos.get(i));
            }
        }
        return magicInfoList;
    }

    /**
     * 发送魔法消息的返回结果
     */
    private void onSendMagicMessage(IMMessage message, Throwable throwable) {
        if (message != null) {
            // Passing the sent message in as a one-element list lets the local chat pipeline
            // handle the sender's own message.
            IMNetEaseManager.get().dealChatMessage(Collections.singletonList(message));
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * 魔法消息放入队列，依次延时分发
     */
    private void onSendRoomMessageSuccess(IMMessage message) {
        // Only custom messages whose first header is the send-magic type are queued; all others
        // are ignored.
        if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {
            CustomAttachment attachment = message.getAttachment();
            if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC) {
                magicQueue.add(attachment);
                // The delayed dispatch is scheduled only when the queue goes from empty to one
                // item; while it is non-empty, the handler reschedules itself, so later adds just
                // append. Example: three attachments added together are dispatched at about 150,
                // 300 and 450 ms.
                if (magicQueue.size() == 1) {
                    handler.sendEmptyMessageDelayed(0, 150);
                }
            }
        }
    }

    private void parseChatRoomAttachment(CustomAttachment attachment) {
        // Acts only on send-magic attachments; any other sub-type below matches no branch and is
        // dropped.
        if (attachment.getFirst() != CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC) {
            return;
        }
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC) {
            MagicAttachment magicAttachment = (MagicAttachment) attachment;
            // Single-target magic becomes room event 39 carrying the received info.
            IMNetEaseManager.get().getChatRoomEventObservable()
                    .onNext(new RoomEvent().setEvent(39)
                            .setMagicReceivedInfo(magicAttachment.getMagicReceivedInfo()));
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC) {
            MagicAllMicAttachment magicAllMicAttachment = (MagicAllMicAttachment) attachment;
            // All-mic magic becomes room event 40.
            IMNetEaseManager.get().getChatRoomEventObservable()
                    .onNext(new RoomEvent().setEvent(40)
                            .setMultiMagicReceivedInfo(magicAllMicAttachment.getMultiMagicReceivedInfo()));
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC) {
            MagicBatchAttachment allMicAttachment = (MagicBatchAttachment) attachment;
            // Batch magic is converted by MagicToolbox into the same multi-receiver shape, so it
            // reaches listeners as event 40, just like all-mic magic.
            IMNetEaseManager.get().getChatRoomEventObservable()
                    .onNext(new RoomEvent().setEvent(40)
                            .setMultiMagicReceivedInfo(MagicToolbox.transformToMultiMagicReceivedInfo(allMicAttachment.getMagicMultiReceiverInfo())));
        }
    }

    /**
     * 发送魔法批量消息
     */
    private Single<IMMessage> sendBatchMagicMessage(final MagicMultiReceiverInfo magicMultiReceiverInfo) {
        // Fails early, with a localized message, when there is no current room or no info.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null || magicMultiReceiverInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        MagicBatchAttachment attachment = new MagicBatchAttachment();
        attachment.setMagicMultiReceiverInfo(magicMultiReceiverInfo);
        return IMNetEaseManager.get().sendCustomMessage(attachment);
    }

    /**
     * Builds an all-mic attachment stamped with the current user's uid; it rejects a missing room
     * or info in the same way as the batch variant.
     */
    private Single<IMMessage> sendMultiMagicMessage(final MultiMagicReceivedInfo multiMagicReceivedInfo) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null || multiMagicReceivedInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        MagicAllMicAttachment attachment = new MagicAllMicAttachment();
        attachment.setUid(String.valueOf(uid));
        attachment.setMultiMagicReceivedInfo(multiMagicReceivedInfo);
        return IMNetEaseManager.get().sendCustomMessage(attachment);
    }

    @Override
    public List<MagicInfo> getCacheMagicList() {
        return mMagicInfos;
    }

    @Override
    public Single<List<MagicInfo>> getLocalMagicList() {
        // Serves the cache when it has entries; otherwise the remote fetch runs, and it also
        // refills the cache.
        if (!CollectionUtils2.isEmpty(mMagicInfos)) {
            return Single.just(mMagicInfos);
        } else {
            return getRemoteMagicList();
        }
    }

    @Override
    public MagicInfo getMagicInfo(int giftId) {
        // Lookup uses indexOf with a probe MagicInfo built from the id, so a match depends on what
        // MagicInfo.equals compares.
        if (CollectionUtils2.isEmpty(mMagicInfos)) {
            return null;
        }
        int index = mMagicInfos.indexOf(new MagicInfo(giftId));
        if (index == -1) {
            return null;
        }
        return mMagicInfos.get(index);
    }

    @Override
    public Single<List<MagicInfo>> getRemoteMagicList() {
        return api.getMagicList()
                .compose(new Transformer<>())
                .flatMap(response -> {
                    if (response == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_unkonwn)));
                    } else if (response.isSuccess() && (response.getData() != null)) {
                        return Single.just(filterNobleMagic(response.getData()));
                    } else if (response.isSuccess() && (response.getData() == null)) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_null)));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_code, response.getCode())));
                    }
                })
                .doOnSuccess(magics -> {
                    // The cache is replaced only on success, so a failed refresh keeps the
                    // previous list.
                    mMagicInfos = filterNobleMagic(magics);
                }).doOnError(throwable -> {

                });
    }

    @Override
    public Single<List<MagicInfo>> getTargetMagicWall(long uid) {
        // The second query argument is the orderType sent to the wall endpoint.
        return api.getReceivedMagicList(uid, 1)
                .compose(new Transformer<>())
                .flatMap(response -> {
                    // The same three-way error mapping as the catalog fetch, but the data is
                    // returned without noble filtering.
                    if (response == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_unkonwn)));
                    } else if (response.isSuccess() && (response.getData() != null)) {
                        return Single.just(response.getData());
                    } else if (response.isSuccess() && (response.getData() == null)) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_null)));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_code, response.getCode())));
                    }
                });
    }

    /**
     * 默认以连击方式批量赠送魔法
     */
    @Override
    public Single<MagicMultiReceiverInfo> sendBatchMagic(final int magicId,
                                                      final int giftNum,
                                                      final List<Long> targets,
                                                      final boolean isAllMic) {
        // Delegates as a combo with count 1 and a new combo id from the gift model.
        return sendBatchMagic(magicId, giftNum, targets, isAllMic, true, 1, ModelHelper.getModel(IGiftModel.class).createComboId());
    }

    @Override
    public Single<MagicReceivedInfo> sendMagic(final int magicId, final long targetUid) {
        // Like the batch overload, it defaults to a combo with count 1 and a new combo id.
        return sendMagic(magicId, targetUid, true, 1, ModelHelper.getModel(IGiftModel.class).createComboId());
    }

    @Override
    public Single<IMMessage> sendSingleMagicMessage(final MagicReceivedInfo magicReceivedInfo) {
        // Rejects a missing room or info before building the attachment, which carries the
        // sender's uid and the received info.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null || magicReceivedInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        MagicAttachment attachment = new MagicAttachment();
        attachment.setUid(String.valueOf(uid));
        attachment.setMagicReceivedInfo(magicReceivedInfo);
        return IMNetEaseManager.get().sendCustomMessage(attachment);
    }

    @Override
    public Single<MagicReceivedInfo> sendMagic(final int magicId, final long targetUid, final boolean isCombo, final int comboNum, final String comboId) {
        // A missing room and an unknown magic id both end as UnKnowException before any request is
        // made.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new UnKnowException());
        }
        final MagicInfo magicInfo = getMagicInfo(magicId);
        if (magicInfo == null) {
            return Single.error(new UnKnowException());
        }
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        long roomUid = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.sendSingleMagic(currentUid, targetUid, magicId, roomUid, ticket, isCombo, comboNum)
                .compose(new Transformer<>())
                .flatMap(response -> {
                    // On success, the animation path, explode animation and position come from the
                    // cached MagicInfo, because they are copied onto the server's object.
                    MagicReceivedInfo magicReceivedInfo = response.getData();
                    if (response.isSuccess() && (magicReceivedInfo != null)) {
                        magicReceivedInfo.setPathAnim(magicInfo.getPathAnim());
                        magicReceivedInfo.setExplodeAnim(magicInfo.getExplodeAnim());
                        magicReceivedInfo.setPosition(magicInfo.getPosition());
                        return Single.just(magicReceivedInfo);
                    } else if (response.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption(response.getMessage()));
                    } else if (response.getCode() == 8000) {
                        return Single.error(new MagicOutOfDateException(response.getMessage()));
                    } else {
                        return Single.error(new UnKnowException());
                    }
                }).doOnSuccess(magicReceivedInfo -> {
                    // The combo id is set before broadcasting so that the room message carries it.
                    magicReceivedInfo.setComboId(comboId);
                    // Goes through the registered IMagicModel instance, and the result is only
                    // handed to onSendMagicMessage; a failed broadcast does not fail this Single.
                    ModelHelper.getModel(IMagicModel.class).sendSingleMagicMessage(magicReceivedInfo)
                            .subscribe((msg, throwable) -> onSendMagicMessage(msg, throwable));
                    if (magicReceivedInfo.isCombo()) {
                        // The combo event carries the server's count plus one, e.g. a reply with
                        // comboNum 3 yields 4 for the next send.
                        MagicComboModel magicComboModel = new MagicComboModel(comboId, magicId, targetUid, isCombo, magicReceivedInfo.getComboNum() + 1, magicReceivedInfo);
                        RxBus.getInstance().send(K_EVENT_MAGIC_COMBO, magicComboModel);
                    }
                }).doOnError(throwable -> {

                });
    }

    @Override
    public Single<MagicMultiReceiverInfo> sendBatchMagic(final int magicId,
                                                      final int giftNum,
                                                      final List<Long> targets,
                                                      final boolean isAllMic,
                                                      final boolean isCombo,
                                                      final int comboNum,
                                                      final String comboId) {
        final MagicInfo magicInfo = getMagicInfo(magicId);
        // A null or empty target list is rejected here, which also keeps the comma trim below from
        // running on an empty builder.
        if (magicInfo == null || targets == null || targets.size() <= 0) {
            return Single.error(new UnKnowException());
        }
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new UnKnowException());
        }
        long roomUid = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
        StringBuilder builder = new StringBuilder();
        // Joins the target uids with a trailing comma, then drops it, e.g. [101, 202] gives
        // "101,202,", then "101,202".
        for (int i = 0; i < targets.size(); i++) {
            builder.append(targets.get(i));
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        // The reporter is created before the request so that both the success and the error
        // callbacks report through the same instance.
        final EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_SENT_GIFT");
        return api.sendBatchMagic(currentUid, roomUid, builder.toString(), magicId, giftNum, isCombo, comboNum)
                .compose(new Transformer<>())
                .flatMap(response -> {
                    MagicMultiReceiverInfo multiReceiverInfo = response.getData();
                    if (response.isSuccess() && (multiReceiverInfo != null)) {
                        multiReceiverInfo.setPathAnim(magicInfo.getPathAnim());
                        multiReceiverInfo.setExplodeAnim(magicInfo.getExplodeAnim());
                        multiReceiverInfo.setPosition(magicInfo.getPosition());
                        return Single.just(multiReceiverInfo);
                    } else if (response.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption(response.getMessage()));
                    } else if (response.getCode() == 8000) {
                        return Single.error(new MagicOutOfDateException(response.getMessage()));
                    } else {
                        return Single.error(new UnKnowException());
                    }
                }).doOnSuccess(magicMultiReceiverInfo -> {
                    magicMultiReceiverInfo.setComboId(comboId);
                    // The batch message is built first and is replaced by an all-mic message when
                    // isAllMic is set; only one of the two is subscribed.
                    Single<IMMessage> imMessageObservable = sendBatchMagicMessage(magicMultiReceiverInfo);
                    if (isAllMic) {
                        MultiMagicReceivedInfo multiMagicReceivedInfo = MagicToolbox.transformToMultiMagicReceivedInfo(magicMultiReceiverInfo);
                        imMessageObservable = sendMultiMagicMessage(multiMagicReceivedInfo);
                    }
                    imMessageObservable
                            .subscribe((message, throwable) -> onSendMagicMessage(message, throwable));
                    // Reports success once the server has accepted the send, regardless of the IM
                    // broadcast outcome.
                    eventReporter.send("200", "success");
                    if (magicMultiReceiverInfo.isCombo()) {
                        // Carries the full target list and amount so that the next combo can
                        // resend to the same users; the count is the server's value plus one.
                        MultiMagicComboModel magicComboModel = new MultiMagicComboModel(comboId, magicId, targets, giftNum, isAllMic, isCombo, magicMultiReceiverInfo.getComboNum() + 1, magicMultiReceiverInfo);
                        RxBus.getInstance().send(K_EVENT_MULTI_MAGIC_COMBO, magicComboModel);
                    }
                }).doOnError(throwable -> eventReporter.send("-1", throwable.getMessage()));
    }

    /**
     * HTTP endpoints for the catalog, single and batch sends, and the received-magic wall; every
     * call is wrapped in ServiceResult.
     */
    private interface Api {
        @POST("/giftmagic/list")
        Single<ServiceResult<List<MagicInfo>>> getMagicList();

        @POST("/giftmagic/v1/batch/send")
        @FormUrlEncoded
        Single<ServiceResult<MagicMultiReceiverInfo>> sendBatchMagic(@Field("uid") long uid,
                                                                 @Field("roomUid") long roomUid,
                                                                 @Field("targetUids") String targetUids,
                                                                 @Field("giftMagicId") int giftMagicId,
                                                                 @Field("giftMagicNum") int giftMagicNum,
                                                                 @Field("isCombo") boolean isComb,
                                                                 @Field("comboNum") int comboNum);

        @POST("/giftmagic/v1/send/single")
        @FormUrlEncoded
        Single<ServiceResult<MagicReceivedInfo>> sendSingleMagic(@Field("uid") long uid,
                                                              @Field("targetUid") long targetUid,
                                                              @Field("giftMagicId") int giftMagicId,
                                                              @Field("roomUid") long roomUid,
                                                              @Field("ticket") String ticket,
                                                              @Field("isCombo") boolean isCombo,
                                                              @Field("comboNum") int comboNum);

        @GET("/magicwall/get")
        Single<ServiceResult<List<MagicInfo>>> getReceivedMagicList(@Query("uid") long uid, @Query("orderType") int orderType);

    }

    /**
     * 每隔150ms分发一条排队的魔法消息
     */
    private static class UiHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the model in memory; if it has been
         * collected, a pending message does nothing.
         */
        WeakReference<MagicModel> mReference;

        UiHandler(MagicModel magicModel) {
            mReference = new WeakReference<>(magicModel);
        }

        @Override
        public void handleMessage(Message msg) {
            MagicModel magicModel = mReference.get();
            if (magicModel == null) {
                return;
            }
            super.handleMessage(msg);
            // Dispatches at most one attachment per tick, taken from the head of the queue.
            if (magicModel.magicQueue.size() > 0) {
                CustomAttachment attachment = magicModel.magicQueue.remove(0);
                if (attachment != null) {
                    magicModel.parseChatRoomAttachment(attachment);
                }
            }
            // Reschedules only while items remain, so the loop stops once the queue is empty and
            // restarts on the next enqueue.
            if (magicModel.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }

}
