/*
 * Describes one room occurrence as a single mutable object: an int event code taken from the
 * constants below, plus optional payloads such as room, user, mic position, gift, magic, wallet,
 * auction and chat-message attachments. A producer creates an instance, sets the code with
 * setEvent and fills only the payloads that code needs; nearly every setter returns this, so the
 * calls can be chained. A consumer reads getEvent first and then the matching getters. Payloads
 * that were never set keep their defaults (null, false, 0, or the sentinels below). Nothing in the
 * class ties a code to its payloads, so producer and consumer must agree on what each code
 * carries.
 */
package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

/**
 * <p> 房间服务 房间事件 </p>
 */

public class RoomEvent {
    // 基础功能
    public static final int NONE = 0;
    /**
     * Codes are plain ints, not an enum, so a switch on getEvent must list each value itself. The
     * values are unique but neither contiguous nor in declaration order, so a new code must be
     * checked against the whole list.
     */
    public static final int ENTER_ROOM = 1;
    public static final int KICK_OUT_ROOM = 2;
    public static final int RECEIVE_MSG = 3;
    public static final int KICK_DOWN_MIC = 4;
    public static final int INVITE_UP_MIC = 5;
    public static final int DOWN_MIC = 6;
    public static final int MIC_QUEUE_STATE_CHANGE = 7;

    //黑名单
    public static final int ADD_BLACK_LIST = 8;
    public static final int UP_MIC = 9;

    // 房间   //房主授权的管理员
    public static final int ROOM_INFO_UPDATE = 10;
    public static final int ROOM_MANAGER_ADD = 11;
    public static final int ROOM_MANAGER_REMOVE = 12;
    public static final int SPEAK_STATE_CHANGE = 13;

    // 房间  礼物
    public static final int FOLLOW = 14;
    public static final int UNFOLLOW = 15;
    public static final int RECHARGE = 16;
    public static final int AUCTION_START = 17;
    public static final int AUCTION_FINISH = 18;
    public static final int AUCTION_UPDATE = 19;
    /**
     * Numbered 21 even though it is declared before ROOM_EXIT, which is 20. Compare against the
     * constant itself, never against a position or a range.
     */
    public static final int AUCTION_UPDATE_FAIL = 21;
    public static final int ROOM_EXIT = 20;

    // netty
    public static final int ROOM_MEMBER_IN = 22;
    public static final int ROOM_MEMBER_EXIT = 23;
    public static final int ROOM_CHAT_RECONNECTION = 24;
    public static final int DOWN_CROWDED_MIC = 25;

    //rtc
    public static final int RTC_ENGINE_NETWORK_BAD = 26;
    public static final int RTC_ENGINE_NETWORK_CLOSE = 27;
    public static final int METHOD_ON_AUDIO_MIXING_FINISHED = 28;


    // noble
    public static final int ON_NOBLE_CAN_USE = 29;
    public static final int ON_NOBLE_MEMBER_IN = 30;
    public static final int ON_OPEN_NOBLE_NOTICE = 31;
    public static final int ON_QUEUE_MEMBER_INFO_UPDATE = 32;
    public static final int CAR_MEMBER_IN = 33;
    public static final int RECEIVE_GIFT = 34;
    public static final int RECEIVE_MULTI_GIFT = 35;
    public static final int GIFT_OUT_OF_DATE = 36;
    public static final int WALLET_UPDATE = 37;
    public static final int MAGIC_OUT_OF_DATE = 38;
    public static final int RECEIVED_SINGLE_MAGIC = 39;
    public static final int RECEIVED_ALL_MIC_MAGIC = 40;
    public static final int MONSTER_HUNTING = 41;
    /**
     * The numbering jumps from 41 to 49, and the PK group starts at 50, so value ranges do not
     * mark groups.
     */
    public static final int BOX_NOTIFY = 49;

    // PK
    public static final int PK_INFO_UPDATE = 50;
    public static final int PK_INVITE_IN_TEAM = 51;
    public static final int PK_START = 52;
    public static final int RECEIVE_GIFT_TO_MULTI = 53;

    //礼物不足
    public static final int RADISH_NOT_ENOUGH = 54;

    //拒绝上麻聊天
    public static final int REJECT_INVITE_MIC = 55;

    /**
     * These are public static final ints, so classes compiled against them have the values
     * inlined. Changing any value therefore also requires recompiling every class that uses it.
     */
    public static final int ROOM_CALCULATOR = 71;
    public static final int NUMBER_GAME = 153;

