/*
 * Decides whether the logged-in user may use certain chat features. Thresholds come from the
 * initial config model, and levels come from the cached login user. Each of the three level checks
 * passes either on noble level or on any one of experience, charm or online level reaching its
 * threshold. Each returns false when there is no cached user. canPlaySoundEffect applies the
 * general chat level check, then checks the room's mic and mute state, and shows a toast for the
 * first condition that fails.
 */
package com.dratavan.selnerex.utils;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class ChatPermissionUtils {


    public static long getCurrentUid(){
        return ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }

    public static boolean canSendPublicHallChat() {
        int publicHallChatLevel = ModelHelper.getModel(IInitialModel.class).getPublicHallChatLevel();
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean levelQualified = false;
        if (null != cacheLoginUserInfo && null != cacheLoginUserInfo.getUserLevelVo()) {
            // Each ternary keeps the value true once it is set, so the three lines act as an OR.
            // The user qualifies with experience at the configured level, charm level 3, or online
            // level 10.
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().experLevelSeq >= publicHallChatLevel;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().charmLevelSeq >= 3;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().levelOnline >= 10;
        }
        // && binds tighter than ||, so this reads as (noble level above 0) || levelQualified. A
        // null user or missing noble info falls back to the level result.
        return null != cacheLoginUserInfo && null != cacheLoginUserInfo.getNobleInfo() && cacheLoginUserInfo.getNobleInfo().getLevel() > 0 || levelQualified;
    }

    /**
     * 校验房间中图片消息的发送权限
     *
     * @return true -- 能发图片消息
     */
    public static boolean canSendRoomImage() {
        int roomSendImgLevel = ModelHelper.getModel(IInitialModel.class).getRoomSendImgLevel();

        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean levelQualified = false;
        if (null != cacheLoginUserInfo && null != cacheLoginUserInfo.getUserLevelVo()) {
            // This follows the same rule as the public hall check, but uses the configured image
            // level, charm level 5, and a noble level above 1.
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().experLevelSeq >= roomSendImgLevel;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().charmLevelSeq >= 5;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().levelOnline >= 10;
        }
        return null != cacheLoginUserInfo && null != cacheLoginUserInfo.getNobleInfo() && cacheLoginUserInfo.getNobleInfo().getLevel() > 1 || levelQualified;
    }

    public static boolean isChatLevelQualified() {
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        boolean levelQualified = false;
        if (null != cacheLoginUserInfo && null != cacheLoginUserInfo.getUserLevelVo()) {
            // The thresholds are fixed at 10 for all three levels; otherwise a noble level of 2 or
            // higher qualifies.
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().experLevelSeq >= 10;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().charmLevelSeq >= 10;
            levelQualified = levelQualified ? levelQualified : cacheLoginUserInfo.getUserLevelVo().levelOnline >= 10;
        }
        return null != cacheLoginUserInfo && null != cacheLoginUserInfo.getNobleInfo() && cacheLoginUserInfo.getNobleInfo().getLevel() >= 2 || levelQualified;
    }


    /**
     * The checks run in order: chat level, then being on a mic seat, then the RTC engine mute
     * flag, then the mic seat's own mute flag. Only the first failure shows a toast.
     */
    public static boolean canPlaySoundEffect() {

        //判断等级是否达到要求
        if (!isChatLevelQualified()) {
            ToastUtils.show(BasicConfig.INSTANCE.getString(R.string.sound_effect_level_lack));
            return false;
        }

        // 判断自己是否在麦上
        if (!AvRoomDataManager.get().isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
            ToastUtils.show(BasicConfig.INSTANCE.getString(R.string.sound_effect_need_on_mic));
            return false;
        }

        // 判断自己的静音状态
        if (RtcEngineManager.get().isMute) {
            ToastUtils.show(BasicConfig.INSTANCE.getString(R.string.sound_effect_mute_true));
            return false;
        }

        // 判断自己的麦位的静音状态
        RoomMicroInfo roomQueueMemberInfoByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
        // If the current uid has no queue entry, it is treated like a muted seat and shows the
        // same mute toast.
        if (null != roomQueueMemberInfoByAccount && !roomQueueMemberInfoByAccount.isMicMute()) {
            return true;
        } else {
            ToastUtils.show(BasicConfig.INSTANCE.getString(R.string.sound_effect_mute_true));
            return false;
        }
    }

}
