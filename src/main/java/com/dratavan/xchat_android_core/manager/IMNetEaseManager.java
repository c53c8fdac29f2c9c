/*
 * Routes the current voice room's IM traffic into app streams and events, and sends the room's own
 * outgoing messages. The constructor registers two receive listeners. Room messages for the
 * current room go to dealChatMessage, which updates AvRoomDataManager and the PK, gift and magic
 * models, then either publishes each message to the public-screen subject (msgProcessor) or emits
 * a numbered RoomEvent on roomProcessor. Outgoing room messages are stamped with the current room
 * and sender by addMessageTarget before IIMManager sends them. The second listener handles custom
 * messages from outside the room, such as noble, family, wallet and kick-out notices. A few
 * helpers read and write the NIM local message store, and a per-user preference records which
 * rooms were entered each day.
 */
package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selnerex.main.proto.PbPush;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CalculatorAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustonNotiSubRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.PkWantToAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomRocketAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.room.game.GameAttachInfo;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_core.im.custom.bean.WalletInfoChargeAttachment;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.toolbox.MagicToolbox;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.attachment.NotificationAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.NotificationMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TipMessage;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnChatRoomReceiveMessageListener;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnIMMessageReceiveListener;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.pk.IPkCore;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicEmptyEvent;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsgEvent;
import com.dratavan.xchat_android_core.room.turntable.TurntableUpdateEvent;
import com.dratavan.xchat_android_core.share.bean.InAppSharingFamilyInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingTeamInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.SendGiftBean;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ComboMsgWithExpireTime;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;
import com.dratavan.xchat_android_library.utils.IntUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Singleton reached through get(). The holder class creates it on first use, and the constructor
 * wires both receive listeners, so the listeners exist as soon as anything first calls get().
 */
public final class IMNetEaseManager {

    /**
     * Preference key prefix; the current uid is appended. The value is a comma list: first the day
     * number (epoch milliseconds divided down to whole days), then each room uid entered that day,
     * e.g. "100,7,12".
     */
    public static final String ROOM_ENTER_DAY = "current_day_room_id";

