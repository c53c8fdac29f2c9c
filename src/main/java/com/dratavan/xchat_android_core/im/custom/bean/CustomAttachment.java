/*
 * Base payload for custom IM messages, identified by a first-level type, a second-level type and a
 * JSON data object, and usable as an NIM SDK MsgAttachment and as Serializable. Subclasses supply
 * their outgoing payload through packData and read incoming JSON through parseData. fromJson and
 * setJsonObject feed parseData, while getJsonStr and toJson turn the object back into a string,
 * falling back to the raw first/second/data fields when packData returns null. getObjectName
 * reports the Rong message tag of the content class. Most of the class is a table of int type
 * codes, and many second-level codes are the first-level code times ten plus a digit, e.g. head 47
 * with 471 to 479.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.module_im.im.impl.RongCustomMessageContent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import io.rong.imlib.MessageTag;

import java.io.Serializable;

/**
 * <p>
 *     扩展消息最基类
 * </p>
 *
 */
public class CustomAttachment implements Serializable, MsgAttachment {
    /**
     * 一级类型
     */
    protected int first;
    /**
     * 二级类型
     */
    protected int second;
    /**
     * 相关数据
     */
    protected JSONObject data;

    /**
     * Noble info travels with the object, but neither getJsonStr nor toJson writes it; only the
     * accessors and toString expose it, so a subclass has to pack it itself if receivers need it.
     */
    protected NobleInfo mNobleInfo;

    public NobleInfo getNobleInfo() {
        return mNobleInfo;
    }

    public void setNobleInfo(NobleInfo mNobleInfo) {
        this.mNobleInfo = mNobleInfo;
    }