    // 他人操作、机器人、rtc离开频道
    public static final int OTHER_KICK_OUT_ROOM = 200;
    public static final int OTHER_ADD_BLACK = 201;
    public static final int ROOM_ROBOT_IN = 202;
    public static final int ROOM_ROBOT_OUT = 203;
    public static final int ROOM_RTC_LEAVE_CHANNEL = 204;
    public static final int DOWN_MIC_BY_SELF = 205;

    public static final int ROOM_MEMBER = 656;
    public static final int ROOM_MEMBER_APPLY = 657;
    public static final int GUESS_GIFT = 1122;


    private WalletInfo mWalletInfo;
    private UserInfo userInfo;
    private RoomInfo roomInfo;
    private RoomCharmBean roomCharmBean;

    private String message;

    /**
     * getEvent returns 0 (NONE) until setEvent runs.
     */
    private int event = NONE;// 基础事件，必须有

    /**
     * success and code start as false and 0, and neither is derived from the other, so a producer
     * reporting a result has to set each one.
     */
    private boolean success;
    private int code;
    /**
     * Starts at Integer.MIN_VALUE rather than 0, so a reader can tell an unset position apart from
     * a real index such as 0 by comparing with Integer.MIN_VALUE.
     */
    private int micPosition = Integer.MIN_VALUE;

    private List<Integer> micPositionList;
    private String account;
    /**
     * The m prefix is only on field names; the accessors drop it, for example getGiftReceiveInfo
     * reads mGiftReceiveInfo.
     */
    private GiftReceiveInfo mGiftReceiveInfo;
    private MultiGiftReceiveInfo mMultiGiftReceiveInfo;
    private GiftMultiReceiverInfo giftMultiReceiverInfo;
    private MagicReceivedInfo mMagicReceivedInfo;
    private MultiMagicReceivedInfo mMultiMagicReceivedInfo;

    /**
     * Public and without a getter, so consumers read this field directly. setRoomQueueInfo is the
     * chainable way to fill it.
     */
    public RoomQueueInfo roomQueueInfo;

    private int posState = -1; // -1 未初始化

    private boolean isReLoginSuccess;

    /** 处理各种房间聊天消息 **/
    private IMMessage mChatRoomMessage;
    private RoomQueueMsgAttachment queueMsgAttachment;
    private RoomMemberAttachment roomMemberAttachment;
    private CustomAttachment customAttachment;
    /**
     * Public like mRoomNobleMsgAttachment below, and with a chainable setter but no getter, so
     * readers reach both attachments as fields.
     */
    public CarAttachment mRoomCarMsgAttachment;
    private GuessGameAttachment guessGameAttachment;
    private NumberGameAttachment numberGameAttachment;
    public NobleAttachment mRoomNobleMsgAttachment;
    private AssistantAttachment monsterAwardAttachment;

    private MicroQueueInfo microQueueInfo;
    private RoomMicroInfo roomMicroInfo;

    public MicroQueueInfo getMicroQueueInfo() {
        return microQueueInfo;
    }

    /**
     * Returns this like the other setters, so an event can be built in one expression, for example
     * new RoomEvent().setEvent(ROOM_MEMBER_IN).setMicroQueueInfo(info).
     */
    public RoomEvent setMicroQueueInfo(MicroQueueInfo microQueueInfo) {
        this.microQueueInfo = microQueueInfo;
        return this;
    }

    public RoomEvent setRoomMicroInfo(RoomMicroInfo roomMicroInfo) {
        this.roomMicroInfo = roomMicroInfo;
        return this;
    }


    public AssistantAttachment getMonsterAwardAttachment() {
        return monsterAwardAttachment;
    }

    public NumberGameAttachment getNumberGameAttachment() {
        return numberGameAttachment;
    }

    public RoomEvent setNumberGameAttachment(NumberGameAttachment numberGameAttachment) {
        this.numberGameAttachment = numberGameAttachment;
        return this;
    }

    public RoomEvent setMonsterAwardAttachment(AssistantAttachment monsterAwardAttachment) {
        this.monsterAwardAttachment = monsterAwardAttachment;
        return this;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return mMultiGiftReceiveInfo;
    }

