/*
 * Permission checks for the cached logged-in user, plus accessors for the current room and user
 * ids. Each allow method starts at false and ORs independent conditions: experience level against
 * a threshold from IInitialModel or a fixed value, fixed charm and online levels, and a minimum
 * noble level. Any single condition grants access. A null user or null level info skips those
 * tests, so a null user always yields false.
 */
package com.dratavan.xchat_android_core.module_im.utils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class UserCheckUtils {

    /**
     * 是否允许进行私聊（经验等级或贵族等级）
     */
    public static boolean allowPrivateChat() {
        // The threshold is read from the initial config model on every call, so a changed server
        // value takes effect at once.
        int privateCahtLevel = ModelHelper.getModel(IInitialModel.class).getPrivateCahtLevel();
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean allow = false;

        if (userInfo != null && userInfo.getUserLevelVo() != null) {
            if (userInfo.getUserLevelVo().experLevelSeq >= privateCahtLevel) {
                allow = true;
            }
        }
        // Noble level 1 is not enough for private chat; level 2 or higher is allowed even if the
        // experience level is below the threshold.
        if (userInfo!=null&&userInfo.getNobleInfo()!=null&&userInfo.getNobleInfo().getLevel()>1){
            allow =true;
        }

        return allow;
    }

    /**
     * 权限分为3个维度：1.经验等级 2.魅力等级 3.用户在线时长等级
     * 是否允许在大厅公屏聊天
     */
    public static boolean allowPublicChatHall() {
        int publicHallChatLevel = ModelHelper.getModel(IInitialModel.class).getPublicHallChatLevel();
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean allow = false;

        if (userInfo != null && userInfo.getUserLevelVo() != null) {
            if (userInfo.getUserLevelVo().experLevelSeq >= publicHallChatLevel) {
                allow = true;
            }

            // A user below the experience threshold is still allowed with charm level 3, e.g.
            // experLevelSeq 1 and charmLevelSeq 3 returns true.
            if (userInfo.getUserLevelVo().charmLevelSeq >= 3) {
                allow = true;
            }

            if (userInfo.getUserLevelVo().levelOnline >= 10) {
                allow = true;
            }
        }
        // Any noble level above 0 grants hall chat, a lower bar than private chat and image
        // sending, which need level 2.
        if (userInfo!=null&&userInfo.getNobleInfo()!=null&&userInfo.getNobleInfo().getLevel()>0){
            allow =true;
        }


        return allow;
    }


    /**
     * 权限分为3个维度：1.经验等级 2.魅力等级 3.用户在线时长等级
     * 是否允许在房间发送图片消息
     */
    public static boolean allowRoomSendImg() {
        int roomSendImgLevel = ModelHelper.getModel(IInitialModel.class).getRoomSendImgLevel();
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean allow = false;

        if (userInfo != null && userInfo.getUserLevelVo() != null) {
            if (userInfo.getUserLevelVo().experLevelSeq >= roomSendImgLevel) {
                allow = true;
            }

            // Image sending needs charm 5, higher than the charm 3 for hall chat, while the online
            // level bar stays at 10.
            if (userInfo.getUserLevelVo().charmLevelSeq >= 5) {
                allow = true;
            }

            if (userInfo.getUserLevelVo().levelOnline >= 10) {
                allow = true;
            }
        }

        if (userInfo!=null&&userInfo.getNobleInfo()!=null&&userInfo.getNobleInfo().getLevel()>1){
            allow =true;
        }

        return allow;
    }


    /**
     * 权限分为3个维度：1.经验等级 2.魅力等级 3.用户在线时长等级
     * 是否允许发送语音特效
     */
    public static boolean allowRoomSendVoiceEffect() {
        // Unlike the other checks, all thresholds here are fixed in code: 10 for experience, charm
        // and online levels, and noble level 2.
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean allow = false;

        if (userInfo != null && userInfo.getUserLevelVo() != null) {
            if (userInfo.getUserLevelVo().experLevelSeq >= 10) {
                allow = true;
            }

            if (userInfo.getUserLevelVo().charmLevelSeq >= 10) {
                allow = true;
            }

            if (userInfo.getUserLevelVo().levelOnline >= 10) {
                allow = true;
            }
        }

        if (userInfo!=null&&userInfo.getNobleInfo()!=null&&userInfo.getNobleInfo().getLevel()>=2){
            allow =true;
        }

        return allow;
    }

    /**
     * 获取当前房间id
     */
    public static long getCurrentRoomId() {
        // 0 stands for no current room; the room info is fetched twice, so a room cleared between
        // the calls could still reach getRoomId.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return 0;
        }
        return AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
    }

    /**
     * 获取当前房主UID
     */
    public static long getCurrentRoomUid() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return 0;
        }
        return AvRoomDataManager.get().getCurrentRoomInfo().getUid();
    }

    /**
     * 获取当前登录用户的信息
     */
    public static UserInfo getUserInfo() {
        return  ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
    }

    /**
     * 获取当前登录uid
     */
    public static long getUserUid() {
        // The uid comes from the auth model, not from the cached UserInfo returned by getUserInfo.
        return  ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }
}
