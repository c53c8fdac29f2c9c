/*
 * Declares the contract for a source of user and group display info and supplies three shared
 * fetchers: the current user, a team by tid, or a user by id, each loaded from a model looked up
 * through ModelHelper. The two user fetchers subscribe on the IO scheduler and deliver on the
 * Android main thread. Subclasses implement the synchronous lookups, caching and setup declared as
 * abstract methods.
 */
package com.dratavan.xchat_android_core.module_im.user;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class InfoManager {

    public Single<UserInfo> getCurrentUserInfo() {
        return ModelHelper
                .getModel(IUserModel.class)
                .getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<TeamInfo> getTeamInfo(String tid) {
        return ModelHelper.getModel(ITeamModel.class)
                .getTeamInfo(tid)
                .compose(RxHelper.<TeamInfo>handleSchedulers());
    }

    /**
     * uid must be a decimal long. Long.valueOf runs when this method is called, not on
     * subscription, so a null or non-numeric id throws NumberFormatException to the caller instead
     * of failing the Single.
     */
    public Single<UserInfo> getUserInfoById(String uid) {
        return ModelHelper.getModel(IUserModel.class)
                .getUserInfo(Long.valueOf(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public abstract void clear();

    public abstract String getGroupPortraitUri(String groupId);

    public abstract String getGroupTitle(String targetId);

    public abstract String getPortraitUri(String targetId);

    public abstract String getTitle(String targetId);

    public abstract UserInfo getUserInfo(String userId);

    public abstract void init();

    public abstract void refreshCurrentInfo(boolean isRefresh);

    public abstract void setUserInfo(UserInfo userInfo);


}
