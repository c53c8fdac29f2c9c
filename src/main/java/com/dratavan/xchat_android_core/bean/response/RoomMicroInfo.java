/*
 * One seat in a room: its position, lock and mute flags, seat type, expiry time and the member
 * sitting on it, with Lombok generating the accessors. The helper methods compare the flags
 * against the constants equal to 1, and treat a seat with no member or no user info as empty.
 */
package com.dratavan.xchat_android_core.bean.response;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmDetailBean;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomMicroInfo implements Serializable {
    public static final int MIC_STATE_LOCK_OFF = 0;
    public static final int MIC_STATE_LOCK_ON = 1;
    public static final int MIC_MUTE_OFF = 0;
    public static final int MIC_MUTE_ON = 1;

    private static final int MIC_TYPE_OWNER = 1;
    private static final int MIC_TYPE_NORMAL = 2;
    private static final int MIC_TYPE_RICHER = 3;

    @Data
    public static class Member implements Serializable {

        public static final int ROLE_OWNER = 1;//房主
        public static final int ROLE_MANAGER = 2;//管理
        public static final int ROLE_MEMBER = 3;//普通用户

        /**
         * Gson reads this field from the JSON key "userinfo", not "userInfo".
         */
        @SerializedName(value = "userinfo")
        private UserInfo userInfo;
        private int role;   //[1,房主,2:管理员,3:普通用户]
        private RoomCharmDetailBean roomCharmDetailBean;

        public boolean isOwner() {
            return role == ROLE_OWNER;
        }
    }

    private int position;
    /**
     * 0:普通状态 1:锁麦状态
     */
    private int posiStat;
    /**
     * 0:普通状态 1:禁麦状态
     */
    private int micStat;
    /**
     * 麦位身份
     */
    private int micType;

    private long expireTime;
    /**
     * 麦位用户信息
     */
    private Member chatroomMember;
    public int groupType;

    /**
     * A seat that has a member but no userInfo still counts as empty.
     */
    public boolean isEmptySeat(){
        return chatroomMember == null || chatroomMember.getUserInfo() == null;
    }

    public boolean isMicLock() {
        return posiStat == MIC_STATE_LOCK_ON;
    }

    public boolean isMicMute() {
        return micStat == MIC_MUTE_ON;
    }
}
