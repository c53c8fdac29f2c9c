/*
 * Declares the gift operations the core layer exposes. Remote work returns RxJava Single values,
 * mostly wrapping ServiceResult: fetching backpack and radish gift lists, querying the gold gift
 * count, and sending gifts to several receivers, to a room, to one person or in the public chat
 * hall. Alongside these sit synchronous reads of the locally held lists and lookups by gift id,
 * plus two hooks that feed chat room messages in. Send calls come in short and long overloads, the
 * long form adding combo fields whose id can come from createComboId.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import io.reactivex.Single;

import java.util.List;

/**
 * Extends IModel, so every implementation is also a model under the core's base model contract.
 */
public interface IGiftModel extends IModel {
    /**
     * Event key strings; K_EVENT_MULTI_GIFT_COMBO is the multi-receiver counterpart. Any code that
     * posts or listens for these events must use the exact string values, so changing a value
     * breaks that pairing.
     */
    String K_EVENT_GIFT_COMBO = "k_event_gift_combo";
    String K_EVENT_MULTI_GIFT_COMBO = "k_event_multi_gift_combo";

    /**
     * 请求背包礼物列表信息
     *
     * @return 结果回调
     */
    Single<ServiceResult<List<GiftInfo>>> requestKnapGiftInfos();

    /**
     * 一次送礼
     *
     * @param giftId
     * @param giftNum
     * @param giftReceiveType
     * @param targetUidList
     * @param roomUid
     * @param extend
     * @param useGoldGift     是否使用金币购买
     * @param goldType
     * @param requestList
     * @return
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId,
                                                            int giftNum,
                                                            int giftReceiveType,
                                                            List<Long> targetUidList,
                                                            long roomUid,
                                                            String extend,
                                                            boolean useGoldGift,
                                                            int goldType,
                                                            boolean requestList);


    /**
     * Combo-aware overload of sendBatchGiftV2: the first nine parameters match the shorter form,
     * and isCombo, comboType and comboId add the combo context; the interface offers createComboId
     * for a default combo id.
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId,
                                                            int giftNum,
                                                            int giftReceiveType,
                                                            List<Long> targetUidList,
                                                            long roomUid,
                                                            String extend,
                                                            boolean useGoldGift,
                                                            int goldType,
                                                            boolean requestList,
                                                            boolean isCombo,
                                                            int comboType,
                                                            String comboId);


    /**
     * 个人间的送礼。
     *
     * @param giftId
     * @param targetId
     * @param giftNum
     * @param extend
     * @param goldType
     * @return
     */
    Single<ServiceResult<GiftReceiveInfo>> sendPersonalGiftInPublicChatHall(int giftId,
                                                                       long targetId,
                                                                       int giftNum,
                                                                       String extend,
                                                                       boolean useGoldGift,
                                                                       int goldType);

    /**
     * 房间送礼，房间内全麦送礼
     *
     * @param giftId
     * @param targetId
     * @param giftNum
     * @param goldType
     * @param roomUid
     * @return
     */
    Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId,
                                                   long targetId,
                                                   long roomUid,
                                                   int giftNum,
                                                   long uid,
                                                   String selnerexNo,
                                                   boolean isBatch,
                                                   int goldType);

    /**
     * Combo-aware overload of sendRoomGift: after the eight parameters of the shorter form it adds
     * requestGift, comboType and comboId, so callers that track a combo pass its id here rather
     * than using the shorter form.
     */
    Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId,
                                                   long targetId,
                                                   long roomUid,
                                                   int giftNum,
                                                   long uid,
                                                   String selnerexNo,
                                                   boolean isBatch,
                                                   int goldType,
                                                   boolean requestGift,
                                                   int comboType,
                                                   String comboId);


    /**
     * 个人送礼
     *
     * @param giftId
     * @param targetId
     * @param giftNum
     * @param selnerexNo
     * @param isBatch
     * @param goldType
     * @return
     */
    Single<ServiceResult<GiftReceiveInfo>> sendPersonalGift(int giftId,
                                                       long targetId,
                                                       int giftNum,
                                                       String selnerexNo,
                                                       boolean isBatch,
                                                       int goldType);

    /**
     * 请求胡萝卜礼物列表
     *
     * @return 结果回调
     */
    Single<List<GiftInfo>> requestRadishGiftList();

    /**
     * 获取当前背包的礼物列表信息
     *
     * @return 当前礼物列表信息
     */
    List<GiftInfo> getKnapList();

    /**
     * 获取当前胡萝卜礼物列表信息
     *
     * @return 当前胡萝卜列表信息
     */
    List<GiftInfo> getRadishGiftList();

    /**
     * 根据礼物类型获取本地对应礼物列表
     */
    List<GiftInfo> getGiftInfosByType();

    /**
     * 加载当前神秘人，礼物数量
     */
    Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum();

    /**
     * Hook that takes a whole list of received chat room messages at once, so a caller with one
     * message wraps it in a list; its sent-side counterpart, onSendRoomMessageSuccess, takes a
     * single message.
     */
    void onReceiveChatRoomMessages(List<IMMessage> imMessages);

    /**
     * Hook for one IMMessage whose room send succeeded, the outgoing-side counterpart to
     * onReceiveChatRoomMessages.
     */
    void onSendRoomMessageSuccess(IMMessage imMessage);

    /**
     * 检测当前礼物是否可以使用神秘人购买
     *
     * @param giftInfo
     * @return
     */
    boolean canSendGoldGiftOrNot(GiftInfo giftInfo);

    /**
     * 找到当前胡萝卜礼物
     *
     * @param giftId
     * @return
     */
    GiftInfo findRadishGiftInfoById(int giftId);

    /**
     * Boolean check for whether the given gift can be sent through the noble path, the counterpart
     * of canSendGoldGiftOrNot; it takes the whole GiftInfo, not just its id.
     */
    boolean canUseNobleGiftOrNot(GiftInfo giftInfo);

    /**
     * 获取默认连击Id
     *
     * @return
     */
    String createComboId();

    /**
     * Looks a gift up by id; findRadishGiftInfoById is a separate lookup that serves the radish
     * gift list.
     */
    GiftInfo findGiftInfoById(int giftId);

    /**
     * 发送多人神秘人
     *
     * @param targetUid
     * @param roomId
     * @param giftNum
     * @return
     */
    Single<ServiceResult<String>> sendGoldGiftToMultiPeople(String targetUid,
                                                       String roomId,
                                                       int giftId,
                                                       int giftNum);

    /**
     * Hands a single GiftInfo to the model to add; unlike the list requests it returns nothing, so
     * callers get no result to check.
     */
    void addNewGift(GiftInfo newGiftInfo);
}
