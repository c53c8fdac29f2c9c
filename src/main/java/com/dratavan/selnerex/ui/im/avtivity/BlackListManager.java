/*
 * Client for the server's blacklist endpoints, plus an in-memory list of blocked uids. One lazily
 * created instance builds the API through RxNet, and every request sends the current uid and auth
 * ticket read from IAuthModel at call time. Loading the list replaces the cache, while blockUser
 * and unblockUser add or drop a uid once the server reports success. addToBlackList and
 * removeFromBlackList wrap those two and also notify NIM contact observers. Writers and readers of
 * the cache lock the same list, and readers get a copy.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BlackListManager {

    /**
     * Created on the first getInstance call.
     */
    private static BlackListManager instance;

    private final BlackListApi api;

    /** Accounts (uids) on the current user's blacklist, as last loaded, blocked or unblocked here. */
    private final List<String> blackAccounts = new ArrayList<>();

    private BlackListManager() {
        // The API proxy is built once and reused for every request.
        api = RxNet.create(BlackListApi.class);
    }

    public static BlackListManager getInstance() {
        if (instance == null) {
            synchronized (BlackListManager.class) {
                // The second check covers two threads that both saw null before either took the
                // lock.
                if (instance == null) {
                    instance = new BlackListManager();
                }
            }
        }
        return instance;
    }

    public Single<List<UserInfo>> getBlackList(String currentUid) {
        // createT returns a new empty list each time handleCommon asks for one.
        return api.getBlackUserList(currentUid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleCommon(new RxHelper.NullHandle<List<UserInfo>>() {
                    @Override
                    public List<UserInfo> createT() {
                        return new ArrayList<>();
                    }
                }))
                .doOnSuccess(users -> {
                    // The clear and refill happen under one lock so readers never see a
                    // half-filled list. The server's list overwrites any earlier local changes.
                    synchronized (blackAccounts) {
                        blackAccounts.clear();
                        for (UserInfo user : users) {
                            blackAccounts.add(String.valueOf(user.getUid()));
                        }
                    }
                });
    }

    /**
     * The accounts on the current user's blacklist, as this manager last loaded or changed them.
     */
    public List<String> getBlackList() {
        synchronized (blackAccounts) {
            // Callers get a copy, so they can iterate or change it without holding the lock or
            // altering the cache.
            return new ArrayList<>(blackAccounts);
        }
    }

    /**
     * Whether account is on the current user's blacklist, as this manager last loaded or changed it.
     */
    public boolean isInBlackList(String account) {
        // Compares strings, so account must match String.valueOf(uid) exactly, e.g. "1234".
        return getBlackList().contains(account);
    }

    /**
     * Blocks account (blockUser) and, once blocked, tells the NIM contact observers, which refresh
     * the chat screens' block tips.
     */
    public Single<Boolean> addToBlackList(String account) {
        return blockUser(account).doOnSuccess(blocked -> {
            // False results and errors send no notification.
            if (blocked) {
                NimUIKit.getContactChangedObservable().notifyAddToBlackList(Collections.singletonList(account));
            }
        });
    }

    /**
     * Unblocks account (unblockUser) and, once unblocked, tells the NIM contact observers.
     */
    public Single<Boolean> removeFromBlackList(String account) {
        return unblockUser(account).doOnSuccess(unblocked -> {
            if (unblocked) {
                NimUIKit.getContactChangedObservable().notifyRemoveFromBlackList(Collections.singletonList(account));
            }
        });
    }

    public Single<Boolean> isBlackUser(String uid) {
        // Asks the server each time; the answer is not written to the cached list.
        return api.isBlackUser(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), uid, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleCommon());
    }

    public Single<Boolean> blockUser(String uid) {
        // Type 0 here and type 1 in unblockUser are all that tell the two requests apart.
        return api.blackUser(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), uid, 0, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchAndExce())
                .map(new Function<ServiceResult<String>, Boolean>() {
                    @Override
                    public Boolean apply(ServiceResult<String> stringServiceResult) throws Exception {
                        // A null or unsuccessful result maps to false rather than an error.
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return true;
                        }
                        return false;
                    }
                })
                .doOnSuccess(blocked -> {
                    if (blocked) {
                        synchronized (blackAccounts) {
                            // The contains check keeps the cache free of duplicates when the same
                            // uid is blocked twice.
                            if (!blackAccounts.contains(uid)) {
                                blackAccounts.add(uid);
                            }
                        }
                    }
                });
    }

    public Single<Boolean> unblockUser(String uid) {
        return api.blackUser(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), uid, 1, ModelHelper.getModel(IAuthModel.class).getTicket())
                .compose(RxHelper.handleSchAndExce())
                .map(new Function<ServiceResult<String>, Boolean>() {
                    @Override
                    public Boolean apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult != null && stringServiceResult.isSuccess()) {
                            return true;
                        }
                        return false;
                    }
                })
                .doOnSuccess(unblocked -> {
                    if (unblocked) {
                        synchronized (blackAccounts) {
                            // uid is a String, so this removes the first equal entry and does
                            // nothing if the uid is absent.
                            blackAccounts.remove(uid);
                        }
                    }
                });
    }

    /**
     * Every parameter is sent as a query string, including on the POST calls.
     */
    private interface BlackListApi {
        @GET("user/getBlackUserList")
        Single<ServiceResult<List<UserInfo>>> getBlackUserList(@Query("uid") String uid, @Query("ticket") String ticket);

        @POST("user/blackUser")
        Single<ServiceResult<String>> blackUser(@Query("uid") String uid, @Query("blackUid") String blackUid, @Query("type") int type, @Query("ticket") String ticket);

        @POST("user/isBlackUser")
        Single<ServiceResult<Boolean>> isBlackUser(@Query("uid") String currentUid, @Query("blackUid") String targetUid, @Query("ticket") String ticket);
    }
}
