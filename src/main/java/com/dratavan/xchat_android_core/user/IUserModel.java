/*
 * Declares the user model's operations: cached and server lookups of user info, profile completion
 * and updates, photo changes, pay password setup, and list queries for new users, game weeks and
 * gift walls.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * User profile, photo, pay password and gift wall operations; methods returning Single deliver their
 * result or failure through the stream, while the void methods return neither.
 */
public interface IUserModel extends IModel {

    /**
     * Returns synchronously, without a Single, unlike the server lookups below.
     */
    UserInfo getCacheLoginUserInfo();

    Single<UserInfo> getUserInfoFromServer(long uid);

    Single<UserInfo> getUserInfo(long uid);

    Single<UserInfo> getUserInfo(long uid, boolean refresh);

    Single<UserInfo> getCurrentUserInfo();

    Single<UserInfo> updateCurrentUserInfo();

    void onlyUpdateLoginUserInfoCache();

    Single<UserInfo> searchUserInfo(String searchStr, int page, int pageNum);

    /**
     * This overload without userDesc returns nothing; the five-argument form below also takes
     * userDesc and returns the resulting UserInfo in a Single.
     */
    void requestCompleteUserInfo(UserInfo userInfo, String birth, String avatarUrl, String city);

    Single<UserInfo> requestCompleteUserInfo(UserInfo userInfo, String birth, String avatarUrl, String city, String userDesc);

    Single<String> getShareCode();

    Single<UserInfo> requestUpdateUserInfo(UserInfo userInfo);

    Single<UserInfo> requestAddPhoto(String avatarUrl);

    Single<UserInfo> requestDeletePhoto(long userId);

    boolean isMyseft(long uid);

    Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int scale, int page);

    /**
     * Takes a list of uids and answers with a list of UserInfo in a single Single.
     */
    Single<List<UserInfo>> loadUserInfoByUidsByPb(List<Long> acceptUids);

    Single<List<UserGameInfo>>getGameWeek(long uid);

    /**
     * setPayPwd, resetPayPwd and useOrDelete each report their outcome as a String in a Single;
     * resetPayPwd also takes an SMS code.
     */
    Single<String> setPayPwd(String userPwd);

    Single<String> resetPayPwd(String userPwd, String smsCode);

    Single<String> useOrDelete(long id, int status);

    Single<List<GiftWallInfo>> requestUserGiftWall(long uid, int page);
}
