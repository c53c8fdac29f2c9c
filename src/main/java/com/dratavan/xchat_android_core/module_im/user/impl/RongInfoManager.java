/*
 * Connects the app's user and team models to the RongIM SDK's user and group caches. The providers
 * registered by init answer SDK lookups with null and start an asynchronous fetch. On success the
 * result is written back through the SDK refresh calls, and fetches by id also stamp the fetch
 * time in timeCache. The getters read the SDK cache synchronously, and the two group getters also
 * refetch when a stamp is missing or at least five minutes old. Full UserInfo objects are stored
 * as JSON in the SDK record's extra field so that getUserInfo can rebuild them.
 */
package com.dratavan.xchat_android_core.module_im.user.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.module_im.user.InfoManager;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.user.bean.RongUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imkit.cache.RongCache;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;

public class RongInfoManager extends InfoManager {

    /**
     * Lazily built by get(). It is volatile so that the double-checked null test in get() never
     * sees a partly constructed object.
     */
    private static volatile RongInfoManager instance;
    /**
     * Fetch times in epoch milliseconds, keyed by user id or group id in one cache created with
     * capacity 256. Only the group getters read it, comparing each stamp's age with cacheTime,
     * which is 5 * 60 * 1000 = 300000 ms.
     */
    public RongCache<String, Long> timeCache;
    //缓存时间
    private long cacheTime = 5 * 60 * 1000;

    /**
     * Public as well as used by get(), so direct construction yields a separate instance with its
     * own timeCache. uninit is called on the SDK's RongUserInfoManager before init can register
     * any provider.
     */
    public RongInfoManager() {
        timeCache = new RongCache<>(256);
        RongUserInfoManager.getInstance().uninit();
    }

    /**
     * isRefresh true only refreshes the SDK cache entry for the current user, while false installs
     * the user as the SDK's current user through setUserInfo. Errors are dropped, so a failed load
     * changes nothing.
     */
    private void findCurrentUserInfo(final boolean isRefresh) {
        getCurrentUserInfo().subscribe(new SingleObserver<UserInfo>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (isRefresh) {
                    refreshUserInfoCache(userInfo);
                } else {
                    setUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * The stamp is written only on success, so after a failed fetch the id stays unstamped and the
     * next group getter call fetches again.
     */
    private void findTeamInfoById(final String id) {
        getTeamInfo(id).subscribe(new SingleObserver<TeamInfo>() {
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TeamInfo teamInfo) {
                if (timeCache != null) {
                    timeCache.put(id, System.currentTimeMillis());
                }
                refreshTeamInfoCache(teamInfo);
            }
        });
    }

    private void findUserInfoById(final String targetId) {
        getUserInfoById(targetId).subscribe(new SingleObserver<UserInfo>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (timeCache != null) {
                    timeCache.put(targetId, System.currentTimeMillis());
                }
                // The argument's static type is RongUserInfo, so the RongUserInfo overload of
                // refreshUserInfoCache runs, not the UserInfo one.
                RongUserInfo rongUserInfo = new RongUserInfo(userInfo);
                refreshUserInfoCache(rongUserInfo);
            }
        });
    }

    public static RongInfoManager get() {
        if (instance == null) {
            synchronized (RongInfoManager.class) {
                if (instance == null) instance = new RongInfoManager();
            }
        }

        return instance;
    }

    private void refreshGroupUserInfoCache(String groupId, UserInfo info) {
        if (info == null) return;
        GroupUserInfo groupUserInfo = new GroupUserInfo(groupId, info.getImId(), info.getNick());
        RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
    }

    /**
     * 刷新用户缓存
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null) return;
        io.rong.imlib.model.UserInfo userInfoRC = new io.rong.imlib.model.UserInfo(userInfo.getImId(),
                userInfo.getNick(),
                userInfo.getAvatar() == null ? null : Uri.parse(userInfo.getAvatar()));

        // The whole UserInfo is serialised into extra, and getUserInfo(String) parses it back into
        // a UserInfo.
        userInfoRC.setExtra(new Gson().toJson(userInfo));

        RongIM.getInstance().refreshUserInfoCache(userInfoRC);

    }

    /**
     * Refreshes through the singleton from get(), not necessarily through this instance.
     */
    public void setUserCache(UserInfo userInfo) {
        RongUserInfo rongUserInfo = new RongUserInfo(userInfo);
        get().refreshUserInfoCache(rongUserInfo);
    }

    /**
     * 刷新用户缓存
     */
    public void refreshUserInfoCache(RongUserInfo userInfo) {
        if (userInfo == null) return;
        io.rong.imlib.model.UserInfo userInfoRC = new io.rong.imlib.model.UserInfo(
                userInfo.getImId(),
                userInfo.getNick(),
                Uri.parse(userInfo.getAvatar()));

        userInfoRC.setExtra(new Gson().toJson(userInfo));

        RongIM.getInstance().refreshUserInfoCache(userInfoRC);
    }

    /**
     * 刷新当前群聊信息
     */
    private void refreshTeamInfoCache(TeamInfo teamInfo) {
        if (teamInfo == null) return;
        Group group = new Group(teamInfo.getTid(), teamInfo.getName(),
                teamInfo.getIcon() == null ? null : Uri.parse(teamInfo.getIcon()));
        RongIM.getInstance().refreshGroupInfoCache(group);
    }