    /**
     * Leaves first and second at 0 and data null; callers set them afterwards, because fromJson
     * only reaches parseData and never touches the type fields.
     */
    public CustomAttachment() {
    }
    /**
     * Fixes the type pair up front; data stays null until setData is called or a subclass fills
     * its own fields.
     */
    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }
    
    /**
     * Null input is dropped here, so parseData overrides reached through this path never see null.
     * The base parseData does nothing, so the data field is left as it was; each subclass copies
     * what it needs into its own fields.
     */
    public void fromJson(JSONObject json) {
        if (json != null) {
            parseData(json);
        }
    }

    public JSONObject getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    /**
     * Picks the format by calling packData first. A non-null result means a subclass owns the
     * payload and toJson builds the string, which calls packData a second time, so an override
     * should return the same content on each call. A null result, as in the base class, writes the
     * stored first, second and data fields directly, e.g. first 3 and second 31 become the keys
     * first and second next to data.
     */
    public String getJsonStr() {
        if (packData() != null) {
            return toJson(false);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("first", first);
            jsonObject.put("second", second);
            jsonObject.put("data", data);
            return jsonObject.toJSONString();
        }
    }

    /**
     * Reads the MessageTag annotation of RongCustomMessageContent by reflection and returns its
     * value; the literal is only a fallback for when that class carries no such annotation.
     */
    public String getObjectName() {
        MessageTag tag = RongCustomMessageContent.class.getAnnotation(MessageTag.class);
        if (tag != null) {
            return tag.value();
        }

        return "DC:GlobalGenericTextMessage";
    }

    public int getSecond() {
        return second;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
    
    public void setFirst(int first) {
        this.first = first;
    }
    
    /**
     * Same as fromJson but with no null check, so a null argument reaches parseData directly and
     * the subclass override has to cope with it.
     */
    public void setJsonObject(JSONObject jsonObject) {
        parseData(jsonObject);
    }
    
    public void setSecond(int second) {
        this.second = second;
    }

    /**
     *
     * <p>
     *     将一级类型、二级类型和子类打包的数据转换为jsonstr
     * </p>
     *
     */
    public String toJson(boolean send) {
        // Hands the type pair and the payload from packData to CustomAttachParser.packData, which
        // produces the string; with the base packData the payload handed over is null.
        return CustomAttachParser.packData(first, second, packData());
    }
    
    @Override
    public String toString() {
        return "CustomAttachment{" +
                "first=" + first +
            ", second=" + second +
            ", data=" + data +
                ", mNobleInfo=" + mNobleInfo +
                '}';
    }

    /**
     * 子类覆盖
     */
    protected JSONArray packArray() {
        return null;
    }

    /**
     * 子类覆盖
     */
    protected JSONObject packData() {
        // Returning null here is what sends getJsonStr down its raw-field branch; an override that
        // returns an object switches it to toJson.
        return null;
    }
    
    /**
     * 子类覆盖
     */
    protected void parseData(JSONObject data) {
    }



    /************************************** 一级类型+二级类型 *********************************************************/
    /*
     * 一级类型
     */
    /**
     * HEAD<p>相册消息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_ACCOUNT = 5;
    /**
     * HEAD<p>开通房间通知
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI = 6;
    /**
     * HEAD<p>礼物
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_GIFT = 3;
    /**
     * HEAD<p>房间房主操作信息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_ROOM_TIP = 2;
    /**
     * HEAD<p>房间管理员操作
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_KICK_MIC = 18;
    /**
     * HEAD<p>排麦操作
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE = 8;
    /**
     * HEAD<p>红包
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_PACKET = 11;
    /**
     * HEAD<p>房间推送信息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_NOTICE_KICK_OUT = 102;
    /**
     * HEAD<p>房间推送信息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_NOTICE = 10;
    /**
     * HEAD<p>龙珠
     */
    public static final int CUSTOM_MSG_DRAGON_BAR = 25;
    /**
     * HEAD<p>game_wheel
     */
    public static final int CUSTOM_MSG_GameWheel = 47;
    /**
     * Game-wheel second-level codes, each formed as head 47 times ten plus a digit from 1 to 9.
     */
    public static final int CUSTOM_MSG_GameWheel_Apply    = 471;
    public static final int CUSTOM_MSG_GameWheel_Join         = 472;
    public static final int CUSTOM_MSG_GameWheel_Expired      = 473;
    public static final int CUSTOM_MSG_GameWheel_Start        = 474;
    public static final int CUSTOM_MSG_GameWheel_End          = 475;
    public static final int CUSTOM_MSG_GameWheel_Cancel       = 476;
    public static final int CUSTOM_MSG_GameWheel_Notice       = 477;
    public static final int CUSTOM_MSG_GameWheel_Notice_Return= 478;
    public static final int CUSTOM_MSG_GameWheel_Open_Notice  = 479;

    /**
     * Second-level code under the follow head 49 declared further down.
     */
    public static final int CUSTOM_MSG_FOLLOW_TIPS = 491;
    /**
     * 541 is the second-level value under the PK head 54 on the next line.
     */
    public static final int CUSTOM_MSG_PK_WANT_TO = 541;
    public static final int CUSTOM_MSG_PK = 54;

    public static final int CUSTOM_MSG_ROOM_TIP_MESSAGE = 53;
    /**
     * Room-tip second-level codes under head 53.
     */
    public static final int CUSTOM_MSG_ROOM_TIP_MESSAGE_SINGLE = 531;
    public static final int CUSTOM_MSG_ROOM_TIP_MESSAGE_ALL = 532;
    /**
     * HEAD<p>游戏晋级彩金
     */
    public static final int CUSTOM_MSG_LEVEL_UP = 24;
    /**
     * HEAD<p>宝箱
     */
    public static final int CUSTOM_MSG_BOX = 26;
    /**
     * HEAD<p>签到
     */
    public static final int CUSTOM_MSG_SIGN_IN = 41;
    /**
     * Sign-in second-level codes 411 to 413 under head 41.
     */
    public static final int CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY = 411;
    public static final int CUSTOM_MSG_SUB_CARVE_UP_GOLD_SECOND_LEVEL = 412;
    public static final int CUSTOM_MSG_SUB_CARVE_UP_GOLD_THIRD_LEVEL = 413;
    /**
     * HEAD<p>关注
     */
    public static final int CUSTOM_MSG_FOLLOW = 49;
    /**
     * HEAD<p>计算器
     */
    public static final int CUSTOM_MSG_CALCULATOR = 50;
    /**
     * Status code under the calculator head 50.
     */
    public static final int CUSTOM_MSG_CALCULATOR_STATUS = 501;
    /**
     * HEAD<p>勋章
     */
    public static final int CUSTOM_MSG_BADGE = 52;
    /**
     * Badge-notice code under head 52.
     */
    public static final int CUSTOM_MSG_BADGE_GET_NOTICE = 521;
    /**
     * HEAD<p>guess game result type
     */
    public static final int CUSTOM_MSG_GUESS_GAME_RESULT1 = 462;
    /**
     * HEAD<p>guess game
     */
    public static final int CUSTOM_MSG_GUESS_GAME = 46;
    public static final int CUSTOM_MSG_GUESS_GAME_NEW = 461;

    public static final int CUSTOM_MSG_FOLLOW_ROOM = 55;
    public static final int CUSTOM_MSG_FOLLOW_ROOM_GUIDE = 461;
    public static final int CUSTOM_MSG_FOLLOW_ROOM_SUCCESS = 462;

    public static final int CUSTOM_MSG_UP_MIC = 56;
    public static final int CUSTOM_MSG_UP_MIC_GUIDE = 561;

    /**
     *  HEAD<p>助手消息
     */
    public static final int CUSTOM_MSG_ASSISTANT_MSG = 19;
    /**
     *  HEAD<p>IM通用消息
     */
    public static final int CUSTOM_MSG_ASSISTANT_COMMON_MSG = 191;
    /**
     * HEAD<p> 在线礼物上墙
     */
    public static final int CUSTOM_MSG_ALL_SERVICE_GIFT = 32;
    /**
     * Head 20 and its second-level codes 201 to 204 for room-info updates.
     */
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO = 20;
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT = 201;
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO = 202;
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_CLOSE_SCREEN = 203;
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE = 204;
    /**
     * Head 30; its second-level codes 301 to 307 are declared further down with the queue
     * constants.
     */
    public static final int CUSTOM_MSG_QUEUING_MIC = 30;
    public static final int CUSTOM_ROOMMEMBER = 29;
    public static final int CUSTOM_MSG_PUBLIC_CHAT_HALL = 28;

    /**
     *  HEAD<p> 抽奖
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_LOTTERY = 13;

    /**
     *  HEAD<p>多人礼物
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT = 12;

    /**
     *  HEAD<p>表情
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_FACE = 9;

    /**
     *  HEAD<p>我的房管理员
     */
    public static final int CUSTOM_ROOMMEMBER_APPLY = 291;
    /**
     * Room-member codes under head 29, continuing from 291 declared above up to 296.
     */
    public static final int CUSTOM_ROOMMEMBER_PASS = 292;
    public static final int CUSTOM_ROOMMEMBER_REJECT = 293;
    public static final int CUSTOM_ROOMMEMBER_REMOVE = 294;
    public static final int CUSTOM_ROOMMEMBER_REMOVE_MANAGER = 296;

    /**
     *  HEAD<p>我的排麦
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE = 81;
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK = 82;
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_REJECT = 83;
    /**
     * Queuing-mic second-level codes for head 30, listed out of numeric order, spanning 301 to
     * 307.
     */
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_EMPTY = 302;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_CLOSE = 306;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_OPEN = 305;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_MODE_CLOSE = 304;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_MODE_OPEN = 303;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_NON_EMPTY = 301;
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_UP_MIC = 307;

    /**
     *  HEAD<p>魔法
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC = 16;
    public static final int CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP = 22;


    /**
     * Share codes 221 to 223 under the in-app share head 22.
     */
    public static final int CUSTOM_MSG_SHARE_ROOM = 221;
    public static final int CUSTOM_MSG_SHARE_FAMILY = 222;
    public static final int CUSTOM_MSG_SHARE_TEAM = 223;

    /**
     * Room PK head 31 with second-level codes 311 to 318.
     */
    public static final int CUSTOM_MESS_HEAD_ROOM_PK = 31;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_EMPTY = 312;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_NON_EMPTY = 311;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_OPEN = 313;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_CLOSE = 314;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_START = 315;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_RESULT = 316;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_RE_START = 317;
    public static final int CUSTOM_MESS_SUB_ROOM_PK_INVITE = 318;
    /**
     *  HEAD<p>展厅消息类型
     */
    public static final int CUSTOM_MSG_MODULE_HALL = 32;
    /**
     * Hall second-level codes 321 to 325 under head 32.
     */
    public static final int CUSTOM_MSG_SUB_HALL_APPLY_JOIN = 321;
    public static final int CUSTOM_MSG_SUB_HALL_MANAGER_INVITE = 322;
    public static final int CUSTOM_MSG_SUB_HALL_APPLY_EXIT = 323;
    public static final int CUSTOM_MSG_SUB_HALL_NOTICE = 324;
    public static final int CUSTOM_MSG_SUB_HALL_TO_BE_OWNER = 325;

    /**
     *  HEAD<p>龙珠消息
     */
    public static final int CUSTOM_MSG_DRAGON_BAR_START = 251; //开始
    /**
     * Codes 251 to 254 under head 25.
     */
    public static final int CUSTOM_MSG_DRAGON_BAR_END = 252; //结束
    public static final int CUSTOM_MSG_DRAGON_BAR_CANCEL = 253; //撤销
    public static final int CUSTOM_MSG_DRAGON_BAR_RUNAWAY = 254; //逃跑


    /**
     *  HEAD<p>宝箱消息
     */
    public static final int CUSTOM_MSG_SUB_BOX_ME = 261; //我的宝箱消息
    /**
     * Box second-level codes 261 to 264 under head 26.
     */
    public static final int CUSTOM_MSG_SUB_BOX_IN_ROOM = 262; //进房宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM = 263; //全频宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM_NOTIFY = 264; //全频宝箱上线通知

    /**
     *  HEAD<p>升级系统消息
     */
    public static final int CUSTOM_MSG_EXPER_LEVEL_UP = 241;
    /**
     * Level-up second-level codes 241 to 243 under head 24.
     */
    public static final int CUSTOM_MSG_CHARM_LEVEL_UP = 242;
    public static final int CUSTOM_MSG_TIME_LEVEL_UP = 243;

    /**
     * Public chat hall second-level codes 281 to 285 under head 28.
     */
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GIFT = 281;
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT = 282;
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_FULL_SCREEN = 283;
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT_ME = 284;
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GAME = 285;


    /**
     * HEAD<p>火箭
     */
    public static final int CUSTOM_MSG_GameRocket = 48;
    /**
     * Rocket second-level codes 481 to 484 under head 48, listed out of numeric order.
     */
    public static final int CUSTOM_MSG_GameRocketRoom = 483;
    public static final int CUSTOM_MSG_GameRocketPublic = 484;
    public static final int CUSTOM_MSG_GameRocketSendGift = 481;
    public static final int CUSTOM_MSG_GameRocketUpgrade = 482;


    /**
     * HEAD<p>数字游戏
     */
    public static final int CUSTOM_MSG_NUMBER_GAME = 99;
    /**
     * Only second-level code under the number-game head 99.
     */
    public static final int CUSTOM_MSG_SUB_NUMBER_GAME = 991;

    /**
     * HEAD<p>应用内分享
     */
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM = 21;
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER = 22;

    /**
     * HEAD<p>通用系统消息
     */
    public static final int CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG = 23;
    /**
     * Common system message codes 231 and 232 under head 23.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_TEXT = 231;
    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_APPROVAL = 232;

    /**
     * HEAD<p>贵族
     */
    public static final int CUSTOM_MESS_HEAD_NOBLE = 14;
    /**
     * Noble second-level codes 141 to 144 under head 14, listed out of numeric order.
     */
    public static final int CUSTOM_MESS_SUB_RENEWNOBLE = 143;//续费
    public static final int CUSTOM_MESS_SUB_OPENNOBLE = 142; //购买
    public static final int CUSTOM_MESS_SUB_ROOM_WELCOME = 141; //进房欢迎
    public static final int CUSTOM_MSG_HEADER_TYPE_NOBLE_END = 144;

    /**
     * HEAD<p>靓号
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_GOOD_NUMBER_INACTIVE = 147; //靓号仓库即将过期
    /**
     * Good-number codes 145 to 147 share the 14x range with the noble codes.
     */
    public static final int CUSTOM_MESS_SUB_GOODNUM_OK = 146; //靓号开通成功
    public static final int CUSTOM_MESS_SUB_HADEXPIRE = 145; //已过期

    /**
     * HEAD<p>座驾
     */
    public static final int CUSTOM_MESS_HEAD_CAR = 15;
    /**
     * 148 and 149 fall in the 14x range even though they sit next to the car head 15.
     */
    public static final int CUSTOM_MESS_SUB_ROOM_INCOME = 148;
    public static final int CUSTOM_MESS_SUB_RECOM_ROOM = 149;

    /**
     * Car second-level codes in the 15x range.
     */
    public static final int CUSTOM_MESS_SUB_CAR_EXPIRE = 151;//过期
    public static final int CUSTOM_MESS_SUB_CAR_ENTER_ROOM = 159;


    /*
     * 二级类型
     */

    /**
     * HEAD<p>礼物
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_GIFT = 31;
    /**
     * Gift codes in the 12x range, matching the multi-gift head 12.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT = 121;
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_LUCKY_GIFT = 122;
    public static final int CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT = 123;

    /**
     * HEAD<p>抽奖
     */
    public static final int CUSTOM_MSG_SUB_TYPE_NOTI_LOTTERY = 131;

    /**
     * HEAD<p>表情
     */
    public static final int CUSTOM_MSG_SUB_TYPE_FACE_SEND = 91;

    /**
     * HEAD<p>踢出房间
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM = 181;

    /**
     * HEAD<p>拉黑
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK = 182;

    /**
     * HEAD<p>魔法棒
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC = 161;
    /**
     * Magic codes 161 to 163 under head 16.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC = 162;
    public static final int CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC = 163;
    /**
     * HEAD<p>红包
     */
    public static final int CUSTOM_MSG_SUB_TYPE_PACKET_FIRST = 111;
}
