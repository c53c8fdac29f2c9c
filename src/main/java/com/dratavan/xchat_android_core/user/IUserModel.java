package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.z;

import java.util.List;

/**
 * User profile, photo, pay password and gift wall operations; methods returning z deliver their
 * result or failure through the stream, while the void methods return neither.
 */
public interface IUserModel extends IModel {

    UserInfo getCacheLoginUserInfo();

    z<UserInfo> getUserInfoFromServer(long uid);

    z<UserInfo> getUserInfo(long uid);

    z<UserInfo> getUserInfo(long uid, boolean refresh);

    z<UserInfo> getCurrentUserInfo();

    z<UserInfo> updateCurrentUserInfo();

    void onlyUpdateLoginUserInfoCache();

    z<UserInfo> searchUserInfo(String searchStr, int page, int pageNum);

    /**
     * Returns nothing; use the overload that takes userDesc to observe the outcome.
     */
    void requestCompleteUserInfo(UserInfo userInfo, String birth, String avatarUrl, String city);

    z<UserInfo> requestCompleteUserInfo(UserInfo userInfo, String birth, String avatarUrl, String city, String userDesc);

    z<String> getShareCode();

    z<UserInfo> requestUpdateUserInfo(UserInfo userInfo);

    z<UserInfo> requestAddPhoto(String avatarUrl);

    z<UserInfo> requestDeletePhoto(long userId);

    boolean isMyseft(long uid);

    z<ServiceResult<List<NewUserInfo>>> getNerUserList(int scale, int page);

    z<List<UserInfo>> loadUserInfoByUidsByPb(List<Long> acceptUids);

    z<List<UserGameInfo>>getGameWeek(long uid);

    z<String> setPayPwd(String userPwd);

    z<String> resetPayPwd(String userPwd, String smsCode);

    z<String> useOrDelete(long id, int status);

    z<List<GiftWallInfo>> requestUserGiftWall(long uid, int page);
}