    /**
     * 一些初始化需要设置自定义的一些Provider
     */
    private void setGroupInfoProvider() {
        // Returning null gives the SDK no group right away. findTeamInfoById fills the cache later
        // through refreshGroupInfoCache.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String tid) {
                findTeamInfoById(tid);
                return null;
            }
        }, true);
    }

    private void setGroupUserInfoProvider() {
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {

            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {

                // Answers null and starts no fetch, so this provider supplies no group member
                // data.
                return null;
            }
        }, true);

    }

    /**
     * The current user fetch starts first but completes asynchronously, so its result may arrive
     * after the providers are registered.
     */
    private void setProvider() {
        findCurrentUserInfo(false);
        setUserInfoProvider();
        setGroupInfoProvider();
        setGroupUserInfoProvider();
    }

    private void setUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String s) {
                findUserInfoById(s);
                return null;
            }
        }, true);
    }

    @Override
    public void clear() {
        // Clears only the fetch stamps, not the SDK caches. Afterwards the next group getter call
        // for each cached group finds no stamp and fetches again.
        timeCache.clear();
    }

    @Override
    public String getGroupPortraitUri(String groupId) {

        Uri portraitUri = null;

        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        if (group == null) {
            return null;
        }

        // Refetch rule: with a stamp at time t, a call at t + 299999 ms reuses the cache and a
        // call at t + 300000 ms fetches. With no stamp it always fetches. A group absent from the
        // SDK cache has already returned null above and triggers no fetch.
        if (timeCache != null && timeCache.get(groupId) != null) {
            long cache = timeCache.get(groupId);
            if ((System.currentTimeMillis() - cache) >= cacheTime) {
                findTeamInfoById(groupId);
            }
        } else if (timeCache != null && timeCache.get(groupId) == null) {
            findTeamInfoById(groupId);
        }

        // The fetch result arrives asynchronously, so this read can still see the old values.
        // Refreshed values show up on a later call.
        Group groupRefresh = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        portraitUri = groupRefresh.getPortraitUri();

        return portraitUri != null ? String.valueOf(portraitUri) : null;
    }

    @Override
    public String getGroupTitle(String targetId) {

        // Returns an empty string, not null, when the group is not in the SDK cache. The refetch
        // rule is the same as in getGroupPortraitUri.
        String name = "";
        Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);

        if (groupInfo == null) {
            return name;
        }

        if (timeCache != null && timeCache.get(targetId) != null) {
            long cache = timeCache.get(targetId);
            if ((System.currentTimeMillis() - cache) >= cacheTime) {
                findTeamInfoById(targetId);
            }
        } else if (timeCache != null && timeCache.get(targetId) == null) {
            findTeamInfoById(targetId);
        }

        Group groupRefresh = RongUserInfoManager.getInstance().getGroupInfo(targetId);
        name = groupRefresh.getName();

        return name;
    }

    @Override
    public synchronized String getPortraitUri(String targetId) {

        Uri portraitUri = null;
        // Reads the SDK cache and starts no fetch itself. It returns null when either the user or
        // the portrait is missing.
        io.rong.imlib.model.UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);

        if (userInfo == null || userInfo.getPortraitUri() == null) {
            return null;
        }

        portraitUri = userInfo.getPortraitUri();

        return String.valueOf(portraitUri);
    }

    /**
     * 获取用户名
     */
    @Override
    public synchronized String getTitle(String targetId) {

        String name;
        io.rong.imlib.model.UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);

        // Falls back to the raw id as the display name, e.g. getTitle("123") returns "123" when
        // that user is not cached.
        if (userInfo == null) {
            name = targetId;
        } else {
            name = userInfo.getName();
        }

        return name;
    }

    @Override
    public UserInfo getUserInfo(String userId) {

        if(TextUtils.isEmpty(userId)){
            return null;
        }

        io.rong.imlib.model.UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (userInfo == null) {
            return null;
        }
        // Rebuilds the app UserInfo from the JSON extra written by refreshUserInfoCache or
        // setUserInfo. An empty extra, or JSON that fails to parse, yields null.
        String extra = userInfo.getExtra();
        if (TextUtils.isEmpty(extra)) {
            return null;
        } else {
            try {
                return new Gson().fromJson(extra, UserInfo.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void init() {
        setProvider();
    }

    @Override
    public void refreshCurrentInfo(boolean isRefresh) {
        // The flag is inverted: refreshCurrentInfo(true) calls findCurrentUserInfo(false), which
        // sets the SDK's current user, while refreshCurrentInfo(false) only refreshes that user's
        // cache entry.
        findCurrentUserInfo(!isRefresh);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        io.rong.imlib.model.UserInfo userInfoRC = new io.rong.imlib.model.UserInfo(userInfo.getImId(),
                userInfo.getNick(),
                userInfo.getAvatar() == null ? null : Uri.parse(userInfo.getAvatar()));

        userInfoRC.setExtra(new Gson().toJson(userInfo));
        RongIM.getInstance().setCurrentUserInfo(userInfoRC);
        // Each time the current user is set, this also turns on the SDK option to attach user info
        // to messages.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }
}