    public RoomEvent setMultiGiftReceiveInfo(MultiGiftReceiveInfo mMultiGiftReceiveInfo) {
        this.mMultiGiftReceiveInfo = mMultiGiftReceiveInfo;
        return this;
    }

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    public RoomEvent setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
        return this;
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return mMagicReceivedInfo;
    }

    public RoomEvent setMagicReceivedInfo(MagicReceivedInfo mMagicReceivedInfo) {
        this.mMagicReceivedInfo = mMagicReceivedInfo;
        return this;
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return mMultiMagicReceivedInfo;
    }

    public RoomEvent setMultiMagicReceivedInfo(MultiMagicReceivedInfo mMultiMagicReceivedInfo) {
        this.mMultiMagicReceivedInfo = mMultiMagicReceivedInfo;
        return this;
    }


    public RoomEvent setRoomNobleMsgAttachment(NobleAttachment mRoomNobleMsgAttachment) {
        this.mRoomNobleMsgAttachment = mRoomNobleMsgAttachment;
        return this;
    }

    public RoomEvent setRoomCarMsgAttachment(CarAttachment mRoomCarMsgAttachment) {
        this.mRoomCarMsgAttachment = mRoomCarMsgAttachment;
        return this;
    }

    public GuessGameAttachment getGuessGameAttachment() {
        return guessGameAttachment;
    }

    public RoomEvent setGuessGameAttachment(GuessGameAttachment guessGameAttachment) {
        this.guessGameAttachment = guessGameAttachment;
        return this;
    }

    public boolean isReLoginSuccess() {
        return isReLoginSuccess;
    }

    public RoomEvent setReLoginSuccess(boolean reLoginSuccess) {
        isReLoginSuccess = reLoginSuccess;
        return this;
    }

    public int getPosState() {
        return posState;
    }

    public RoomEvent setPosState(int posState) {
        this.posState = posState;
        return this;
    }

    /**
     * roomId is declared further down, but Java field scope covers the whole class, so this
     * accessor works whatever the declaration order.
     */
    public String getRoomId() {
        return roomId;
    }

    public RoomEvent setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    /**
     * 房间ID。
     */
    private String roomId;


    /**
     * Overwrites any earlier code, so if an instance is reused the last call wins.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }


    public RoomEvent setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Calling this with Integer.MIN_VALUE puts the field back into its unset state, because
     * readers cannot tell that value from the default.
     */
    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public RoomEvent setRoomCharmBean(RoomCharmBean roomCharmBean) {
        this.roomCharmBean = roomCharmBean;
        return this;
    }

    public RoomEvent setWalletInfo(WalletInfo walletInfo) {
        mWalletInfo = walletInfo;
        return this;
    }

    public WalletInfo getWalletInfo() {
        return mWalletInfo;
    }


    public RoomEvent setQueueMsgAttachment(RoomQueueMsgAttachment queueMsgAttachment) {
        this.queueMsgAttachment = queueMsgAttachment;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getMicPositionList.
     */
    public RoomEvent setMicPositionList(List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public List<Integer> getMicPositionList() {
        return micPositionList;
    }

    public IMMessage getChatRoomMessage() {
        return mChatRoomMessage;
    }

    public int getCode() {
        return code;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public String getAccount() {
        return account;
    }

    public String getMessage() {
        return message;
    }

    public RoomEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public RoomQueueMsgAttachment getQueueMsgAttachment() {
        return queueMsgAttachment;
    }

    public RoomMemberAttachment getRoomMemberAttachment() {
        return roomMemberAttachment;
    }


    public RoomEvent setCustomAttachment(CustomAttachment customAttachment) {
        this.customAttachment = customAttachment;
        return this;
    }

    public CustomAttachment getCustomAttachment() {
        return customAttachment;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return mGiftReceiveInfo;
    }

    public RoomEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.mGiftReceiveInfo = giftReceiveInfo;
        return this;
    }

    public RoomCharmBean getRoomCharmBean() {
        return roomCharmBean;
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    public RoomEvent setAuctionInfo(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
        return this;
    }

    /**
     * Declared here among the accessors; it stays null until setAuctionInfo runs.
     */
    private AuctionInfo auctionInfo;
    /**
     * Initialised to false explicitly, which is the same as the default.
     */
    private boolean isBlack = false;

    public RoomEvent setChatRoomMessage(IMMessage chatRoomMessage) {
        this.mChatRoomMessage = chatRoomMessage;
        return this;
    }

    public RoomEvent setRoomMemberAttachment(RoomMemberAttachment roomMemberAttachment) {
        this.roomMemberAttachment = roomMemberAttachment;
        return this;
    }

    /**
     * If this is never called, isSuccess reports false, so an event built without it reads as
     * unsuccessful.
     */
    public RoomEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Stored as given. Since the default is also 0, a consumer cannot tell an unset code from an
     * explicit 0.
     */
    public RoomEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isBlack() {
        return isBlack;
    }

    /**
     * Returns void, unlike every other setter here, so it cannot be part of a setter chain and
     * must be called as a separate statement.
     */
    public void setBlack(boolean black) {
        isBlack = black;
    }

    /**
     * Consumers branch on this value first; the payload getters hold data only for the fields the
     * producer filled in for that code.
     */
    public int getEvent() {
        return event;
    }
}
