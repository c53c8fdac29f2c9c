/*
 * Declares the contract for app start-up configuration: fetching and caching the init payload, and
 * reading values taken from it such as chat level limits, room settings, phone-binding switches
 * and the splash screen.
 */
package com.dratavan.xchat_android_core.initial;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * 初始化信息model
 */

public interface IInitialModel extends IModel {

    Single<BoxInfo> getBoxInfo();

    InitInfo getCacheInitInfo();

    String getPublicChatHallUid();

    List<String> getRoomGameList();

    long getRoomHeartBeatInterval();

    int getRoomSendImgLevel();

    int getPublicHallChatLevel();

    int getPrivateCahtLevel();

    long getPkDefaultDuration();

    boolean isPhoneBindSwitch();

    /**
     * forceReFetch asks for a new request even after an earlier one has succeeded.
     */
    Single<InitInfo> init(boolean forceReFetch);

    Single<InitInfo> loadInitInfo();

    boolean isSignMissionBindPhoneSwitch();

    SplashComponent getLocalSplashVo();
}
