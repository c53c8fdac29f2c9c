/*
 * Manages the gift catalogue, the backpack list and the separate radish gift list, and sends gifts
 * to one user, a room or many users through Retrofit endpoints wrapped in RxJava Singles. The
 * constructor seeds the catalogue from DemoCache and then refreshes all three lists from the
 * server, so lookups such as findGiftInfoById can work before the network answers. After a send
 * succeeds, result handlers deduct the local balance or post a backpack update, build an IM custom
 * attachment and send it through IMNetEaseManager. Incoming and locally sent gift attachments go
 * into giftQueue, and UiHandler replays them one every 150 ms as RoomEvent values on the chat room
 * event observable.
 */
package com.dratavan.xchat_android_core.gift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selnerex.main.proto.PbHttpResp;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.UnKnowException;
import com.dratavan.xchat_android_core.gift.bean.GiftComboModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftComboModel;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.gift.toolbox.GiftToolbox;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GiftModel extends BaseModel implements IGiftModel {

    /**
     * Retrofit proxy for the Api interface below; every network call in this model goes through
     * this one instance.
     */
    private Api api = RxNet.create(Api.class);

    /**
     * Full gift catalogue. It starts as the DemoCache copy and is replaced each time
     * requestGiftInfos succeeds, so it can be null until either source supplies it.
     */
    private GiftListInfo giftListInfo;
    /**
     * Backpack gifts from the last successful requestKnapGiftInfos. It stays null until then, and
     * getKnapList uses that null to decide whether to fetch.
     */
    private List<GiftInfo> knapList;


    /**
     * FIFO of gift attachments waiting to be turned into room events. addGiftMessage appends to it
     * and UiHandler removes from index 0, so both must run on the handler's thread for the size
     * checks to hold.
     */
    private List<CustomAttachment> giftQueue = new ArrayList<>();
    private UiHandler handler;

    /**
     * Radish gifts, loaded from their own endpoint. requestRadishGiftList creates the list once
     * and later refills the same instance.
     */
    private List<GiftInfo> radishGiftList;

    /**
     * The instance registered for IGiftModel, so static callers share its state.
     */
    public static GiftModel get() {
        return (GiftModel) ModelHelper.getModel(IGiftModel.class);
    }

    public GiftModel() {
        // The cache is read first, so the catalogue is usable right away even if the refresh below
        // fails or is slow.
        giftListInfo = DemoCache.readGiftList();
        requestGiftInfos();
        // Fire-and-forget fetches: the results are only stored, through the doOnSuccess steps in
        // requestKnapGiftInfos and requestRadishGiftList.
        requestKnapGiftInfos().subscribe();
        // Handler() with no arguments binds to the Looper of the constructing thread, so the model
        // must be built on a thread that has one, such as the main thread.
        handler = new UiHandler(this);
        requestRadishGiftList().subscribe();
    }

    /**
     * Retrofit endpoint declarations. Single-target sends use form fields, batch sends use form
     * fields or query parameters, and some calls pass the auth ticket explicitly while others send
     * only uid.
     */
    private interface Api {


        @GET("gift/radish/list")
        Single<ServiceResult<List<GiftInfo>>> loadRadishGiftList();

        /**
         * Protobuf variant of the catalogue request. requestGiftInfos sends an empty PbRequestBody
         * and converts the reply with GiftListInfo.BuildGiftListInfo.
         */
        @POST("/gift/pb/listV3")
        Single<PbHttpResp.GiftListResp> requestGiftInfosFormPb(@Body PbRequestBody requestBody);

        @GET("/gift/listV3")
        Single<ServiceResult<GiftListInfo>> requestGiftInfos();

        @FormUrlEncoded
        @POST("/gift/sendV3")
        Single<ServiceResult<GiftReceiveInfo>> sendGift(@Field("giftId") int giftId,
                                                        @Field("targetUid") long targetUid,
                                                        @Field("uid") long uid,
                                                        @Field("giftNum") int num,
                                                        @Field("ticket") String ticket,
                                                        @Field("type") int type,
                                                        @Field("roomUid") Long roomUid,
                                                        @Field("msg") String personalMsg,
                                                        @Field("isCombo") boolean isCombo,
                                                        @Field("comboNum") int comboNum);

        @FormUrlEncoded
        @POST("/gift/sendBackpackGift")
        Single<ServiceResult<GiftReceiveInfo>> sendRoomKnapGift(@Field("giftId") int giftId,
                                                                @Field("targetUid") long targetUid,
                                                                @Field("uid") long uid,
                                                                @Field("giftNum") int num,
                                                                @Field("ticket") String ticket,
                                                                @Field("type") int type,
                                                                @Field("roomUid") long roomUid,
                                                                @Field("msg") String personalMsg);

        @FormUrlEncoded
        @POST("/gift/charge/send")
        Single<ServiceResult<String>> sendGoldGiftToMultiPeople(@Field("uid") long uid,
                                                                @Field("targetUid") String targetUid,
                                                                @Field("roomUid") String roomUid,
                                                                @Field("giftId") int giftId,
                                                                @Field("giftNum") int num,
                                                                @Field("ticket") String ticket);


        @FormUrlEncoded
        @POST("/gift/radish/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendRadishGiftToMultiPeople(
                @Field("uid") long uid,
                @Field("targetUids") String targetUids,
                @Field("roomUid") Long roomUid,
                @Field("giftId") int giftId,
                @Field("giftNum") int num,
                @Field("msg") String personalMsg,
                @Field("sendType") int sendType,
                @Field("giftSource") int giftSource);


        @FormUrlEncoded
        @POST("gift/batch/send/backpack")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendPackageGiftToMultiPeople(
                @Field("giftId") int giftId,
                @Field("giftNum") int num,
                @Field("targetUids") String targetUids,
                @Field("uid") long uid,
                @Field("roomUid") long roomUid,
                @Field("msg") String personalMsg,
                @Field("isCombo") boolean isCombo,
                @Field("comboNum") int comboNum);

        @POST("/gift/batch/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendGiftToMultiPeople(
                @Query("giftId") int giftId,
                @Query("giftNum") int num,
                @Query("targetUids") String targetUids,
                @Query("uid") long uid,
                @Query("roomUid") long roomUid,
                @Query("msg") String personalMsg,
                @Query("isCombo") boolean isCombo,
                @Query("comboNum") int comboNum);

        @FormUrlEncoded
        @POST("/gift/charge/getAlternativeChargeGold")
        Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum(@Field("uid") long uid,
                                                              @Field("ticket") String ticket);

        @GET("backpack/listUserBackpack")
        Single<ServiceResult<List<GiftInfo>>> getGiftKnapList(@Query("uid") String uid);

    }

    /**
     * Turns one queued attachment into a RoomEvent on the chat room event observable. The header
     * type picks the event code and the payload getter, and each cast depends on the header type
     * matching the attachment subclass. Guess-game and multi-gift attachments whose sub type
     * matches none of the branches produce no event.
     */
    private void parseChatRoomAttachment(CustomAttachment attachment) {

        if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            //普通连送礼物
            IMNetEaseManager.get().getChatRoomEventObservable()
                    .onNext(new RoomEvent()
                            .setEvent(34)
                            .setGiftReceiveInfo(giftAttachment.getGiftReceiveInfo()));
        } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT) {
            if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT) {
                //多人送礼物
                MultiGiftAttachment multiGiftAttachment = (MultiGiftAttachment) attachment;
                MultiGiftReceiveInfo multiGiftReceiveInfo = multiGiftAttachment.getMultiGiftReceiveInfo();
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                        .setEvent(35)
                        .setMultiGiftReceiveInfo(multiGiftReceiveInfo));
            } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT) {
                //批量赠送礼物
                GiftBatchAttachment giftBatchAttachment = (GiftBatchAttachment) attachment;
                GiftMultiReceiverInfo giftMultiReceiverInfo = giftBatchAttachment.getGiftMultiReceiverInfo();
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(53)
                                .setGiftMultiReceiverInfo(giftMultiReceiverInfo));
            }
        } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_GUESS_GAME) {
            if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GUESS_GAME_RESULT1) {
                //竞猜游戏
                GuessGameAttachment guessGameAttachment = (GuessGameAttachment) attachment;
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(1122)
                                .setGuessGameAttachment(guessGameAttachment));
            }
        }
    }

    /**
     * Refreshes the catalogue from the protobuf endpoint. It is called from the constructor, after
     * a send fails with code 8000, and when getGiftInfosByType or addNewGift find the list stale.
     * Errors are only logged.
     */
    private void requestGiftInfos() {
        api.requestGiftInfosFormPb(PbRequestBody.createEmpty())
                .compose(RxHelper.handleSchedulers())
                .subscribe(new SingleObserver<PbHttpResp.GiftListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PbHttpResp.GiftListResp response) {
                        // Whatever BuildGiftListInfo returns replaces the in-memory catalogue.
                        // Only a non-null result is written back to DemoCache.
                        giftListInfo = GiftListInfo.BuildGiftListInfo(response);
                        if (giftListInfo != null) DemoCache.saveGiftList(giftListInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.coorchice.library.utils.LogUtils.d(e.getMessage());
                    }
                });
    }

    /**
     * Enqueues an attachment and starts the drain chain only when the queue goes from empty to one
     * item. While items remain, UiHandler reschedules itself, so one pending message at a time is
     * enough. For example, three attachments added together are dispatched about 150, 300 and 450
     * ms later.
     */
    private void addGiftMessage(CustomAttachment attachment) {
        giftQueue.add(attachment);
        if (giftQueue.size() == 1) {
            handler.sendEmptyMessageDelayed(0, 150);
        }
    }

    @Override
    public void onReceiveChatRoomMessages(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (IMMessage message : messages) {
                LogUtil.i("onReceiveChatRoomMessages", "count--->" + messages.size());
                if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {
                        // Custom messages are cast to CustomAttachment before the header checks,
                        // so every custom message must carry that attachment type.
                        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                        //礼物信息
                        if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT
                                || attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT
                                || attachment.getFirst() == CustomAttachment.CUSTOM_MSG_GUESS_GAME
                        ) {
                            addGiftMessage(attachment);
                        }
                }
            }
        }
    }

    @Override
    public void onSendRoomMessageSuccess(IMMessage message) {
        if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {
            CustomAttachment attachment = message.getAttachment();
            if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT || attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT) {
                addGiftMessage(attachment);
            }
        }
    }

    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        if (null != giftListInfo) {

            for (int i = 0; i < giftListInfo.getGift().size(); i++) {
                GiftInfo gift = giftListInfo.getGift().get(i);
                if (gift.getGiftId() == giftId) {
                    return gift;
                }
            }
        }

        return findRadishGiftInfoById(giftId);
    }


    @Override
    public GiftInfo findRadishGiftInfoById(int giftId) {
        if (radishGiftList != null) {

            for (int i = 0; i < radishGiftList.size(); i++) {
                GiftInfo gift = radishGiftList.get(i);
                if (null != gift) {
                    if (gift.getGiftId() == giftId) {
                        return gift;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Applies a single-target send result, with the arguments GiftSendConsumer captures in
     * sendRoomGift. On success it updates local balances or the backpack, sends the gift IM
     * message and may continue a combo. On failure, known codes become RoomEvents and any other
     * code shows the server message as a toast.
     */
    public void handleSendGiftResult(String comboId, boolean isKnap, int giftId, int giftNum, int payType, long coinPrice,
                                     long targetUid, long roomUid,
                                     String personalMsg, boolean isCombo, ServiceResult<GiftReceiveInfo> serviceResult) throws Exception {
        if (serviceResult.isSuccess()) {
            //背包送礼
            GiftReceiveInfo response = serviceResult.getData();
            // The send's combo id is attached to the response before it is used in the IM message
            // and the combo model, so repeated combo sends share one id.
            response.setComboId(comboId);
            if (isKnap) {
                // Backpack gifts post an UpdateKnapEvent with the sent count instead of touching a
                // balance.
                EventBus.getDefault().post(new UpdateKnapEvent(giftId, giftNum));
            } else if (payType == 2) {
                // The local balance is reduced by count times unit price without waiting for a
                // server refresh. For example, 5 gifts at a coinPrice of 20 deduct 100. Pay types
                // other than 2 and 4 leave local balances unchanged.
                ModelHelper.getModel(IPayModel.class).minusRadishGold(giftNum * coinPrice);
            } else if (payType == 4) {
                ModelHelper.getModel(IPayModel.class).minusDiamond(giftNum * coinPrice);
            }

            //发送IM自定义消息
            if (giftId == response.getGiftId()) {
                sendGiftMessage(response);
            }
            if (response.isCombo()) {
                // The next combo step reuses every send parameter, with comboNum set to the
                // server's count plus one. A server comboNum of 3 makes the next send carry 4. The
                // model is published on RxBus under the k_event_gift_combo key.
                GiftComboModel giftComboModel = new GiftComboModel(comboId, giftId, targetUid, roomUid, giftNum,
                        coinPrice, personalMsg, isKnap, payType, isCombo, response.getComboNum() + 1, response);
                RxBus.getInstance().send("k_event_gift_combo", giftComboModel);
            }
        } else {
            //余额不足
            if (serviceResult.getCode() == 2103) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(16));
            } else if (881201 == serviceResult.getCode()) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(54));
            } else if (serviceResult.getCode() == 8000) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(36)
                                .setMessage(serviceResult.getMessage()));
                // After code 8000 the catalogue is refetched, in addition to posting the event
                // with the server message.
                requestGiftInfos();
            } else {
                ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), serviceResult.getErrorMessage(), 0);
            }
        }
    }

    /**
     * 是否是金币礼物
     */
    @Override
    public boolean canSendGoldGiftOrNot(GiftInfo giftinfo) {
        // Only consumeType 3 returns true. Every other value, including those of unknown gifts,
        // returns false.
        if (giftinfo.getConsumeType() == 3) {
            return true;
        }
        return false;
    }


    /**
     * 根据贵族等级发现是否能送贵族礼物
     */
    @Override
    public boolean canUseNobleGiftOrNot(GiftInfo giftinfo) {
        if (giftinfo == null) {
            return false;
        }
        if (giftinfo.isNobleGift() == false) {
            return true;
        }

        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (uid == 0 || userInfo == null) {
            return false;
        }
        if (userInfo.getNobleInfo() == null) {
            return false;
        }

        if (userInfo.getNobleInfo().getLevel() < giftinfo.getLevel()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendPersonalGift(final int giftId, long receiverUid,
                                                                   final int giftNum, String
                                                                           personalMsg, boolean isKnap, int
                                                                           payType) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        final String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, receiverUid,
                uid, giftNum, ticket, 2, null, personalMsg, false, 1);
        // The backpack endpoint replaces the regular one. Its roomUid of 0 stands in for the null
        // used above because that parameter is a primitive long.
        if (isKnap) {
            single = api.sendRoomKnapGift(giftId, receiverUid, uid, giftNum, ticket,
                    2, 0, personalMsg);
        }
        return single.compose(new Transformer<>())
                .flatMap((Function<ServiceResult<GiftReceiveInfo>, SingleSource<ServiceResult<GiftReceiveInfo>>>) result -> {
                    // A success is passed on only when the returned gift id matches the request. A
                    // success with a different id falls through to UnKnowException, the same as
                    // any unmapped failure code.
                    if (result.isSuccess()) {
                        if (giftId == result.getData().getGiftId()) {
                            return Single.just(result);
                        }
                    } else {
                        // 2103, 8000 and 881201 map to BalanceNotEnoughExeption,
                        // GiftOutOfDateException and RadishNotEnoughException, so subscribers can
                        // branch on the exception type instead of raw codes.
                        if (result.getCode() == 2103) {
                            return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                        } else if (result.getCode() == 8000) {
                            return Single.error(new GiftOutOfDateException(result.getMessage()));
                        } else if (881201 == result.getCode()) {
                            return Single.error(new RadishNotEnoughException(result.getMessage()));
                        }
                    }
                    return Single.error(new UnKnowException());
                });
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendPersonalGiftInPublicChatHall(final int giftId, long receiverUid,
                                                                                   final int giftNum, String
                                                                                           personalMsg, boolean isKnap, int
                                                                                           payType) {
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        final String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, receiverUid,
                uid, giftNum, ticket, 5, Long.parseLong(ModelHelper.getModel(IInitialModel.class).getPublicChatHallUid()), personalMsg, false, 1);
        if (isKnap) {
            single = api.sendRoomKnapGift(giftId, receiverUid, uid, giftNum, ticket,
                    5, Long.parseLong(ModelHelper.getModel(IInitialModel.class).getPublicChatHallUid()), personalMsg);
        }
        return single.compose(new Transformer<>())
                .flatMap((Function<ServiceResult<GiftReceiveInfo>, SingleSource<ServiceResult<GiftReceiveInfo>>>) result -> {
                    if (result.isSuccess()) {
                        if (giftId == result.getData().getGiftId()) {
                            return Single.just(result);
                        }
                    } else {
                        if (result.getCode() == 2103) {
                            return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                        } else if (result.getCode() == 8000) {
                            return Single.error(new GiftOutOfDateException(result.getMessage()));
                        } else if (881201 == result.getCode()) {
                            return Single.error(new RadishNotEnoughException(result.getMessage()));
                        }
                    }
                    return Single.error(new UnKnowException());
                });
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId, long receiverUid, long roomUid, final int giftNum,
                                                               long coinPrice, String personalMsg, boolean isKnap, int payType) {
        return sendRoomGift(giftId, receiverUid, roomUid, giftNum, coinPrice, personalMsg, isKnap, payType, true, 1, createComboId());
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId, long receiverUid, long roomUid, int giftNum,
                                                               long coinPrice, String personalMsg, boolean isKnap, int payType,
                                                               boolean isCombo, int comboNum, String comboId) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();

        // 收礼人与 roomUid 相同时 type 为 1，否则为 3
        int type;
        // For example, receiverUid 1001 in room 1001 gives type 1, and receiverUid 2002 in room
        // 1001 gives type 3.
        if (receiverUid == roomUid) {
            type = 1;
        } else {
            type = 3;
        }
        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, receiverUid, uid, giftNum, ticket,
                type, roomUid, personalMsg, isCombo, comboNum);
        if (isKnap) {
            // The backpack endpoint takes no combo fields, so isCombo and comboNum only reach the
            // server for paid sends. They are still passed to the consumer below.
            single = api.sendRoomKnapGift(giftId, receiverUid, uid, giftNum, ticket, type, roomUid, personalMsg);
        }
        return single.compose(new Transformer<>())
                .doOnSuccess(new GiftSendConsumer(this, comboId, isKnap, giftId, giftNum, payType, coinPrice,
                        receiverUid, roomUid, personalMsg, isCombo));
    }

    /**
     * Batch version of handleSendGiftResult, run by BatchGiftSendConsumer. Deductions and backpack
     * updates scale with the number of targets. The IM message type depends on how many targets
     * there are and on isMulti. Failure codes are handled exactly as in the single-target handler.
     */
    public void handleSendBatchGiftResult(boolean isKnap, int giftId, int giftNum, List targetUids, int payType,
                                          int coinPrice, String comboId, long roomUid, String personalMsg,
                                          boolean isMulti, boolean isCombo, ServiceResult<GiftMultiReceiverInfo> serviceResult) throws Exception {
        if (serviceResult.isSuccess()) {
            if (isKnap) {
                // The backpack update counts every copy. For example, 3 gifts to 4 targets report
                // 12.
                EventBus.getDefault().post(new UpdateKnapEvent(giftId, giftNum * targetUids.size()));
            } else if (payType == 2) {
                // Unit price times count times targets. For example, coinPrice 10, giftNum 3 and 4
                // targets deduct 120.
                ModelHelper.getModel(IPayModel.class).minusRadishGold(coinPrice * giftNum * targetUids.size());
            }else if(payType == 4){
                ModelHelper.getModel(IPayModel.class).minusDiamond(coinPrice * giftNum * targetUids.size());
            }
            GiftMultiReceiverInfo giftMultiReceiverInfo = serviceResult.getData();
            // A server gift id that differs from the request skips the combo and the IM message,
            // but the balance change above has already happened.
            if (giftId == giftMultiReceiverInfo.getGiftId()) {
                giftMultiReceiverInfo.setComboId(comboId);
                //发送IM自定义消息
                if (giftMultiReceiverInfo.isCombo()) {
                    // The combo model carries the target list and isMulti, so the next step can go
                    // back through sendBatchGiftV2 with comboNum set to the server's count plus
                    // one.
                    MultiGiftComboModel giftComboModel = new MultiGiftComboModel(comboId, giftId, roomUid, giftNum,
                            targetUids, coinPrice, personalMsg, isKnap, payType, isMulti, isCombo, giftMultiReceiverInfo.getComboNum() + 1, giftMultiReceiverInfo);
                    RxBus.getInstance().send("k_event_multi_gift_combo", giftComboModel);
                }
                // One requested target with one confirmed receiver is sent as an ordinary
                // single-gift message. Otherwise isMulti chooses between the multi-gift and batch
                // attachment formats.
                if (targetUids.size() == 1 && giftMultiReceiverInfo.getTargetUsers().size() == 1) {
                    sendGiftMessage(GiftToolbox.transformToGiftReceiveInfo(giftMultiReceiverInfo));
                } else {
                    if (isMulti) {
                        sendMultiGiftMessage(GiftToolbox.transformToMultiGiftReceiveInfo(giftMultiReceiverInfo));
                    } else {
                        sendBatchGiftMessage(giftMultiReceiverInfo);
                    }
                }
            }
        } else {
            //余额不足
            if (serviceResult.getCode() == 2103) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(16));
            } else if (881201 == serviceResult.getCode()) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(54));
            } else if (serviceResult.getCode() == 8000) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent()
                                .setEvent(36)
                                .setMessage(serviceResult.getMessage()));
                requestGiftInfos();
            } else {
                ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), serviceResult.getErrorMessage(), 0);
            }
        }
    }

    /**
     * 批量发送礼物得到的IM消息,收到之后直接拿通道里吧
     */
    private void sendBatchGiftMessage(final GiftMultiReceiverInfo giftMultiReceiverInfo) {
        // Returns quietly when there is no current room, because the custom message goes to the
        // room channel.
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || giftMultiReceiverInfo == null) {
            return;
        }
        GiftBatchAttachment attachment = new GiftBatchAttachment(12, 123);

        // A JSON round trip deep-copies the result, so clearing avatars and setting uid on the
        // copy leave the caller's object unchanged. The log callbacks below still read the
        // original.
        GiftMultiReceiverInfo messageCopy = new Gson().fromJson(new Gson().toJson(giftMultiReceiverInfo), GiftMultiReceiverInfo.class);
        for (GiftReceiver giftReceiver : messageCopy.getTargetUsers()) {
            // Avatars are removed from the message payload only. Receivers can reload them by uid.
            giftReceiver.setAvatar(null);
        }
        long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        messageCopy.setUid(currentUid);
        attachment.setGiftMultiReceiverInfo(messageCopy);

        // The catalogue entry is attached only when it exists and has a gift URL. messageCopy is
        // already inside the attachment, so this change reaches the sent message.
        GiftInfo giftInfo = findGiftInfoById(messageCopy.getGiftId());
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            messageCopy.setGift(giftInfo);
        }

        IMNetEaseManager.get().sendCustomMessage(attachment, new Callback<IMMessage>() {
            @Override
            public void onFail(int code, String error) {
                StatisticManager.Instance().sendAliyunLog(
                        LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                                .append("room_id", String.valueOf(roomInfo.getRoomId()))
                                .append("senderUid", String.valueOf(giftMultiReceiverInfo.getUid()))
                                .append("receiveUid", new Gson().toJson(giftMultiReceiverInfo.getTargetUsers()))
                                .append("number", String.valueOf(giftMultiReceiverInfo.getGiftNum()))
                                .append("send_time", DateUtils.getCurrentDateTime())
                );
            }

            @Override
            public void onSuccess(IMMessage param) {
                // On success the sent message goes back through dealChatMessage, which lets the
                // sender's client handle its own message the same way it handles received ones.
                IMNetEaseManager.get().dealChatMessage(Collections.singletonList(param));

                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(giftMultiReceiverInfo.getUid()))
                        .append("receiveUid", new Gson().toJson(giftMultiReceiverInfo.getTargetUsers()))
                        .append("number", String.valueOf(giftMultiReceiverInfo.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentDateTime()));
            }
        });
    }

    /**
     * Sends the single-gift custom attachment (header 3, sub type 31) to the current room and logs
     * the outcome. Unlike the batch path, no copy is made: the caller's GiftReceiveInfo is
     * attached and may get its gift set.
     */
    private void sendGiftMessage(final GiftReceiveInfo giftReceiveInfo) {
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();

        if (roomInfo == null || giftReceiveInfo == null) {
            return;
        }
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();

        GiftAttachment attachment = new GiftAttachment(3, 31);
        // The sender uid is the logged-in user, stored as a string.
        attachment.setUid(uid + "");
        attachment.setGiftReceiveInfo(giftReceiveInfo);
        attachment.setInRoom(true);
        GiftInfo giftInfo = findGiftInfoById(giftReceiveInfo.getGiftId());
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            giftReceiveInfo.setGift(giftInfo);
        }

        IMNetEaseManager.get().sendCustomMessage(attachment, new Callback<IMMessage>() {
            @Override
            public void onFail(int code, String error) {
                StatisticManager.Instance().sendAliyunLog(
                        LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                                .append("room_id", String.valueOf(roomInfo.getRoomId()))
                                .append("senderUid", String.valueOf(giftReceiveInfo.getUid()))
                                .append("receiveUid", String.valueOf(giftReceiveInfo.getTargetUid()))
                                .append("number", String.valueOf(giftReceiveInfo.getGiftNum()))
                                .append("send_time", DateUtils.getCurrentDateTime())
                );
            }

            @Override
            public void onSuccess(IMMessage param) {
                IMNetEaseManager.get().dealChatMessage(Collections.singletonList(param));

                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(giftReceiveInfo.getUid()))
                        .append("receiveUid", String.valueOf(giftReceiveInfo.getTargetUid()))
                        .append("number", String.valueOf(giftReceiveInfo.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentDateTime()));
            }
        });
    }



    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId, int giftNum, int coinPrice,
                                                                        List<Long> targetUids, long roomUid, String personalMsg, boolean isKnap, int payType, boolean isMulti) {
        return sendBatchGiftV2(giftId, giftNum, coinPrice, targetUids, roomUid, personalMsg, isKnap, payType, isMulti, true, 1, createComboId());
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId, int giftNum, int coinPrice,
                                                                        List<Long> targetUids, long roomUid, String personalMsg, boolean isKnap,
                                                                        int payType, boolean isMulti, boolean isCombo, int comboNum, String comboId) {
        if (targetUids == null || targetUids.size() <= 0) {
            return Single.error(new Throwable("targetUids is useless"));
        }
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();

        StringBuilder builder = new StringBuilder();

        try {
            // Joins the ids with commas and then drops the last comma. For example, [101, 202,
            // 303] becomes "101,202,303".
            for (int i = 0; i < targetUids.size(); i++) {
                builder.append(String.valueOf(targetUids.get(i).longValue()));
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Single<ServiceResult<GiftMultiReceiverInfo>> single;
        // The backpack and paid batch endpoints take the same arguments, so only the chosen Single
        // differs.
        if (isKnap) {
            single = api.sendPackageGiftToMultiPeople(giftId, giftNum, builder.toString(), uid, roomUid, personalMsg, isCombo, comboNum);
        } else {
            single = api.sendGiftToMultiPeople(giftId, giftNum, builder.toString(), uid, roomUid, personalMsg, isCombo, comboNum);
        }
        return single.compose(new Transformer<>())
                .doOnSuccess(new BatchGiftSendConsumer(this, isKnap, giftId, giftNum,
                        targetUids, payType, coinPrice, comboId, roomUid, personalMsg, isMulti, isCombo));
    }

    /**
     * Sends the multi-gift attachment (header 12, sub type 121) for sends that used isMulti. The
     * attachment holds the passed object itself, so the gift and uid set afterwards are carried in
     * the message.
     */
    private void sendMultiGiftMessage(MultiGiftReceiveInfo giftReceiveInfo) {
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || giftReceiveInfo == null) {
            return;
        }

        MultiGiftAttachment attachment = new MultiGiftAttachment(12, 121);
        attachment.setMultiGiftAttachment(giftReceiveInfo);

        GiftInfo giftInfo = findGiftInfoById(giftReceiveInfo.getGiftId());
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            giftReceiveInfo.setGift(giftInfo);
        }
        // The sender uid is overwritten with the logged-in user before sending.
        giftReceiveInfo.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());

        IMNetEaseManager.get().sendCustomMessage(attachment, new Callback<IMMessage>() {
            @Override
            public void onFail(int code, String error) {
                StatisticManager.Instance().sendAliyunLog(
                        LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                                .append("room_id", String.valueOf(roomInfo.getRoomId()))
                                .append("senderUid", String.valueOf(giftReceiveInfo.getUid()))
                                .append("receiveUid", String.valueOf(giftReceiveInfo.getTargetUids()))
                                .append("number", String.valueOf(giftReceiveInfo.getGiftNum()))
                                .append("send_time", DateUtils.getCurrentDateTime())
                );
            }

            @Override
            public void onSuccess(IMMessage param) {
                IMNetEaseManager.get().dealChatMessage(Collections.singletonList(param));
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(giftReceiveInfo.getUid()))
                        .append("receiveUid", String.valueOf(giftReceiveInfo.getTargetUids()))
                        .append("number", String.valueOf(giftReceiveInfo.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentDateTime()));
            }
        });
    }


    /**
     * Drains giftQueue one attachment per message. It holds the model through a WeakReference so
     * that delayed messages still queued do not keep a discarded model alive. If the model has
     * been collected, the chain stops.
     */
    private static class UiHandler extends Handler {
        WeakReference<GiftModel> mReference;

        UiHandler(GiftModel ref) {
            mReference = new WeakReference<GiftModel>(ref);
        }

        //禁止内存泄漏
        @Override
        public void handleMessage(Message msg) {
            GiftModel ref = mReference.get();
            if (ref == null) {
                return;
            }
            super.handleMessage(msg);

            // Takes the oldest attachment first, so room events come out in the order they were
            // queued.
            if (ref.giftQueue.size() > 0) {
                CustomAttachment customAttachment = ref.giftQueue.remove(0);
                if (customAttachment != null) {
                    ref.parseChatRoomAttachment(customAttachment);
                }
            }
            // Reschedules only while items remain. When the queue empties the chain ends, and the
            // next addGiftMessage that makes the size 1 starts it again.
            if (ref.giftQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }

    /**
     * 生成连击 id：随机数 + "_" + 当前时间戳
     */
    @Override
    public String createComboId() {
        // For example, a random value of 42317 and a time of 123456789 give "42317_123456789". The
        // random part lowers the chance of two ids created in the same millisecond being equal,
        // but does not rule it out.
        int random = (int) (Math.random() * 100000);
        long time = System.currentTimeMillis();
        return random + "_" + time;
    }

    /**
     * 只获取type==2的礼物
     */
    @Override
    public List<GiftInfo> getGiftInfosByType() {
        List<GiftInfo> dataBeanList;
        if (null != giftListInfo && null != giftListInfo.getGift()
                && giftListInfo.getGift().size() > 0) {
            dataBeanList = new ArrayList<>();
            for (int i = 0; i < giftListInfo.getGift().size(); i++) {
                GiftInfo giftInfo = giftListInfo.getGift().get(i);
                if (giftInfo.getGiftType() == 2) {
                    dataBeanList.add(giftInfo);
                }
            }
        } else {
            requestGiftInfos();
            return new ArrayList<>();
        }
        return dataBeanList;
    }


    @Override
    public Single<List<GiftInfo>> requestRadishGiftList() {
        //特殊的软妹豆礼物走单独的接口
        return api.loadRadishGiftList()
                .compose(RxHelper.<List<GiftInfo>>handleCommon(ArrayList::new))
                .doOnSuccess(giftInfos -> {
                    if (radishGiftList == null) {
                        radishGiftList = new ArrayList<>();
                    }
                    // The existing list instance is cleared and refilled rather than replaced, so
                    // any list already returned by getRadishGiftList sees the new contents.
                    radishGiftList.clear();
                    // An empty or null response leaves the list empty, so later lookups by
                    // findRadishGiftInfoById miss.
                    if (!CollectionUtils2.isEmpty(giftInfos)) {
                        radishGiftList.addAll(giftInfos);
                    }
                });
    }

    @Override
    public List<GiftInfo> getRadishGiftList() {
        if (CollectionUtils2.isEmpty(radishGiftList)) {
            requestRadishGiftList().subscribe();
        }
        return radishGiftList;
    }


    @Override
    public void addNewGift(GiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        if (null == giftListInfo || CollectionUtils2.isEmpty(giftListInfo.getGift())) {
            return;
        }
        if (null == findGiftInfoById(giftInfo.getGiftId())) {
            // Inserts the new gift as the second entry, after the current first gift. The
            // catalogue refresh that follows replaces the whole list when it succeeds, so this
            // insert only lasts until then.
            giftListInfo.getGift().add(1, giftInfo);
            requestGiftInfos();
        }
    }

    @Override
    public Single<ServiceResult<List<GiftInfo>>> requestKnapGiftInfos() {
        return api.getGiftKnapList("" + ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(new Transformer<>())
                .doOnSuccess(result -> {
                    if (result.isSuccess()) {
                        knapList = result.getData();
                    }
                });
    }

    @Override
    public List<GiftInfo> getKnapList() {
        if (knapList != null) {
            return knapList;
        } else {
            requestKnapGiftInfos().subscribe();
            return new ArrayList<>();
        }
    }

    @Override
    public Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum() {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.getGoldGiftNum(uid, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<String>> sendGoldGiftToMultiPeople(String targetUid, String roomUid, int giftId, int giftNum) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.sendGoldGiftToMultiPeople(uid, targetUid, roomUid, giftId, giftNum, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
