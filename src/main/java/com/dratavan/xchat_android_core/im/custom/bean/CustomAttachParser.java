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
 * Maps the JSON body of a custom message to a CustomAttachment chosen by its "first" and "second"
 * codes. Pairs it does not recognise give null.
 */
public class CustomAttachParser implements Serializable {

    private static final String TAG = "CustomAttachParser";
    private static CustomAttachParser instance = null;

    /**
     * Lazily creates the shared parser. The second null check inside the lock keeps two threads
     * that both saw null from each creating one.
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
     * Builds the wire form that parse reads back: "first" holds type and "second" holds second.
     * "data" holds the object only when it is not null. For example, packData(2, 21, null)
     * produces JSON with just the keys first and second.
     */
    public static String packData(int type, int second, JSONObject object) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("first", type);
        paramsMap.put("second", second);
        if (object != null) {
            paramsMap.put("data", object);
        }
        Gson gson = new Gson();
        return gson.toJson(paramsMap);
    }

    /**
     * Returns null when the input cannot be parsed, a code is missing, or the code pair is
     * unmapped. Callers must handle a null result.
     */
    public CustomAttachment parse(String data) {
        MLog.info(TAG, data);
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(data);
            // Both codes are unboxed into int, so a missing "first" or "second" throws here. The
            // catch below then makes parse return null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            switch (first) {
                case 2:
                    attachment = new RoomTipAttachment(first, second);
                    break;
                case 3:
                    // Second code 32 under first code 3 is excluded on purpose and leaves the
                    // result null. Every other second code gets a GiftAttachment.
                    if (second != 32) {
                        attachment = new GiftAttachment(first, second);
                    }
                    break;
                case 5:
                    attachment = new WalletInfoChargeAttachment(first, second);
                    break;
                case 6:
                    attachment = new OpenRoomNotiAttachment(first, second);
                    break;
                case 8:
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 10:
                    attachment = new NoticeAttachment(first, second);
                    break;
                case 11:
                    attachment = new RedPacketAttachment(first, second);
                    break;
                case 12:
                    if (second == 121) {
                        attachment = new MultiGiftAttachment(first, second);
                    } else if (second == 123) {
                        attachment = new GiftBatchAttachment(first, second);
                    }
                    break;
                case 13:
                    attachment = new LotteryAttachment(first, second);
                    break;
                case 14:
                    attachment = new NobleAttachment(first, second);
                    break;
                case 15:
                    attachment = new CarAttachment(first, second);
                    break;
                case 16:
                    if (second == 162) {
                        attachment = new MagicAllMicAttachment();
                    } else if (second == 161) {
                        attachment = new MagicAttachment();
                    } else if (second == 163) {
                        attachment = new MagicBatchAttachment();
                    }
                    break;
                case 18:
                    // Both accepted second codes build the same attachment type. Any other second
                    // code under 18 gives null.
                    if (second == 181) {
                        attachment = new RoomQueueMsgAttachment(first, second);
                    } else if (second == 182) {
                        attachment = new RoomQueueMsgAttachment(first, second);
                    }
                    break;
                case 19:
                    attachment = new AssistantAttachment();
                    break;
                case 20:
                    switch (second) {
                        case 201:
                        case 202:
                        case 203:
                            attachment = new RoomInfoAttachment(first, second);
                            break;
                        case 204:
                            attachment = new RoomNoticeAttachment(first, second);
                            break;
                    }
                    break;
                case 22:
                    //应用内分享房间
                    if (second == 221) {
                        attachment = new InAppSharingRoomAttachment();
                    } else if (second == 222) {
                        // 应用内分享家族
                        attachment = new InAppSharingFamilyAttachment();
                    } else if (second == 223) {
                        attachment = new InAppSharingTeamAttachment();
                    }
                    break;
                case 23:
                    attachment = new SysMsgAttachment(second);
                    break;
                case 24:
                    attachment = new LevelUpAttachment(first, second);
                    break;
                case 26:
                    attachment = new RoomBoxPrizeAttachment(first, second);
                    break;
                case 28:
                    if (second == 281) {
                        attachment = new GiftAttachment(first, second);
                    } else if (second == 282) {
                        //被@
                        attachment = new AitFriendsAttachment();
                    } else if (second == 284) {
                        // @我 或 @全体
                        attachment = new AitMeAttachment();
                    }
                    break;
                case 29:
                    attachment = new RoomMemberAttachment(first, second);
                    break;
                case 30:
                    attachment = new QueuingMicAttachment(second);
                    break;
                case 31:
                    attachment = new RoomPkAttachment(second);
                    break;
                case 32:
                    // Only second codes 321 to 325 are handed to AttachManager. Any other second
                    // code under 32 leaves the result null.
                    switch (second) {
                        case 321:
                        case 322:
                        case 323:
                        case 324:
                        case 325:
                            attachment = AttachManager.getCustomAttachment(first, second);
                            break;
                    }
                    break;
                case 41:
                    if (second == 411) {
                        attachment = new OpenSignInAttachment(first, second);
                    } else if (second == 412) {
                        attachment = new CarveUpGoldSecondLevelAttachment(first, second);
                    } else if (second == 413) {
                        attachment = new CarveUpGoldThirdLevelAttachment(first, second);
                    }
                    break;
                case 33:
                    // 1v1 小游戏: invitation, start, cancel
                    attachment = new GameAttachment(first, second);
                    break;
                case 46:
                    attachment = new GuessGameAttachment(first, second);
                    break;
                case 47:
                    // 幸运大转盘
                    attachment = new TurntableAttachment(first, second);
                    break;
                case 48:
                    // 公屏火箭
                    attachment = new RoomRocketAttachment(first, second);
                    break;
                case 49:
                    //朋友跟随
                    attachment = new FriendFollowAttachment(first, second);
                    break;
                case 50:
                    // 幸运小计算器
                    attachment = new CalculatorAttachment(first, second);
                    break;
                case 52:
                    attachment = new BadgeNoticeAttachment(first, second);
                    break;
                case 53:
                    //房间自定义消息类型
                    attachment = new CustonNotiSubRoomAttachment(first, second);
                    break;
                case 54:
                    if (second == 541) {
                        attachment = new PkWantToAttachment(first, second);
                    }
                    break;
                case 99://彩票游戏
                    attachment = new NumberGameAttachment(first, second);
                    break;
                // Unknown first codes fall through with a null attachment. No data is read for
                // them, and parse returns null.
                default:
                    break;
            }

            // "data" may be absent, for example when packData was given a null object. fromJson
            // then receives null and must cope with it.
            JSONObject dataObject = object.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(dataObject);
            }
            return attachment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, including one from fromJson, so the result is null.
        return null;
    }
}
