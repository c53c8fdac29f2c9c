/*
 * Decodes a notification payload into a source user, a first target user, an event type, and
 * either room info or mic-queue info. create parses a JSON string with fastjson and hands it to
 * parseData, which reads the keys eventType, uid, source, targets and notifyExt. packData writes
 * back uid, source, targets and eventType. Lombok @Data supplies accessors for the fields but
 * keeps the getUid declared here.
 */
package com.dratavan.xchat_android_core.module_im.bean.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * 通知消息 附件
 *
 */
@Data
public class NotificationAttachment extends CustomAttachment {

    /**
     * Mapped to the JSON key "source" for both fastjson and Gson.
     */
    @JSONField(name = "source")
    @SerializedName("source")
    private UserInfo userInfo;

    /**
     * Top-level "uid" from the payload. It keeps 0 when the key is absent; getUid does not read
     * it.
     */
    private long uid;

    /**
     * Only the first entry of the "targets" array is kept.
     */
    private UserInfo targetUserInfo;

    private List<RoomMicroInfo> list;

    private MicroQueueInfo microQueueInfo;

    private RoomInfo roomInfo;

    private NotificationType eventType;

    public NotificationAttachment() {
        super();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data != null) {
            // A missing eventType is passed as -1, which typeOfValue maps to undefined. A value of
            // 312, for example, becomes ChatRoomInfoUpdated.
            eventType = NotificationType.typeOfValue(data.getInteger("eventType") != null ? data.getInteger("eventType") : -1);
            if (data.containsKey("uid")) {
                uid = data.getLong("uid");
            }
            try {
                String source = data.getString("source");
                // An absent source is parsed as "{}", which gives a UserInfo with default fields
                // instead of null. A parse failure is printed and leaves userInfo unchanged.
                if (source == null) {
                    source = "{}";
                }
                userInfo = new Gson().fromJson(source, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String targets = data.getString("targets");
                // An absent targets key is parsed as an empty array, which leaves targetUserInfo
                // null; parse failures here are silently ignored.
                if (targets == null) {
                    targets = "[]";
                }
                List<UserInfo> temp = new Gson().fromJson(targets,
                        new TypeToken<List<UserInfo>>() {
                        }.getType());
                if (!CollectionUtils2.isEmpty(temp)) {
                    targetUserInfo = temp.get(0);
                }
            } catch (Exception e) {
            }

            if (data.containsKey("notifyExt")) {
                String jsonStr = data.getString("notifyExt");
                if (!TextUtils.isEmpty(jsonStr)) {
                    // notifyExt becomes RoomInfo only for event 312. Every other type, undefined
                    // included, is decoded as MicroQueueInfo, and an empty string sets neither.
                    if (eventType == NotificationType.ChatRoomInfoUpdated) {
                        roomInfo = new Gson().fromJson(jsonStr, RoomInfo.class);
                    } else {
                        microQueueInfo = new Gson().fromJson(jsonStr, MicroQueueInfo.class);
                    }
                }
            }
        }
    }

    public static NotificationAttachment create(String jsonStr) {
        NotificationAttachment attachment = new NotificationAttachment();
        attachment.parseData(JSON.parseObject(jsonStr));
        return attachment;
    }

    public boolean isEnter() {
        return (eventType == NotificationType.ChatRoomMemberIn);
    }

    /**
     * Returns 0 when no target user was parsed.
     */
    public long getTargetUid() {
        return targetUserInfo != null ? targetUserInfo.getUid() : 0;
    }

    /**
     * Reads the source user's uid, not the uid field. Lombok generates no getter where one is
     * already declared.
     */
    public long getUid() {
        return userInfo != null ? userInfo.getUid() : 0;
    }

    /**
     * Falls back to the localized "unknown" string when there is no source user or its nick is
     * empty.
     */
    public String getNick() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getNick())
                ? userInfo.getNick()
                : BasicConfig.INSTANCE.getString(R.string.unknown);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("source", userInfo);
        // targets is written as a list holding the single target user. notifyExt is not packed.
        data.put("targets", targetUserInfo != null ? Collections.singletonList(targetUserInfo) : null);
        // Writes the numeric code so that parseData's typeOfValue restores the same constant.
        data.put("eventType", eventType.getValue());
        return data;
    }

    /**
     * Codes 0 to 10 are team events and 301 to 322 are chat room events. undefined (-1) is the
     * fallback for any other code.
     */
    public enum NotificationType {
        undefined(-1),
        InviteMember(0),
        KickMember(1),
        LeaveTeam(2),
        UpdateTeam(3),
        DismissTeam(4),
        PassTeamApply(5),
        TransferOwner(6),
        AddTeamManager(7),
        RemoveTeamManager(8),
        AcceptInvite(9),
        MuteTeamMember(10),
        ChatRoomMemberIn(301),              //成员进入聊天室
        ChatRoomMemberExit(302),            //成员离开聊天室
        ChatRoomMemberBlackAdd(303),        //将成员加入黑名单
        ChatRoomMemberBlackRemove(304),     //将成员移除黑名单
        ChatRoomMemberMuteAdd(305),         //将成员加入禁言列表
        ChatRoomMemberMuteRemove(306),      //将成员移除禁言列表
        ChatRoomManagerAdd(307),            //任命管理员
        ChatRoomManagerRemove(308),         //撤销管理员
        ChatRoomCommonAdd(309),             //成员被设为普通等级
        ChatRoomCommonRemove(310),          //成员被取消普通等级
        ChatRoomClose(311),                 //关闭聊天室
        ChatRoomInfoUpdated(312),           //更新聊天室信息
        ChatRoomMemberKicked(313),          //将成员踢出聊天室
        ChatRoomMemberTempMuteAdd(314),     //添加临时禁言
        ChatRoomMemberTempMuteRemove(315),  //解除临时禁言
        ChatRoomMyRoomRoleUpdated(316),     //我的聊天室等级发生变化
        ChatRoomQueueChange(317),           //聊天室排队队列变化
        ChatRoomRoomMuted(318),             //聊天室禁言中
        ChatRoomRoomDeMuted(319),           //聊天室恢复
        ChatRoomQueueBatchChange(320),      //聊天室队列批量变化
        ChatRoomRobotIn(321),               //机器人进入机器人group之后，会触发这个通知
        ChatRoomRobotOut(322);              //机器人退出机器人group之后，会触发这个通知

        private int value;

        private NotificationType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over all constants; an unlisted value such as 11 or 400 returns undefined.
         */
        public static NotificationType typeOfValue(int val) {
            for (NotificationType type : values()) {
                if (type.getValue() == val) {
                    return type;
                }
            }

            return undefined;
        }

        public int getValue() {
            return this.value;
        }
    }

}
