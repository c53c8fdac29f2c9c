/*
 * Converts between the JSON text of custom chat messages and typed attachment objects. packData
 * writes a header code under "first", a sub code under "second" and an optional payload under
 * "data". parse reads those keys back, picks an attachment class from first (and for several
 * headers also from second), then hands the "data" object to that attachment's fromJson. A single
 * shared instance comes from getInstance, and parse keeps no state between calls. An unmatched
 * header or sub code, or any exception, gives null.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.AttachManager;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance fields, so the shared instance carries no parsing state and parse can be
 * called from any thread without touching shared data.
 */
public class CustomAttachParser implements Serializable {

    private static final String TAG = "CustomAttachParser";
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static CustomAttachParser instance = null;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops a second
     * object being created when two threads pass the outer check together.
     */
    public static CustomAttachParser getInstance() {
        if (instance == null) {
            synchronized (CustomAttachParser.class) {
                if (instance == null) {
                    instance = new CustomAttachParser();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the message text that parse reads. For example, packData(5, 2, null) gives an object
     * with only first 5 and second 2; because a HashMap backs it, key order in the output is not
     * fixed. A null object leaves out the "data" key entirely rather than writing it as null.
     */
    public static String packData(int type, int second, JSONObject object) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("first", type);
        paramsMap.put("second", second);
        if (object != null) {
            paramsMap.put("data", object);
        }
        // A new Gson is made on each call, so this static method shares nothing between callers.
        Gson gson = new Gson();
        return gson.toJson(paramsMap);
    }

    public CustomAttachment parse(String data) {
        // The raw text is logged before parsing, so input that later fails to parse still appears
        // in the log.
        MLog.info(TAG, data);
        CustomAttachment attachment = null;
        try {
            // Text that is not a JSON object throws here, and the catch below turns that into a
            // null result.
            JSONObject object = JSON.parseObject(data);
            // getInteger returns an Integer, and unboxing it into an int throws when the key is
            // missing, so a message lacking first or second also ends as null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            // Most cases pass both codes to the attachment's constructor. A few pass only second,
            // and some pass neither, so those attachments are not given the codes here. Wherever a
            // header checks sub codes, an unmatched sub code leaves attachment null.
            switch (first) {
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP:
                    attachment = new RoomTipAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT:
                    // A gift header with sub code 32 creates no attachment, so such a message
                    // parses to null.
                    if (second != 32) {
                        attachment = new GiftAttachment(first, second);
                    }
                    break;
                // No named constant among these case labels can equal 5, because duplicate case
                // labels would not compile.
                case 5:
                    attachment = new WalletInfoChargeAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI:
                    attachment = new OpenRoomNotiAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE:
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE:
                    attachment = new FaceAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE:
                    attachment = new NoticeAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_PACKET:
                    attachment = new RedPacketAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT:
                    // Only the two listed sub codes are handled here; any other sub code under
                    // this header yields null.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT) {
                        attachment = new MultiGiftAttachment(first, second);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT) {
                        attachment = new GiftBatchAttachment(first, second);
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_LOTTERY:
                    attachment = new LotteryAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MESS_HEAD_NOBLE:
                    attachment = new NobleAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MESS_HEAD_CAR:
                    attachment = new CarAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC:
                    // The magic attachments are built with no arguments, so first and second reach
                    // them only through what fromJson reads from data.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC) {
                        attachment = new MagicAllMicAttachment();
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC) {
                        attachment = new MagicAttachment();
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC) {
                        attachment = new MagicBatchAttachment();
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC:
                    // Both sub codes build the same class, but the real second is passed in, so
                    // the attachment can still tell a kick from a blacklist add.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM) {
                        attachment = new RoomQueueMsgAttachment(first, second);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK) {
                        attachment = new RoomQueueMsgAttachment(first, second);
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG:
                    attachment = new AssistantAttachment();
                    break;
                case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO:
                    // Three sub codes fall through to share RoomInfoAttachment, and the notice sub
                    // code gets its own class. The inner break leaves only this inner switch, and
                    // the outer break below ends the header case. Any other sub code yields null.
                    switch (second) {
                        case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT:
                        case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO:
                        case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_CLOSE_SCREEN:
                            attachment = new RoomInfoAttachment(first, second);
                            break;
                        case CustomAttachment.CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE:
                            attachment = new RoomNoticeAttachment(first, second);
                            break;
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP:
                    //应用内分享房间
                    if (second == CustomAttachment.CUSTOM_MSG_SHARE_ROOM) {
                        attachment = new InAppSharingRoomAttachment();
                    } else if (second == CustomAttachment.CUSTOM_MSG_SHARE_FAMILY) {
                        // 应用内分享家族
                        attachment = new InAppSharingFamilyAttachment();
                    } else if (second == CustomAttachment.CUSTOM_MSG_SHARE_TEAM) {
                        attachment = new InAppSharingTeamAttachment();
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG:
                    // Only the sub code is passed; the header is implied by the class.
                    attachment = new SysMsgAttachment(second);
                    break;
                case CustomAttachment.CUSTOM_MSG_LEVEL_UP:
                    attachment = new LevelUpAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_BOX:
                    attachment = new RoomBoxPrizeAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_PUBLIC_CHAT_HALL:
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GIFT) {
                        // GiftAttachment is reused with this header's first, so the sub code 32
                        // exclusion above does not apply on this path.
                        attachment = new GiftAttachment(first, second);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT) {
                        //被@
                        attachment = new AitFriendsAttachment();
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT_ME) {
                        // @我 或 @全体
                        attachment = new AitMeAttachment();
                    }
                    break;
                case CustomAttachment.CUSTOM_ROOMMEMBER:
                    attachment = new RoomMemberAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_QUEUING_MIC:
                    attachment = new QueuingMicAttachment(second);
                    break;
                case CustomAttachment.CUSTOM_MESS_HEAD_ROOM_PK:
                    attachment = new RoomPkAttachment(second);
                    break;
                // For the five listed sub codes, choosing the class is handed to AttachManager;
                // any other sub code yields null.
                case CustomAttachment.CUSTOM_MSG_MODULE_HALL:
                    switch (second) {
                        case CustomAttachment.CUSTOM_MSG_SUB_HALL_APPLY_JOIN:
                        case CustomAttachment.CUSTOM_MSG_SUB_HALL_MANAGER_INVITE:
                        case CustomAttachment.CUSTOM_MSG_SUB_HALL_APPLY_EXIT:
                        case CustomAttachment.CUSTOM_MSG_SUB_HALL_NOTICE:
                        case CustomAttachment.CUSTOM_MSG_SUB_HALL_TO_BE_OWNER:
                            // Whatever AttachManager returns is used as is, and the null check
                            // below covers a null return.
                            attachment = AttachManager.getCustomAttachment(first, second);
                            break;
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_SIGN_IN:
                    // Three sub codes map to three classes; any other sub code under the sign-in
                    // header yields null.
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY) {
                        attachment = new OpenSignInAttachment(first, second);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_CARVE_UP_GOLD_SECOND_LEVEL) {
                        attachment = new CarveUpGoldSecondLevelAttachment(first, second);
                    } else if (second == CustomAttachment.CUSTOM_MSG_SUB_CARVE_UP_GOLD_THIRD_LEVEL) {
                        attachment = new CarveUpGoldThirdLevelAttachment(first, second);
                    }
                    break;
                // As with 5 above, no named constant among the case labels can equal 33.
                case 33:
                    // 1v1 小游戏: invitation, start, cancel
                    attachment = new GameAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_GUESS_GAME:
                    attachment = new GuessGameAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_GameWheel:
                    // 幸运大转盘
                    attachment = new TurntableAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_GameRocket:
                    // 公屏火箭
                    attachment = new RoomRocketAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_FOLLOW:
                    //朋友跟随
                    attachment = new FriendFollowAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_CALCULATOR:
                    // 幸运小计算器
                    attachment = new CalculatorAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_BADGE:
                    attachment = new BadgeNoticeAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_ROOM_TIP_MESSAGE:
                    //房间自定义消息类型
                    attachment = new CustonNotiSubRoomAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_PK:
                    // Only the want-to sub code is handled; every other PK sub code yields null.
                    if (second == CustomAttachment.CUSTOM_MSG_PK_WANT_TO) {
                        attachment = new PkWantToAttachment(first, second);
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_NUMBER_GAME://彩票游戏
                    attachment = new NumberGameAttachment(first, second);
                    break;
                // An unknown header throws nothing: attachment stays null, data is still read
                // below, and null is returned.
                default:
                    break;
            }

            // fastjson returns null for a missing key, so a message without data hands null to
            // fromJson.
            JSONObject dataObject = object.getJSONObject("data");
            if (attachment != null) {
                // fromJson runs only after the constructor, so the codes set in the constructor
                // are already in place while the payload is read.
                attachment.fromJson(dataObject);
            }
            // The attachment goes back with its payload fields filled, or null when no case
            // matched.
            return attachment;
        } catch (Exception e) {
            // The exception is printed and swallowed. Callers therefore get the same null for bad
            // JSON, missing codes, unmatched types and failures inside fromJson.
            e.printStackTrace();
        }
        // Reached only after an exception, including one from fromJson, so the result is null.
        return null;
    }
}