    /**
     * Static entry point for other classes. Calling get() here also ensures the processors exist,
     * since they are only assigned in the constructor.
     */
    public static void postRoomEvent(RoomEvent event) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
    }

    private static final String TAG = "IMNetEaseManager";

    /**
     * Static, but assigned in the private constructor, so they stay null until get() first runs.
     * They are publish-style, so a subscriber sees only items emitted after it subscribes.
     */
    private static PublishProcessor<RoomEvent> roomProcessor;
    private static PublishProcessor<RelationShipEvent> relationShipProcessor;
    /**
     * Carries messages for the public screen. It is fed only through noticeReceiverMessage, which
     * addMessages and addCloseScreenMessages use.
     */
    private static PublishSubject<IMMessage> msgProcessor;


    private IMNetEaseManager() {
        roomProcessor = PublishProcessor.create();
        relationShipProcessor = PublishProcessor.create();
        msgProcessor = PublishSubject.create();
        registerInComingRoomMessage();
        registerServerMessage();
    }

    /**
     * Every static and instance path in this class goes through here, so the first call also
     * registers the IM receive listeners.
     */
    public static IMNetEaseManager get() {
        return Helper.INSTANCE;
    }

    private PublishSubject<IMMessage> getChatRoomMsgPublisher() {
        return msgProcessor;
    }

    /**
     * Builds a new Flowable on each call. The subject is buffered without bound, so a slow
     * main-thread consumer does not lose messages, and items are delivered on the Android main
     * thread.
     */
    public Flowable<IMMessage> getChatRoomMsgFlowable() {
        return getChatRoomMsgPublisher().toFlowable(BackpressureStrategy.BUFFER).onBackpressureBuffer().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the processor itself, so callers can both subscribe and emit; postRoomEvent and
     * every notice method below emit on it.
     */
    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        return roomProcessor;
    }

    /**
     * Exposed for relationship events; nothing in this class emits on it.
     */
    public PublishProcessor<RelationShipEvent> getRelationShipEventObservable() {
        return relationShipProcessor;
    }


    public RoomQueueInfo mCacheRoomQueueInfo;

    /**
     * Emits room event 24 carrying the queue info and whether the re-login succeeded.
     */
    public void noticeImNetReLogin(RoomQueueInfo roomQueueInfo, boolean isReLoginSuccess) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(24)
                .setRoomQueueInfo(roomQueueInfo).setReLoginSuccess(isReLoginSuccess));
    }

    /**
     * Emits room event 2. The uid goes into the account field and the reason into the room id
     * field; dealChatMessage calls this with a null reason.
     */
    public void noticeKickOutChatMember(String uid, String reason) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2).setRoomId(reason)
                .setAccount(uid));
    }


    /**
     * Event 1 with no payload. joinAvRoom sends it once a current room is set.
     */
    private void noticeEnterMessages() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(1));
    }


    /**
     * Delayed path: the message goes to the public-screen subject rather than to the room event
     * stream.
     */
    private void noticeReceiverMessage(IMMessage message) {
        getChatRoomMsgPublisher().onNext(message);

    }

    /**
     * Immediate path: the message is wrapped in room event 3, so event-stream listeners get it
     * without waiting on the buffered message flowable.
     */
    private void noticeReceiverMessageImmediately(IMMessage message) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(message));
    }

    /**
     * Event 5 carries the target uid, the mic position and the whole queue attachment.
     */
    private void noticeInviteUpMic(int micPosition, String targetUid, RoomQueueMsgAttachment teamMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(5)
                .setAccount(targetUid).setMicPosition(micPosition).setQueueMsgAttachment(teamMsgAttachment));
    }

    private void noticeKickDownMic(int micPosition) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(4).setMicPosition(micPosition));
    }

    /**
     * Event 22 for an enter and event 23 for an exit; both carry the user info.
     */
    private void noticeRoomMemberChange(boolean enter, UserInfo userInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setUserInfo(userInfo).setEvent(enter ? 22 : 23));
    }

    /**
     * The flag means exit: true gives event 203 and false gives 202, as called by
     * chatRoomRobotExit and chatRoomRobotIn.
     */
    private void noticeRoomRobotChange(boolean exit, UserInfo userInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setUserInfo(userInfo).setEvent(exit ? 203 : 202));
    }

    private void noticeCarMemberIn(UserInfo userInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(33)
                .setUserInfo(userInfo));
    }

    private void noticeOpenNoble(NobleAttachment nobleMsgAttch) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(31)
                .setRoomNobleMsgAttachment(nobleMsgAttch));
    }

    private void noticeChatMemberBlackAdd(String uid) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(8).setAccount(uid));
    }

    private void noticeMicPosStateChange(MicroQueueInfo roomQueueInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(7)
                .setMicroQueueInfo(roomQueueInfo));
    }

    private void noticeRejectInviteUpMic(String uid) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(55).setAccount(uid));
    }


    /**
     * Events 200 and 201 carry the raw queue attachment, so listeners can read its uids and nicks.
     */
    private void noticeReceivedKickRoom(RoomQueueMsgAttachment queueMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(200).setQueueMsgAttachment(queueMsgAttachment));
    }

    private void noticeReceivedAddBlack(RoomQueueMsgAttachment queueMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(201)
                .setQueueMsgAttachment(queueMsgAttachment));
    }

    /**
     * Passes only the received-magic info, as event 39, so listeners do not depend on the
     * attachment type.
     */
    private void noticeReceivedSingleMagic(MagicAttachment magicAttachment) {
        getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(39)
                        .setMagicReceivedInfo(magicAttachment.getMagicReceivedInfo()));
    }

    /**
     * Event 40 carries multi-mic magic info. Both true all-mic messages and converted batch
     * messages reach listeners through it.
     */
    private void noticeReceivedAllMicMagic(MagicAllMicAttachment magicAttachment) {
        getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(40)
                        .setMultiMagicReceivedInfo(magicAttachment.getMultiMagicReceivedInfo()));
    }


    private void noticeReceivedMonsterAward(AssistantAttachment attachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(41)
                .setMonsterAwardAttachment(attachment));
    }

    private void noticeMemberNewMessage(RoomMemberAttachment attachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(657).setRoomMemberAttachment(attachment));
    }

    /**
     * Event 71. It is fed by gift messages that carry a room charm value and by the calculator
     * on/off message.
     */
    private void noticeCalculator(RoomCharmBean roomCharmBean) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(71).setRoomCharmBean(roomCharmBean));
    }

    public void noticeManagerChange() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(11));
    }

    private void noticeRoomInfoUpdate(RoomInfo roomInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(10).setRoomInfo(roomInfo));
    }

    private void noticePKStart() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(52));
    }

    private void noticePKInfo() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(50));
    }

    private void noticePKInviteUpMic(String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(51).setAccount(account));
    }

    private void noticeBox(IMMessage message) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(49).setChatRoomMessage(message));
    }

    /**
     * Uses event code 3, as noticeReceiverMessageImmediately does, but fills the custom attachment
     * instead of the message. Listeners tell the two apart by which field is set.
     */
    private void noticeUpdateRoomInfo(CustomAttachment customAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(3)
                .setCustomAttachment(customAttachment));
    }


    /**
     * Stores the new room info before announcing event 10, so listeners that read
     * AvRoomDataManager see the update. A null info changes nothing.
     */
    private void roomInfoUpdate(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        AvRoomDataManager.get().setCurrentRoomInfo(roomInfo);
        noticeRoomInfoUpdate(roomInfo);
    }

    /**
     * Ignores the update when no room is current or the queue has no mic list, so a partial queue
     * never replaces the stored one. Otherwise it stores the queue and then emits event 7.
     */
    private void updateRoomQueueMicInfo(Gson gson, MicroQueueInfo micQueueInfo) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null || micQueueInfo == null || micQueueInfo.getMicList() == null) {
            return;
        }
        AvRoomDataManager.get().setMicroQueueInfo(micQueueInfo);
        noticeMicPosStateChange(micQueueInfo);
    }

    /**
     * Order matters here. Event 1 and both statistics run before the login check, so they fire
     * even when the cached login user is missing. In that case autoLogin starts and neither the
     * member-in events nor the RTC check happen.
     */
    public void joinAvRoom() {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo == null) {
            return;
        }
        noticeEnterMessages();

        // Starts the stay-duration timer for this visit. The next statistic records the entry with
        // the current user uid and the room owner uid.
        StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME,
                "在房间内停留时长");

        Map<String, String> map = new HashMap<>(2);
        map.put("userUid", "" + ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        map.put("roomUid", "" + currentRoomInfo.getUid());
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ENTER_ROOM_COUNT,
                "进入房间", map);

        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo == null) {
            ModelHelper.getModel(IAuthModel.class).autoLogin();
            return;
        }
        // Announces the local user as a member before deciding how to join the voice channel.
        chatRoomMemberIn(userInfo);
        checkRtcConnect();
    }

    /**
     * 聊天室，有用户加入
     */
    private void chatRoomMemberIn(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        noticeRoomMemberChange(true, userInfo);

        // The car entry event 33 follows only for users with car info, so its listeners can rely
        // on the car being set.
        if (userInfo.getCarInfo() == null)
            return;

        noticeCarMemberIn(userInfo);
    }

    /**
     * 聊天室，有用户退出
     */
    private void chatRoomMemberExit(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // After event 23, the PK model drops the leaving user by uid string, and event 50 asks
        // listeners to refresh PK info.
        noticeRoomMemberChange(false, userInfo);
        ModelHelper.getModel(IPkModel.class).onTeamMemberExitRoom(String.valueOf(userInfo.getUid()));
        noticePKInfo();
    }

    /**
     * 聊天室，机器人有用户加入
     */
    private void chatRoomRobotIn(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        noticeRoomRobotChange(false, userInfo);
    }

    /**
     * 聊天室，机器人有用户退出
     */
    private void chatRoomRobotExit(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        noticeRoomRobotChange(true, userInfo);
        // Robots leaving are also removed from PK teams, the same way members are.
        ModelHelper.getModel(IPkModel.class).onTeamMemberExitRoom(String.valueOf(userInfo.getUid()));
        noticePKInfo();
    }

    /**
     * 聊天室，队列变更
     */
    private void chatRoomQueueChangeNotice(IMMessage message) {
        Object attachment;
        if (message == null || message.getAttachment() == null) {
            return;
        }
        attachment = message.getAttachment();
        // Only notification attachments carry a mic queue; any other attachment type is ignored.
        if (attachment instanceof NotificationAttachment) {
            //属于队列的变更，直接接收和存储
            updateRoomQueueMicInfo(null, ((NotificationAttachment) attachment).getMicroQueueInfo());
        }
    }

    private void addManagerMember(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Adds the user to the stored admin list. When the promoted user is the local user, the PK
        // core is also told, so the local admin role follows the room list.
        AvRoomDataManager.get().addAdminMember(userInfo);

        if (userInfo.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            CoreManager.get(IPkCore.class).adminRoleChange(true);
        }
    }

    private void removeManagerMember(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        AvRoomDataManager.get().removeManagerMember(userInfo.getUid());
        // Removal mirrors addManagerMember: the user leaves the stored list, and the PK core hears
        // about it only for the local user.
        if (userInfo.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            CoreManager.get(IPkCore.class).adminRoleChange(false);
        }

    }

    /**
     * 聊天室，房间信息更新
     */
    private void chatRoomInfoUpdate(IMMessage message) {
        // Casts without a check. dealChatMessage calls this only for notification messages, and
        // roomInfoUpdate ignores a null room info.
        roomInfoUpdate(((NotificationAttachment) message.getAttachment()).getRoomInfo());
    }

    /**
     * 添加收到的消息，有过滤
     */
    public void addMessages(IMMessage message) {
        // While the room has its public screen closed, every message is dropped here before any
        // other filter. addCloseScreenMessages is the path that skips this check.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null && AvRoomDataManager.get().getCurrentRoomInfo().isCloseScreen()) {
            return;
        }
        // checkNoNeedMsg drops queue-kick, room-kick and add-black messages whose target nick is
        // empty.
        if (message == null || checkNoNeedMsg(message))
            return;
        noticeReceiverMessage(message);
    }


    /**
     * 添加收到的不用延迟添加的消息
     */
    public void addMessagesImmediately(IMMessage message) {
        // Uses the same filters as addMessages, but the result reaches listeners as room event 3
        // instead of through the buffered flowable.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null && AvRoomDataManager.get().getCurrentRoomInfo().isCloseScreen()) {
            return;
        }
        if (message == null || checkNoNeedMsg(message))
            return;
        noticeReceiverMessageImmediately(message);
    }

    /**
     * Skips the close-screen check, the null check and checkNoNeedMsg, and publishes straight to
     * the public-screen subject.
     */
    public void addCloseScreenMessages(IMMessage message) {
        noticeReceiverMessage(message);
    }

    /**
     * Turns a PK-want push into a local custom message addressed to the current room. It is only
     * shown through addMessages and is not sent to the server.
     */
    public void addPkWantMessage(PbPush.PbUserWantPkPush msg) {
        PkWantToAttachment attachment = new PkWantToAttachment(54, 541);
        attachment.userId = msg.getUserId();
        attachment.userNick = msg.getUserNick();
        attachment.nobleId = msg.getNobleId();

        IMMessage netimMessage = new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                IMMessage.SessionType.CHATROOM,
                String.valueOf(AvRoomDataManager.get().getRoomUid())).builderCustomMessage(attachment);
        addMessages(netimMessage);
    }

    /**
     * Delegates the room blacklist check to BlackModel.
     */
    public Single<Boolean> checkIsBlockBySdk(long uid, long roomUid) {
        return BlackModel.get().isBlackInRoom(uid, roomUid);
    }

    /**
     * 更新礼物特效
     */
    public Single<IMMessage> updateGiftEffect(long uid) {
        // A snapshot of the stored room info travels in the attachment. addMessageTarget runs here
        // and again inside sendChatRoomMessage, and the second run rewrites the same room and
        // sender fields.
        RoomInfoAttachment msgAttachment = new RoomInfoAttachment(20, 201);
        msgAttachment.roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        IMMessage netimMessage = CustomMessage.create(msgAttachment);
        addMessageTarget(netimMessage);
        return sendChatRoomMessage(netimMessage, false);
    }


    /**
     * 更新音质  1 是标清 2是高清
     */
    public Single<IMMessage> updateAudiouality(long uid) {
        RoomInfoAttachment msgAttachment = new RoomInfoAttachment(20, 202);
        msgAttachment.roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        IMMessage netimMessage = CustomMessage.create(msgAttachment);
        // The message is typed as a tip after creation, so it differs in type from the gift-effect
        // message above.
        netimMessage.setMessageType(IMMessage.MessageType.TIP);
        addMessageTarget(netimMessage);
        return sendChatRoomMessage(netimMessage, false);
    }

    /**
     * 关闭或打开公屏
     */
    public Single<IMMessage> closeOpenScreen(long uid, RoomInfo roomInfo) {
        // Carries the caller's room info rather than the copy held in AvRoomDataManager.
        RoomInfoAttachment msgAttachment = new RoomInfoAttachment(20, 203);
        msgAttachment.roomInfo = roomInfo;
        IMMessage netimMessage = CustomMessage.create(msgAttachment);
        addMessageTarget(netimMessage);

        netimMessage.setMessageType(IMMessage.MessageType.TIP);
        return sendChatRoomMessage(netimMessage, false);
    }

    /**
     * Returns null when no room is current. sendCustomMessage with a callback turns that null into
     * a failure with code 500.
     */
    public IMMessage getCustomMessage(CustomAttachment attachment) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return null;
        }
        IMMessage customMessage = new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                IMMessage.SessionType.CHATROOM,
                String.valueOf(roomInfo.getUid())).builderCustomMessage(attachment);
        addMessageTarget(customMessage);
        return customMessage;
    }

    /**
     * Local tip built from a string resource; it is never sent.
     */
    public IMMessage getFirstMessageContent() {
        return TipMessage.create(BasicConfig.INSTANCE.getAppContext().getString(R.string.MESSAGE_VIEW_FIRST_MSG));
    }

    public void sendCustomMessage(CustomAttachment attachment, Callback<IMMessage> callback) {
        sendChatRoomMessage(getCustomMessage(attachment), callback);
    }

    public Single<IMMessage> sendCustomMessage(CustomAttachment attachment) {
        return sendChatRoomMessage(getCustomMessage(attachment), false);
    }

    @SuppressLint("CheckResult")
    public void sendChatRoomMessage(IMMessage message, Callback<IMMessage> callBack) {
        // Only a null message with a callback fails early, with code 500. The subscription is not
        // kept, so the send cannot be cancelled. Its outcome is reported only through the
        // callback, with code 0 and the throwable's message on failure.
        if (message == null && callBack != null) {
            callBack.onFail(500, BasicConfig.INSTANCE.getString(R.string.no_uid));
            return;
        }
        get().sendChatRoomMessage(message, false).subscribe(new BiConsumer<IMMessage, Throwable>() {
            @Override
            public void accept(IMMessage sentMessage, Throwable throwable) throws Exception {
                if (callBack != null) {
                    if (throwable == null) {
                        callBack.onSuccess(sentMessage);
                    } else {
                        callBack.onFail(0, throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 向队列中添加邀请上麦消息
     *
     * @param userInfo 用户信息
     * @param position 坑位
     */
    public Single<IMMessage> inviteMicroPhoneBySdk(BaseInfo userInfo, int position) {
        // Fails at once with an ErrorThrowable carrying "50012" when no room is current. Otherwise
        // the message is built only when the Single is subscribed, on the io scheduler.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        final long targetUid = userInfo.getUid();

        return Single.create((SingleOnSubscribe<IMMessage>) emitter -> {
            // Fills in the target uid and mic position, the acting user's uid and nick (empty when
            // the nick is null), and the target nick. The group type is set only when it is
            // non-zero.
            RoomQueueMsgAttachment msgAttachment = new RoomQueueMsgAttachment(8, 81);
            msgAttachment.uid = String.valueOf(targetUid);
            msgAttachment.micPosition = position;
            msgAttachment.handleUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
            msgAttachment.os = "Android";

            UserInfo loginUser = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            if (loginUser != null) {
                msgAttachment.handleNick = loginUser.getNick() == null ? "" : loginUser.getNick();
            }
            msgAttachment.targetNick = userInfo.getNick();
            if (userInfo.getGroupType() != 0) {
                msgAttachment.groupType = userInfo.getGroupType();
            }
            IMMessage message = CustomMessage.create(msgAttachment);
            message.setTargetId(String.valueOf(AvRoomDataManager.get().getRoomUid()));
            message.setSessionType(IMMessage.SessionType.CHATROOM);
            emitter.onSuccess(message);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(netimMessage -> {
                    // When this filter rejects the message, the Maybe completes empty and
                    // toSingle() signals NoSuchElementException, so callers see an error, not a
                    // silent skip. This happens when the target is already on a mic and the local
                    // user is neither owner nor admin, or when the position is Integer.MIN_VALUE.
                    if (AvRoomDataManager.get().isOnMic(targetUid)
                            && !AvRoomDataManager.get().isRoomOwner()
                            && !AvRoomDataManager.get().isRoomAdmin()) {
                        return false;
                    }

                    if (position == Integer.MIN_VALUE)
                        return false;
                    return true;
                })
                .toSingle()
                .flatMap(this::sendMessageSingle)
                .doOnSuccess(message -> {
                    // In queuing-mic mode, the sent invite is also pushed to the local public
                    // screen after a successful send.
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        addMessages(message);
                    }
                });
    }


    /**
     * 拒绝上麦的消息
     */
    public Single<IMMessage> rejectInviteMicroPhoneBySdk(RoomQueueMsgAttachment attach) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.create((SingleOnSubscribe<IMMessage>) emitter -> {
            // Changes the caller's attachment in place to subtype 83 before wrapping it, so the
            // passed object itself now reads as a rejection.
            attach.setSecond(83);
            IMMessage message = CustomMessage.create(attach);
            message.setTargetId(String.valueOf(AvRoomDataManager.get().getRoomUid()));
            message.setSessionType(IMMessage.SessionType.CHATROOM);
            emitter.onSuccess(message);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(this::sendMessageSingle)
                .doOnSuccess(message -> {
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        addMessages(message);
                    }
                });
    }


    /**
     * 添加消息的发送方
     *
     * @param imMessage 消息体
     */
    public boolean addMessageTarget(IMMessage imMessage) {
        // Returns false and changes nothing when no room is current or the message is null. The
        // send methods ignore this result and still hand the message to IIMManager.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return false;
        }
        if (imMessage == null) {
            return false;
        }
        // Target and session are always overwritten with the current room, so a message built for
        // any other target is redirected to this room.
        imMessage.setSessionType(IMMessage.SessionType.CHATROOM);
        imMessage.setTargetId(String.valueOf(roomInfo.getUid()));
        UserInfo cacheUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        // Sender info and sender uid are set only when the cached user exists, has a noble record,
        // and that record's level is 0. At other levels the message keeps whatever sender it
        // already had.
        if (cacheUserInfo != null && cacheUserInfo.getNobleUsers() != null && cacheUserInfo.getNobleUsers().getLevel() == 0) {
            imMessage.setSenderInfo(cacheUserInfo);
            imMessage.setSenderUserId("" + cacheUserInfo.getUid());
        }
        return true;
    }

    /**
     * 拼装入场消息
     */
    public Single<IMMessage> sendJoinRoomMessage() {
        // The entry notification carries the cached login user. It is sent through
        // sendMessageSingle, which stamps the room and sender again.
        NotificationAttachment notificationAttachment = new NotificationAttachment();
        notificationAttachment.setUserInfo(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo());
        notificationAttachment.setEventType(NotificationAttachment.NotificationType.ChatRoomMemberIn);
        NotificationMessage message = new NotificationMessage();
        message.setTargetId(String.valueOf(AvRoomDataManager.get().getRoomUid()));
        message.setSessionType(IMMessage.SessionType.CHATROOM);
        message.setAttachment(notificationAttachment);
        return sendMessageSingle(message);
    }


    /**
     * Takes the same path as sendMessageSingle: stamp with the current room, then send through
     * IIMManager.
     */
    public Single<IMMessage> sendChatRoomMessage(IMMessage imMessage, boolean typingState) {
        addMessageTarget(imMessage);
        return IIMManager.getInstance().sendMessage(imMessage);
    }

    /**
     * Maps a successful send to true; send errors reach the subscriber unchanged.
     */
    public Single<Boolean> sendMessage(IMMessage imMessage) {
        return IIMManager.getInstance().sendMessage(imMessage).map(sent -> true);
    }

    public Single<IMMessage> sendMessageSingle(IMMessage imMessage) {
        addMessageTarget(imMessage);
        return IIMManager.getInstance().sendMessage(imMessage);
    }

    /** The locally stored copy of a NIM message, by its uuid (null when none is stored). */
    public com.netease.nimlib.sdk.msg.model.IMMessage queryMessageByUuid(String uuid) {
        // Blocking query on the calling thread; of several matches only the first is returned.
        List<com.netease.nimlib.sdk.msg.model.IMMessage> messages = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(Collections.singletonList(uuid));
        return messages.isEmpty() ? null : messages.get(0);
    }

    /** Sends a NIM message: the NIM host here keeps it as sent, and the send succeeds. */
    public Single<com.netease.nimlib.sdk.msg.model.IMMessage> sendMessageSingle(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        // Deferred: nothing is marked or stored until the Single is subscribed, and an exception
        // thrown while storing becomes the Single's error.
        return Single.fromCallable(() -> {
            // The status is set before storing, so the stored copy and the returned object both
            // read as successful. Saving with true notifies message observers, unlike
            // saveMessageToLocal below.
            message.setStatus(com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            return message;
        });
    }

    /**
     * Alias of sendMessageSingle for NIM messages.
     */
    public Single<com.netease.nimlib.sdk.msg.model.IMMessage> sendMessage(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        return sendMessageSingle(message);
    }

    /** Stores a NIM message's changed fields (its local extension) in its stored copy. */
    public void updateMessageToLocal(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /** Stores a NIM message locally, without telling the message observers. */
    public void saveMessageToLocal(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
    }

    /** Writes a system message's info into the local extension of its stored copy. */
    public void updateSelnerexSysMsgInfoMessage(String uuid, SelnerexSysMsgInfo info) {
        // Does nothing when no stored message has this uuid.
        com.netease.nimlib.sdk.msg.model.IMMessage message = queryMessageByUuid(uuid);
        if (message != null) {
            message.setLocalExtension(SelnerexSysMsgInfo.convertToMap(info));
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
    }

    public void sendSharingFamilyMessage(int shareType, String sessionId, FamilyInfo familyInfo) {
        // 复制一份，清空列表数据后再分享
        FamilyInfo sharedFamilyInfo = new Gson().fromJson(new Gson().toJson(familyInfo), FamilyInfo.class);
        sharedFamilyInfo.setGroups(new ArrayList<>());
        sharedFamilyInfo.setGames(new ArrayList<>());
        sharedFamilyInfo.setMembers(new ArrayList<>());
        InAppSharingFamilyInfo sharingInfo = new InAppSharingFamilyInfo();
        ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        sharingInfo.setInfo(sharedFamilyInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(R.string.want_to_join_app, sharedFamilyInfo.getFamilyName()));
        sharingInfo.setAvatar(sharedFamilyInfo.getFamilyIcon() != null ? sharedFamilyInfo.getFamilyIcon() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(R.string.shareRoomDialoh));
        // The router type and value tell the receiving client what to open; here the value is the
        // family id.
        sharingInfo.setRouterType(10);
        sharingInfo.setRouterValue(sharedFamilyInfo.getFamilyId());
        InAppSharingFamilyAttachment attachment = new InAppSharingFamilyAttachment();
        attachment.setUid(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        attachment.setInfo(sharingInfo);
        // A shareType of 1 sends to a private session; any other value sends to a group. The empty
        // BiConsumer discards both the result and any error.
        sendMessage(new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                shareType == 1 ? IMMessage.SessionType.PRIVATE : IMMessage.SessionType.GROUP, sessionId)
                .builderCustomMessage(attachment)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((sent, e) -> {});
    }

    public void sendSharingRoomMessage(int shareType, String sessionId) {
        InAppSharingRoomInfo sharingInfo = new InAppSharingRoomInfo();
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room, nothing is shared.
        if (currentRoomInfo == null) {
            return;
        }
        ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        sharingInfo.setInfo(currentRoomInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(R.string.want_to_join_app, currentRoomInfo.getTitle()));
        sharingInfo.setAvatar(currentRoomInfo.getAvatar() != null ? currentRoomInfo.getAvatar() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(R.string.shareRoomDialoh));
        sharingInfo.setRouterType(1);
        sharingInfo.setRouterValue(String.valueOf(currentRoomInfo.getUid()));
        InAppSharingRoomAttachment attachment = new InAppSharingRoomAttachment();
        attachment.setUid(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        attachment.setInfo(sharingInfo);
        sendMessage(new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                shareType == 1 ? IMMessage.SessionType.PRIVATE : IMMessage.SessionType.GROUP, sessionId)
                .builderCustomMessage(attachment)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((sent, e) -> {});
    }

    public void sendSharingTeamMessage(int shareType, String sessionId, TeamInfo teamInfo) {
        InAppSharingTeamInfo sharingInfo = new InAppSharingTeamInfo();
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        sharingInfo.setInfo(teamInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(R.string.want_to_join_app, teamInfo.getName()));
        // The avatar falls back from the team icon to the sender's own avatar, then to an empty
        // string.
        sharingInfo.setAvatar(!TextUtils.isEmpty(teamInfo.getIcon()) ? teamInfo.getIcon()
                : cacheLoginUserInfo != null ? cacheLoginUserInfo.getAvatar() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(R.string.shareRoomDialoh));
        sharingInfo.setRouterType(11);
        sharingInfo.setRouterValue(teamInfo.getId());
        InAppSharingTeamAttachment attachment = new InAppSharingTeamAttachment();
        attachment.setUid(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        attachment.setInfo(sharingInfo);
        sendMessage(new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                shareType == 1 ? IMMessage.SessionType.PRIVATE : IMMessage.SessionType.GROUP, sessionId)
                .builderCustomMessage(attachment)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((sent, e) -> {});
    }

    /**
     * 监听当前房间的聊天室消息
     */
    private void registerInComingRoomMessage() {
        IIMManager.getInstance().addMessageReceiveListener(new OnChatRoomReceiveMessageListener() {
            @Override
            public void onChatRoomMessageReceive(IMMessage message) {
                // Drops messages that have no target or that target another room, comparing
                // against the current room uid as a string. Each accepted message is handled as a
                // one-item list.
                if (message == null || TextUtils.isEmpty(message.getTargetId())
                        || !message.getTargetId().equals(String.valueOf(AvRoomDataManager.get().getRoomUid()))) {
                    return;
                }
                dealChatMessage(Collections.singletonList(message));
            }
        });
    }

    /**
     * Returns true, meaning drop, only for custom messages with the queue-kick, room-kick or
     * add-black subtype whose target nick is empty. A null nick is kept, because Objects.equals
     * with null is false. Those subtypes are cast to RoomQueueMsgAttachment.
     */
    private boolean checkNoNeedMsg(IMMessage message) {
        if (message == null)
            return true;
        CustomAttachment customAttachment;
        if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {
            customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK
                    || customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM
                    || customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK) {
                return Objects.equals("", ((RoomQueueMsgAttachment) customAttachment).targetNick);
            }
        }
        return false;
    }

    /**
     * 处理聊天室以外收到的自定义消息
     */
    private void registerServerMessage() {
        IIMManager.getInstance().addMessageReceiveListener(new OnIMMessageReceiveListener() {
            @Override
            public void onMessageReceive(IMMessage message) {
                // Every message here is treated as custom; one with no attachment is ignored.
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                if (customAttachment == null) {
                    return;
                }
                if (customAttachment instanceof NobleAttachment) {
                    NobleAttachment nobleAttachment;
                    switch (customAttachment.getFirst()) {
                        case CustomAttachment.CUSTOM_MESS_HEAD_NOBLE://贵族自定义消息
                            int subTypeNoble = customAttachment.getSecond();
                            switch (subTypeNoble) {
                                case CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE:
                                case CustomAttachment.CUSTOM_MESS_SUB_HADEXPIRE:
                                    // For noble open and expire, refreshing the role needs a
                                    // current room with a non-zero room id. Without one the
                                    // handler returns and also skips the user-info refresh below;
                                    // other noble subtypes go straight to that refresh check.
                                    RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                                    if (currentRoomInfo == null || currentRoomInfo.getRoomId() == 0) {
                                        return;
                                    }
                                    // 更新我的身份
                                    updateMyRoomRole();
                                    break;
                            }

                            nobleAttachment = (NobleAttachment) customAttachment;
                            long uid = nobleAttachment.getUid();
                            // Only a noble change for the local user refreshes the cached user
                            // info.
                            if (Objects.equals(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), uid)) {//登录用户，刷新user信息
                                IIMManager.getInstance().getInfoManager().refreshCurrentInfo(false);
                            }
                            break;
                    }
                } else if (customAttachment instanceof SysMsgAttachment) {
                    SelnerexSysMsgInfo selnerexSysMsgInfo = ((SysMsgAttachment) customAttachment).getSelnerexSysMsgInfo();
                    if (selnerexSysMsgInfo == null) {
                        return;
                    }
                    Map<String, String> params = selnerexSysMsgInfo.getParams();
                    // Both familyId and actionType must be present. The family event is posted
                    // before the team check, so it goes out even when there is no team id.
                    if (params == null || (params.get("familyId") == null || params.get("actionType") == null)) {
                        return;
                    }
                    FamilyMineEvent familyMineEvent = new FamilyMineEvent()
                            .setTeamId(selnerexSysMsgInfo.getTeamId())
                            .setFamilyId(String.valueOf(params.get("familyId")))
                            .setType(IntUtils.parseInt(params.get("actionType")));
                    RxBus.getInstance().post(familyMineEvent);
                    if (TextUtils.isEmpty(selnerexSysMsgInfo.getTeamId())) {
                        return;
                    }
                    // For action type 7 with a team id, the group's recent-session entry is
                    // removed; the returned Single is subscribed without handling its result.
                    if (IntUtils.parseInt(params.get("actionType")) == 7) {
                        IIMManager.getInstance().getRecentManager().removeRecent(IMMessage.SessionType.GROUP, selnerexSysMsgInfo.getTeamId()).subscribe();
                    }
                } else if (customAttachment instanceof AssistantAttachment) {
                    AssistantAttachment attachment = (AssistantAttachment) customAttachment;
                    int mRouterType = attachment.routerType;
                    // Router types 7 and 8 reset the decoration-check flag to false.
                    if (mRouterType == 7 || mRouterType == 8) {
                        SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);
                    }
                } else if (customAttachment instanceof RoomMemberAttachment) {
                    RoomMemberAttachment msg = ((RoomMemberAttachment) customAttachment);
                    // Only an apply-subtype message with more than zero unread applications raises
                    // event 657.
                    if (msg.getUnReadApply() > 0 && customAttachment.getSecond() == CustomAttachment.CUSTOM_ROOMMEMBER_APPLY) {
                        //有申请
                        noticeMemberNewMessage(msg);
                    }
                } else if (customAttachment instanceof WalletInfoChargeAttachment) {
                    WalletInfoChargeAttachment msg = ((WalletInfoChargeAttachment) customAttachment);
                    if (msg.getWalletInfo() != null) {
                        //充值后
                        EventBus.getDefault().post(msg.getWalletInfo());
                    }
                } else if (customAttachment instanceof NoticeAttachment) {
                    if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE && customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE_KICK_OUT) {
                        int type = ((NoticeAttachment) customAttachment).getType();
                        // Type 1 posts KickOutEvent first and then clears the stored login info.
                        if (type == 1) {
                            EventBus.getDefault().post(new KickOutEvent());
                            ModelHelper.getModel(IAuthModel.class).cleanLogInfo();
                        }
                    }
                } else if (customAttachment instanceof CustonNotiSubRoomAttachment) {
                    // Sub-room notices are shown only while a room id above zero is set.
                    if (AvRoomDataManager.get().getRoomId() > 0) {

                        addMessages(message);
                    }
                }
            }
        });

    }

    /**
     * 聊天室聊天消息
     */
    public void dealChatMessage(List<IMMessage> messages) {
        // Each message goes through two stages. First an if-chain decides whether it is shown on
        // the public screen or held in the combo cache; then a switch on the header updates models
        // and emits events. Gift, guess-game and face messages are also collected into
        // chatRoomMsgs for one hand-off after the loop.
        List<IMMessage> chatRoomMsgs = new ArrayList<>();
        IMMessage message;
        // These flags choose the hand-off after the loop: any face message sends the list to the
        // face model; otherwise a gift or guess-game message that sets the gift flag sends it to
        // the gift model.
        boolean hasChatRoomMsg = false;
        boolean hasChatGiftMsg = false;

        for (int i = 0; i < messages.size(); i++) {
            message = messages.get(i);
            if (message.getMessageType() == IMMessage.MessageType.NOTIFICATION) {
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                if (attachment == null) {
                    continue;
                }
                // Notification messages dispatch on their event type, and only one branch runs per
                // message.
                if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomQueueChange) {//队列变更
                    chatRoomQueueChangeNotice(message);
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomInfoUpdated) {//房间信息变更
                    chatRoomInfoUpdate(message);
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomRobotIn) {//机器人进入
                    chatRoomRobotIn(attachment.getUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomMemberIn) {//用户进入
                    //自己进入时，添加房间介绍提示
                    sendDescMessage(message);
                    //贵族隐身进场时不显示进场消息
                    if (needToHideEnterMessage(message)) {
                        // Clearing the reference makes addMessagesImmediately return early, so the
                        // entry line is hidden, while chatRoomMemberIn still gets the user from
                        // the attachment.
                        message = null;
                    }
                    // The tips from sendDescMessage were emitted first, so listeners receive them
                    // before the entry line.
                    addMessagesImmediately(message);
                    chatRoomMemberIn(attachment.getUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomMemberExit) {//用户退出
                    chatRoomMemberExit(attachment.getUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomRobotOut) {//机器人退出
                    chatRoomRobotExit(attachment.getUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomMemberKicked) {//用户被踢
                    // Kicks with target uid 0 or for other users are ignored; only a kick of the
                    // local user raises event 2.
                    if (attachment.getTargetUid() == 0 || attachment.getTargetUid() != ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                        return;
                    }
                    noticeKickOutChatMember(String.valueOf(attachment.getTargetUid()), null);
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomManagerAdd) {//管理员被添加
                    addManagerMember(attachment.getTargetUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomManagerRemove) {//管理员被移除
                    removeManagerMember(attachment.getTargetUserInfo());
                } else if (attachment.getEventType() == NotificationAttachment.NotificationType.ChatRoomMemberBlackAdd) {//用户被添加进黑名单
                    // Blacklist additions raise event 8 for any user, not only the local one.
                    noticeChatMemberBlackAdd(String.valueOf(attachment.getTargetUid()));
                }
            } else if (message.getMessageType() == IMMessage.MessageType.CUSTOM) {//自定义消息

                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                if (customAttachment == null) {
                    return;
                }
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                MultiGiftAttachment multiGiftAttachment;
                MagicAllMicAttachment multiMagicAttachment;
                MagicBatchAttachment magicBatchAttachment;
                MagicAttachment magicAttachment;
                // First stage for plain gifts: missing gift info is filled in from the gift model,
                // because the combo check below reads isHasEffect from it.
                if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT && attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_GIFT) {
                    //礼物自定义消息
                    GiftAttachment giftAttachment = (GiftAttachment) customAttachment;
                    if (giftAttachment.getGiftReceiveInfo().getGift() == null) {
                        giftAttachment.getGiftReceiveInfo().setGift(ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftAttachment.getGiftReceiveInfo().getGiftId()));
                    }
                    // Combo gifts are not shown here; they are cached under their combo id. From
                    // the second hit on, a gift without an effect also posts GiftComboEvent. For
                    // example, comboNum 3 with no effect is cached and posts the event, while
                    // comboNum 1 is only cached.
                    if (giftAttachment.getGiftReceiveInfo().isCombo()) {
                        ComboMsgWithExpireTime.getInstance().put(giftAttachment.getGiftReceiveInfo().getComboId(), message);
                        if (giftAttachment.getGiftReceiveInfo().getComboNum() > 1 && !giftAttachment.getGiftReceiveInfo().getGift().isHasEffect()) {
                            EventBus.getDefault().post(new GiftComboEvent(SendGiftBean.buildSendGiftBean(giftAttachment.getGiftReceiveInfo())));
                        }
                    } else {
                        addMessages(message);
                    }

                } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT) {

                    // Multi-gift and batch-gift messages follow the same combo rule, but unlike
                    // the plain gift their gift info is not filled in before the check.
                    if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT) {
                        //多人礼物自定义消息
                        multiGiftAttachment = (MultiGiftAttachment) customAttachment;
                        if (multiGiftAttachment.getMultiGiftReceiveInfo().isCombo()) {
                            ComboMsgWithExpireTime.getInstance().put(multiGiftAttachment.getMultiGiftReceiveInfo().getComboId(), message);
                            if (multiGiftAttachment.getMultiGiftReceiveInfo().getComboNum() > 1 && !multiGiftAttachment.getMultiGiftReceiveInfo().getGift().isHasEffect()) {
                                EventBus.getDefault().post(new GiftComboEvent(SendGiftBean.buildSendGiftBean(multiGiftAttachment.getMultiGiftReceiveInfo())));
                            }
                        } else {
                            addMessages(message);
                        }
                    } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT) {
                        //多人批量礼物自定义消息
                        GiftBatchAttachment giftBatchAttachment = (GiftBatchAttachment) customAttachment;
                        if (giftBatchAttachment.getGiftMultiReceiverInfo().isCombo()) {
                            ComboMsgWithExpireTime.getInstance().put(giftBatchAttachment.getGiftMultiReceiverInfo().getComboId(), message);
                            if (giftBatchAttachment.getGiftMultiReceiverInfo().getComboNum() > 1 && !giftBatchAttachment.getGiftMultiReceiverInfo().getGift().isHasEffect()) {
                                EventBus.getDefault().post(new GiftComboEvent(SendGiftBean.buildSendGiftBean(giftBatchAttachment.getGiftMultiReceiverInfo())));
                            }
                        } else {
                            addMessages(message);
                        }
                    }
                } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC) {

                    // Magic messages cache combos the same way but never post a combo event.
                    if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC) {
                        //魔法表情自定义消息
                        magicAttachment = (MagicAttachment) customAttachment;
                        if (magicAttachment.getMagicReceivedInfo().isCombo()) {
                            ComboMsgWithExpireTime.getInstance().put(magicAttachment.getMagicReceivedInfo().getComboId(), message);
                        } else {
                            addMessages(message);
                        }

                    } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC) {
                        //魔法全麦消息
                        multiMagicAttachment = (MagicAllMicAttachment) customAttachment;
                        if (multiMagicAttachment.getMultiMagicReceivedInfo().isCombo()) {
                            ComboMsgWithExpireTime.getInstance().put(multiMagicAttachment.getMultiMagicReceivedInfo().getComboId(), message);
                        } else {
                            addMessages(message);
                        }
                    } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC) {
                        //魔法表情多人自定义消息
                        magicBatchAttachment = (MagicBatchAttachment) customAttachment;
                        if (magicBatchAttachment.getMagicMultiReceiverInfo().isCombo()) {
                            ComboMsgWithExpireTime.getInstance().put(magicBatchAttachment.getMagicMultiReceiverInfo().getComboId(), message);
                        } else {
                            addMessages(message);
                        }
                    }
                } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT ||
                        attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP ||
                        attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC ||
                        attachment.getFirst() == CustomAttachment.CUSTOM_MSG_NUMBER_GAME ||
                        attachment.getFirst() == CustomAttachment.CUSTOM_MSG_GUESS_GAME) {
                    // Shown as they are. The gift header reaches this line only when its subtype
                    // is not the plain send subtype handled above.
                    addMessages(message);
                }
                MLog.infoDefaultTag("自定义消息:" + attachment);

                // The second stage starts here and runs for every custom message, whether or not
                // the first stage showed it.
                int second = attachment.getSecond();

                switch (attachment.getFirst()) {
                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT:
                        // The gift info is resolved again and registered with the gift model
                        // through addNewGift.
                        GiftAttachment giftAttachment = (GiftAttachment) customAttachment;
                        GiftInfo giftInfo = giftAttachment.getGiftReceiveInfo().getGift();
                        if (giftInfo == null) {
                            giftInfo = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftAttachment.getGiftReceiveInfo().getGiftId());
                        }
                        giftAttachment.getGiftReceiveInfo().setGift(giftInfo);
                        ModelHelper.getModel(IGiftModel.class).addNewGift(giftInfo);
                        chatRoomMsgs.add(message);
                        // The gift hand-off flag is set unless this is a later hit of a combo
                        // whose gift has no effect; for example, comboNum 2 without an effect
                        // leaves it unset. A room charm value in the receive info goes out as
                        // event 71.
                        if (!giftAttachment.getGiftReceiveInfo().isCombo() || giftAttachment.getGiftReceiveInfo().getComboNum() == 1 ||
                                (giftAttachment.getGiftReceiveInfo().getGift().isHasEffect()))
                            hasChatGiftMsg = true;
                        if (giftAttachment.getGiftReceiveInfo() != null && giftAttachment.getGiftReceiveInfo().getRoomCharmVo() != null) {
                            noticeCalculator(giftAttachment.getGiftReceiveInfo().getRoomCharmVo());
                        }
                        break;
                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT:
                        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT) {

                            multiGiftAttachment = (MultiGiftAttachment) customAttachment;
                            GiftInfo gift = multiGiftAttachment.getMultiGiftReceiveInfo().getGift();
                            if (gift == null){
                                gift = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(multiGiftAttachment.getMultiGiftReceiveInfo().getGiftId());
                            }
                            multiGiftAttachment.getMultiGiftReceiveInfo().setGift(gift);

                            ModelHelper.getModel(IGiftModel.class).addNewGift(gift);
                            chatRoomMsgs.add(message);

                            if (!multiGiftAttachment.getMultiGiftReceiveInfo().isCombo() || multiGiftAttachment.getMultiGiftReceiveInfo().getComboNum() == 1 ||
                                    (multiGiftAttachment.getMultiGiftReceiveInfo().getGift().isHasEffect()))
                                hasChatGiftMsg = true;
                            if (multiGiftAttachment.getMultiGiftReceiveInfo() != null && multiGiftAttachment.getMultiGiftReceiveInfo().getRoomCharmVo() != null) {
                                noticeCalculator(multiGiftAttachment.getMultiGiftReceiveInfo().getRoomCharmVo());
                            }
                        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT) {
                            // Batch gifts skip the gift-info lookup and register the attachment's
                            // gift as it is.
                            GiftBatchAttachment giftBatchAttachment = (GiftBatchAttachment) customAttachment;
                            ModelHelper.getModel(IGiftModel.class).addNewGift(giftBatchAttachment.getGiftMultiReceiverInfo().getGift());
                            chatRoomMsgs.add(message);
                            if (!giftBatchAttachment.getGiftMultiReceiverInfo().isCombo() || giftBatchAttachment.getGiftMultiReceiverInfo().getComboNum() == 1 ||
                                    (giftBatchAttachment.getGiftMultiReceiverInfo().getGift().isHasEffect()))
                                hasChatGiftMsg = true;
                            if (giftBatchAttachment.getGiftMultiReceiverInfo() != null && giftBatchAttachment.getGiftMultiReceiverInfo().getRoomCharmVo() != null) {
                                noticeCalculator(giftBatchAttachment.getGiftMultiReceiverInfo().getRoomCharmVo());
                            }
                        }

                        break;
                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC:

                        // The local magic list is refreshed on every magic message; the result of
                        // that call is not handled.
                        ModelHelper.getModel(IMagicModel.class).getLocalMagicList().subscribe();
                        if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC) {
                            //单人
                            noticeReceivedSingleMagic((MagicAttachment) customAttachment);

                        } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC) {
                            //所有麦
                            noticeReceivedAllMicMagic((MagicAllMicAttachment) customAttachment);
                        } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC) {
                            //多人，转换成全麦消息处理
                            MagicBatchAttachment modelMagicBatchAttachment = (MagicBatchAttachment) customAttachment;
                            // Batch magic is converted to all-mic info, so listeners only ever
                            // handle events 39 and 40.
                            MagicAllMicAttachment magicAllMicAttachment = new MagicAllMicAttachment();
                            magicAllMicAttachment.setMultiMagicReceivedInfo(MagicToolbox.transformToMultiMagicReceivedInfo(modelMagicBatchAttachment.getMagicMultiReceiverInfo()));
                            noticeReceivedAllMicMagic(magicAllMicAttachment);

                        }
                        break;

                    case CustomAttachment.CUSTOM_MESS_HEAD_NOBLE://贵族自定义消息
                        NobleAttachment nobleAttachment = (NobleAttachment) attachment;
                        NobleInfo nobleInfo = nobleAttachment.nobleInfo;
                        if (nobleInfo == null)
                            return;

                        // Open and renew messages are shown through the immediate path. Only an
                        // open whose level NobleUtil accepts also raises event 31.
                        switch (second) {

                            case CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE:

                            case CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE:
                                addMessagesImmediately(message);
                                break;
                        }

                        if (second == CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE
                                && NobleUtil.needShowSvgaOpenEffect(nobleInfo.getLevel())) {
                            noticeOpenNoble(nobleAttachment);
                        }
                        break;

                    //房间盒子通知
                    case CustomAttachment.CUSTOM_MSG_BOX:
                        switch (second) {
                            case CustomAttachment.CUSTOM_MSG_SUB_BOX_ME:
                                // BOX_ME is shown only when the local user is the winner.
                                if (ModelHelper.getModel(IAuthModel.class).getCurrentUid()
                                        == ((RoomBoxPrizeAttachment) customAttachment).getUid()) {
                                    addMessages(message);
                                }
                                break;

                            case CustomAttachment.CUSTOM_MSG_SUB_BOX_IN_ROOM:
                            case CustomAttachment.CUSTOM_MSG_SUB_BOX_ALL_ROOM:
                                // In pure mode only the local user's own prizes are shown;
                                // otherwise every prize is. The all-room notify subtype also
                                // raises event 49 in either mode.
                                if (AvRoomDataManager.get().isOpenPureMode()) {
                                    if (Objects.equals(((RoomBoxPrizeAttachment) customAttachment).getUid(), ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                                        addMessages(message);
                                } else {
                                    addMessages(message);
                                }

                                break;

                            case CustomAttachment.CUSTOM_MSG_SUB_BOX_ALL_ROOM_NOTIFY:
                                if (AvRoomDataManager.get().isOpenPureMode()) {
                                    if (Objects.equals(((RoomBoxPrizeAttachment) customAttachment).getUid(), ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                                        addMessages(message);
                                } else {
                                    addMessages(message);
                                }
                                noticeBox(message);
                                break;
                        }
                        break;

                    case CustomAttachment.CUSTOM_MSG_SIGN_IN:
                        // Only the second-level carve-up subtype is shown.
                        if (second == CustomAttachment.CUSTOM_MSG_SUB_CARVE_UP_GOLD_SECOND_LEVEL) {
                            addMessages(message);
                        }
                        break;

                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE://在房间内的管理通知

                        RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;

                        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                        switch (second) {
                            case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE: // 邀请某个人上麦

                                // Invite event 5 fires for every invite. The message is shown only
                                // in queuing-mic mode and only with a non-empty target nick.
                                noticeInviteUpMic(roomQueueMsgAttachment.micPosition, roomQueueMsgAttachment.uid, roomQueueMsgAttachment);
                                if (AvRoomDataManager.get().isQueuingMicro()) {
                                    if (!TextUtils.isEmpty(roomQueueMsgAttachment.targetNick)) {
                                        addMessages(message);
                                    }
                                }
                                break;
                            case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK://踢某个人下麦
                                // When the local user is the one kicked, event 4 carries the mic
                                // position currently stored for that user. The kick message itself
                                // is shown for any target, subject to the empty-nick filter.
                                if (Objects.equals(roomQueueMsgAttachment.uid, String.valueOf(uid))) {
                                    noticeKickDownMic(AvRoomDataManager.get().getMicPosition(uid));
                                }
                                addMessages(message);
                                break;
                            case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE_REJECT:// 某个人拒绝上麦
                                // Rejection event 55 carries handleUid, the user who acted, not
                                // the attachment's uid.
                                noticeRejectInviteUpMic(String.valueOf(roomQueueMsgAttachment.handleUid));

                                break;
                        }

                        break;

                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE:
                        // Face messages go only to the face-model hand-off, never to the public
                        // screen.
                        chatRoomMsgs.add(message);
                        hasChatRoomMsg = true;
                        break;

                    case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC:
                        switch (second) {
                            // Room-kick and add-black messages were already shown by the first
                            // stage under the kick-mic header; here they raise events 200 and 201.
                            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM:
                                noticeReceivedKickRoom((RoomQueueMsgAttachment) customAttachment);
                                break;
                            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK:
                                noticeReceivedAddBlack((RoomQueueMsgAttachment) customAttachment);
                                break;
                        }
                        break;

                    case CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG:

                        if (second == CustomAttachment.CUSTOM_MSG_ASSISTANT_COMMON_MSG) {
                            // Only the common assistant subtype raises event 41.
                            noticeReceivedMonsterAward((AssistantAttachment) customAttachment);
                        }

                        break;

                    case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO://房间更新

                        switch (second) {
                            case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO://音质(1为标清,2为高清)

                                // The audio change is shown on screen when the stored room is at
                                // quality 2; otherwise it becomes event 3 with the attachment.
                                if (AvRoomDataManager.get().getCurrentRoomInfo() != null && AvRoomDataManager.get().getCurrentRoomInfo().getAudioQuality() == 2) {
                                    addMessages(message);
                                } else {
                                    noticeUpdateRoomInfo(attachment);
                                }
                                break;

                            case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT:

                                // The received message itself is not shown. When gift effects are
                                // off locally, a local tip is shown in its place.
                                if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
                                    addMessages(TipMessage.create(BasicConfig.INSTANCE.getString(R.string.gift_effects)));
                                }
                                break;
                            case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE:

                                addMessages(message);
                                break;
                            // Any other room-info subtype is passed on as event 3 with its
                            // attachment.
                            default:
                                noticeUpdateRoomInfo(attachment);
                                break;
                        }
                        break;

                    case CustomAttachment.CUSTOM_MSG_QUEUING_MIC://排麦自定义通知


                        switch (second) {
                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_MODE_OPEN:
                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_MODE_CLOSE:
                                addMessages(message);
                                break;

                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_OPEN:
                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_CLOSE:
                                QueuingMicAttachment queuingMicAttachment = (QueuingMicAttachment) message.getAttachment();
                                if (!Objects.equals(queuingMicAttachment.getQueuingMicInfo().getMicPos(), "-1")) { // 麦位为 -1 时不显示
                                    addMessages(message);
                                }
                                break;

                            // The non-empty and empty subtypes only post EventBus events; nothing
                            // is shown.
                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_NON_EMPTY:
                                EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                                break;

                            case CustomAttachment.CUSTOM_MSG_SUB_QUEUING_MIC_EMPTY:
                                EventBus.getDefault().post(new QueuingMicEmptyEvent());
                                break;
                        }


                        break;

                    case CustomAttachment.CUSTOM_MSG_CALCULATOR://房间魅力值通知
                        switch (second) {
                            case CustomAttachment.CUSTOM_MSG_CALCULATOR_STATUS://打开关闭房贡献值
                                // Builds a charm bean stamped with the current time that carries
                                // only the on/off flag and no values, then emits it as event 71.
                                CalculatorAttachment calculatorAttachment = (CalculatorAttachment) message.getAttachment();
                                RoomCharmBean roomCharmBean = new RoomCharmBean();
                                roomCharmBean.setMsgtime(System.currentTimeMillis());
                                roomCharmBean.setShowGiftValue(calculatorAttachment.isOpenCharmCalculator());
                                roomCharmBean.setGiftValueVos(null);
                                noticeCalculator(roomCharmBean);
                                break;
                        }


                        break;

                    case CustomAttachment.CUSTOM_MSG_GUESS_GAME:
                        // Guess-game messages join the gift hand-off; the first stage has already
                        // shown them.
                        chatRoomMsgs.add(message);
                        hasChatGiftMsg = true;
                        break;

                    case 33:// 1v1 小游戏: another user's invitation, start and cancel reach the room's game view
                        GameAttachInfo gameAttachInfo = ((GameAttachment) message.getAttachment()).getGameInfo();
                        // Any other subtype under header 33 is ignored.
                        if (second == 331) {
                            EventBusManager.get().post(new GameEvent().setType(1).setGameInfo(gameAttachInfo.getGameInfo()));
                        } else if (second == 333) {
                            EventBusManager.get().post(new GameEvent().setType(5).setGameInfo(gameAttachInfo.getGameInfo()));
                        } else if (second == 335) {
                            EventBusManager.get().post(new GameEvent().setType(2));
                        }
                        break;
                    case CustomAttachment.CUSTOM_MSG_GameWheel:// 转盘通知
                        TurntableAttachment attach = (TurntableAttachment) message.getAttachment();

                        // The open notice is only shown. Start and end are shown and post
                        // TurntableUpdateEvent, flagged on start. Every other subtype except the
                        // plain notice posts the update without being shown.
                        if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Open_Notice) {

                            addMessages(message);
                        }
                        if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Start ||
                                second == CustomAttachment.CUSTOM_MSG_GameWheel_End) {
                            //添加到房间公屏上
                            addMessages(message);
                            if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Start) {
                                EventBus.getDefault().post(new TurntableUpdateEvent(attach, true));
                            } else {
                                EventBus.getDefault().post(new TurntableUpdateEvent(attach));
                            }
                        } else {
                            if (second != CustomAttachment.CUSTOM_MSG_GameWheel_Notice)
                                EventBus.getDefault().post(new TurntableUpdateEvent(attach));
                        }


                        break;
                    case CustomAttachment.CUSTOM_MSG_GameRocket:// 人气值火箭通知
                        RoomRocketAttachment roomRocketAttachment = (RoomRocketAttachment) message.getAttachment();
                        // Room rocket messages are shown, public ones are ignored, and any other
                        // subtype posts RoomRocketMsgEvent.
                        if (second == CustomAttachment.CUSTOM_MSG_GameRocketRoom) {
                            addMessages(message);
                        } else if (second != CustomAttachment.CUSTOM_MSG_GameRocketPublic) {
                            EventBus.getDefault().post(new RoomRocketMsgEvent(roomRocketAttachment));
                        }
                        break;
                    case CustomAttachment.CUSTOM_MESS_HEAD_ROOM_PK://PK 消息
                        RoomPkData roomPkData;
                        RoomPkAttachment pkAttachment;
                        switch (second) {
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_NON_EMPTY:
                                EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_EMPTY:
                                EventBus.getDefault().post(new QueuingMicEmptyEvent());
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_OPEN://创建PK
                                RoomPkAttachment roomPkAttachment = (RoomPkAttachment) message.getAttachment();
                                MLog.errorDefaultTag("PK 创建消息-> attr:" + message.getAttachment().toJson(false));
                                // The model receives the created PK before event 50, so listeners
                                // refreshing PK info read the new state. The restart subtype below
                                // does the same.
                                ModelHelper.getModel(IPkModel.class).onReceivePKCreate(roomPkAttachment.getRoomPkData());
                                noticePKInfo();
                                addMessages(message);
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_RESULT://结果PK
                                pkAttachment = (RoomPkAttachment) message.getAttachment();
                                roomPkData = pkAttachment.getRoomPkData();
                                MLog.errorDefaultTag("PK 结果消息->  msgUuid：" + message.getMessageType() + " account:" + message.getUid() + "接受到的时间：" + message.getTime());
                                MLog.errorDefaultTag("PK 结果消息-> attr:" + message.getAttachment().toJson(false));
                                //已是最终结果状态的不再处理
                                if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() == null || (ModelHelper.getModel(IPkModel.class).getCurPkInfo() != null
                                        && ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() != 3)) {
                                    // Reached only when no PK is current or the current PK's
                                    // status is not 3. Once status is 3, a repeated result is
                                    // neither stored nor shown.
                                    ModelHelper.getModel(IPkModel.class).onReceivePKResult(roomPkData);
                                    addMessages(message);
                                }
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_START://开始PK
                                pkAttachment = (RoomPkAttachment) message.getAttachment();
                                roomPkData = pkAttachment.getRoomPkData();
                                MLog.errorDefaultTag("PK 开始消息-> attr:" + message.getAttachment().toJson(false));
                                // The remaining time is reset to the full duration before the
                                // model gets the data; events 50 and 52 follow.
                                roomPkData.setCurPkTimeUntilEnd(roomPkData.getDuration());
                                ModelHelper.getModel(IPkModel.class).onReceivePKBegin(roomPkData);
                                noticePKInfo();
                                noticePKStart();
                                addMessages(message);
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_MODE_CLOSE://关闭PK
                                // The model closes the PK first; then the local user's group type
                                // is reset to 0 if that user is on a mic.
                                ModelHelper.getModel(IPkModel.class).onClosePk();
                                pkCloseUpdateSelfMicInfo();
                                addMessages(message);
                                break;
                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_RE_START:
                                ModelHelper.getModel(IPkModel.class).onReceivePKCreate(((RoomPkAttachment) message.getAttachment()).getRoomPkData());
                                noticePKInfo();
                                addMessages(message);
                                break;

                            case CustomAttachment.CUSTOM_MESS_SUB_ROOM_PK_INVITE://邀请上麦下麦消息
                                pkAttachment = (RoomPkAttachment) message.getAttachment();
                                Map<String, RoomPKInvitedUpMicMember> map = pkAttachment.getRoomPKInvitedUpMicMemberMap();
                                //邀请信息中 如果有不带团长的成员则提示
                                boolean needAddTips = false;
                                // A tip is shown at once if any invited member is outside every PK
                                // team (team id 0 or below) yet has a non-zero group type. The
                                // invite events are sent either way through inviteInPKTeam.
                                for (Map.Entry<String, RoomPKInvitedUpMicMember> item : map.entrySet()) {
                                    RoomPKInvitedUpMicMember member = item.getValue();
                                    if (ModelHelper.getModel(IPkModel.class).getTeamIdInPKMemberList(member.getUid()) <= 0 && member.getGroupType() != 0) {
                                        needAddTips = true;
                                    }
                                }

                                if (needAddTips)
                                    addMessagesImmediately(message);
                                inviteInPKTeam(map);
                                break;
                        }
                        break;
                }
            } else if (message.getMessageType() == IMMessage.MessageType.TEXT) {
                // Text and image messages go straight to the public screen; other message types
                // are ignored.
                addMessages(message);
            } else if (message.getMessageType() == IMMessage.MessageType.IMAGE) {
                addMessages(message);
            }
        }
        // Only one model receives the collected list: the face model if any face message arrived,
        // otherwise the gift model. The list can hold both kinds of message.
        if (hasChatRoomMsg) {
            ModelHelper.getModel(IDynamicFaceModel.class).onReceiveChatRoomMessages(chatRoomMsgs);
        } else if (hasChatGiftMsg) {
            ModelHelper.getModel(IGiftModel.class).onReceiveChatRoomMessages(chatRoomMsgs);
        }
    }

    /**
     * True only when the sender's noble info asks to hide the entrance; a missing user or missing
     * noble info keeps the entry visible.
     */
    private boolean needToHideEnterMessage(IMMessage message) {
        UserInfo userInfo = message.getCommonSenderUserInfo();
        if (userInfo == null) {
            return false;
        }
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        if (nobleInfo == null) {
            return false;
        }

        return nobleInfo.isNobleEnterHide();
    }


    /**
     * Fetches the queue for the current room and stores it if it has a mic list. Unlike
     * updateRoomQueueMicInfo it emits no event, and a failed fetch is ignored.
     */
    public void updateMyRoomRole() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }

        ModelHelper.getModel(IAvRoomModel.class)
                .getMicroQueueInfo(roomInfo.getUid())
                .subscribe(new BiConsumer<MicroQueueInfo, Throwable>() {
                    @Override
                    public void accept(MicroQueueInfo roomQueueInfo, Throwable throwable) throws Exception {
                        if (roomQueueInfo != null && roomQueueInfo.getMicList() != null) {
                            AvRoomDataManager.get().setMicroQueueInfo(roomQueueInfo);
                        }
                    }
                });
    }


    /**
     * 根据麦上情况加入语音频道
     */

    private void checkRtcConnect() {
        if (AvRoomDataManager.get() == null) {
            return;
        }
        // Chooses the join flag. It is false when no mic is occupied, and true when a mic is
        // occupied and the owner is not on one. With the owner on a mic, it is true only when more
        // than one user is online: a count of 1 gives false, 3 gives true. If the online count is
        // unknown, this method joins nothing.
        boolean result = AvRoomDataManager.get().getNotEmptyOnMic();
        if (!result) {
            //发起连麦
            RtcEngineManager.get().checkAndJoinChannel(false);
        } else {
            if (!AvRoomDataManager.get().isOwnerOnMic()) {//不是房主在麦上
                MLog.info("RtcEngineManager", "  mic not empty is true");
                RtcEngineManager.get().checkAndJoinChannel(true);
            } else {
                if (AvRoomDataManager.get().getOnlineNumData() != null && AvRoomDataManager.get().getOnlineNumData().getValue() != null) {
                    int count = (int) AvRoomDataManager.get().getOnlineNumData().getValue();
                    RtcEngineManager.get().checkAndJoinChannel(count > 1);
                }
            }
        }

    }

    /**
     * PK 结束后，取消当前是自己的队列的状态
     */
    private void pkCloseUpdateSelfMicInfo() {
        // The cached user's group type is cleared only when the local user is on a mic.
        if (AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
            ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().setGroupType(0);
        }
    }

    private void sendDescMessage(IMMessage message) {
        // Room owners get no entry tips at all.
        if (AvRoomDataManager.get().isRoomOwner()) {
            return;
        }
        String uid = message.getUid();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(uid) || !uid.equals(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))) {
            return;
        }
        // This runs after the sender check above, so only the current user's own member-in
        // notification records the room for today. The return value only decides whether the
        // room's own introduction is shown.
        boolean isEnterRoom = saveCurrentDayRoomId(roomInfo.getUid());//判断当前房间id是否已经存在
        String roomDesc = roomInfo.getIntroduction();
        // An empty introduction adds nothing. The generic room_introduction tip below is added on
        // every own entry, whether or not it is the first visit of the day.
        if (!TextUtils.isEmpty(roomDesc) && !isEnterRoom) {
            addMessagesImmediately(TipMessage.create(BasicConfig.INSTANCE.getString(R.string.room_tip) + "\n" + roomDesc));
        }
        String desc = BasicConfig.INSTANCE.getString(R.string.room_introduction);
        addMessagesImmediately(TipMessage.create(BasicConfig.INSTANCE.getString(R.string.room_tip) + "\n" + desc));
    }

    /**
     * Returns true when this room is already listed for today. Example: with "100,7" stored on day
     * 100, room 7 returns true and writes nothing. Room 12 writes "100,7,12" and returns false. On
     * day 101, room 12 resets the value to "101,12" and returns false.
     */
    private boolean saveCurrentDayRoomId(long roomUid) {
        String result = (String) SharedPreferenceUtils.get(ROOM_ENTER_DAY + ModelHelper.getModel(IAuthModel.class).getCurrentUid(), "");
        if (!TextUtils.isEmpty(result)) {
            String[] ids = result.split(",");
            // The day number counts whole days since the epoch, so it changes at UTC midnight, not
            // at local midnight.
            if (ids[0].equals(String.valueOf(System.currentTimeMillis() / 1000 / 60 / 60 / 24))) {
                String slectRoomId = String.valueOf(roomUid);
                for (String strings : ids) {
                    if (strings.equals(slectRoomId)) {
                        return true;
                    }
                }
                SharedPreferenceUtils.put(ROOM_ENTER_DAY + ModelHelper.getModel(IAuthModel.class).getCurrentUid(), result + "," + roomUid);
            } else {
                resetCurrentDayRoomId(roomUid);
            }
        } else {
            resetCurrentDayRoomId(roomUid);
        }
        return false;
    }

    /**
     * Replaces the whole list with today's day number followed by this room only.
     */
    private void resetCurrentDayRoomId(long roomUid) {
        long day = (System.currentTimeMillis() / 1000 / 60 / 60 / 24);
        String slectRoomId = day + "," + roomUid;
        SharedPreferenceUtils.put(ROOM_ENTER_DAY + ModelHelper.getModel(IAuthModel.class).getCurrentUid(), slectRoomId);
    }


    private void inviteInPKTeam(Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap) {
        for (Map.Entry<String, RoomPKInvitedUpMicMember> item : roomPKInvitedUpMicMemberMap.entrySet()) {
            RoomPKInvitedUpMicMember invitedUpMicMember = item.getValue();
            // 自己的 id
            String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
            uid.equals(invitedUpMicMember.getUid());
            // For each invited member, event 51 with that member's uid is emitted, but only while
            // the room owner is not on a mic.
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                noticePKInviteUpMic(invitedUpMicMember.getUid());

            }
        }
    }

    /**
     * Holder idiom: class initialization creates the single instance once, on the first get(),
     * even when get() is called from several threads at the same time.
     */
    private static final class Helper {
        private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();
    }
}
