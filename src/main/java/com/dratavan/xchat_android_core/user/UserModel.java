/*
 * Holds the logged-in user's profile in memory and fetches any user's profile from a protobuf HTTP
 * endpoint, storing fetched profiles in the shared expiring LRU cache and in RongInfoManager's
 * user cache. The constructor registers with EventBus. A login event starts the onLogin fetch, a
 * logout event clears the state, and level-up events trigger a refresh of the current user.
 * Profile edits (update, complete, add or delete photo) post to the server and then re-fetch the
 * profile through the same protobuf endpoint, which refreshes currentUserInfo. Most methods return
 * RxJava Singles that do nothing until subscribed. onLogin, onlyUpdateLoginUserInfoCache, the
 * level-up handlers and the void requestCompleteUserInfo overload subscribe themselves.
 */
package com.dratavan.xchat_android_core.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.GiftWallListResult;
import com.dratavan.xchat_android_core.bean.response.result.UserListResult;
import com.dratavan.xchat_android_core.bean.response.result.UserResult;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.user.impl.RongInfoManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishErrorEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.LruCacheWithExpireTime;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p> 用户相关数据模块 </p>
 */
public final class UserModel extends BaseModel implements IUserModel {
    private static final String TAG = UserModel.class.getSimpleName();

    //记住用户登录信息
    private volatile UserInfo currentUserInfo = null;

    /**
     * Retrofit proxy for the private Api interface, built by RxNet; every network call in this
     * class goes through it.
     */
    private final Api api = RxNet.create(Api.class);

    public UserModel() {
        EventBus.getDefault().register(this);
    }

    /**
     * The instance registered for IUserModel, so static callers share its state.
     */
    public static UserModel get() {
        // The cast throws ClassCastException if ModelHelper returns a different IUserModel
        // implementation.
        return (UserModel) ModelHelper.getModel(IUserModel.class);
    }

    /**
     * matches() requires the whole string to be digits, so "678" passes and "room_1" fails. There
     * is no length or range check, and a null argument throws NullPointerException from matcher().
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * The annotation silences lint about the ignored Disposable returned by the fire-and-forget
     * logout().subscribe() calls inside.
     */
    @SuppressLint("CheckResult")
    private void onLogin(long uid) {
        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                .setUid(uid)
                .build();
        // Profile fetch after login. The flatMap turns the raw response into one of three
        // outcomes: a valid complete profile, an incomplete profile (missing nick or avatar) that
        // needs completion, or an invalid response.
        api.requestUserInfoFormPb(PbRequestBody.create(req))
                .compose(RxHelper.<PbCommon.PbHttpBizResp>handleSchedulers())
                .flatMap(new Function<PbCommon.PbHttpBizResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                        // A response counts as valid only with code 200 and non-null data.
                        // Anything else falls to the else branch, which treats it like an
                        // unparseable profile.
                        if (pbHttpBizResp != null && pbHttpBizResp.getCode() == 200 && pbHttpBizResp.getData() != null) {
                            // parseFrom throws on malformed bytes. That exception ends the chain
                            // in onError, skipping both the logout and the LoginFinishErrorEvent
                            // that the explicit branches perform.
                            UserInfo userInfo = UserInfo.BuildUserInfo(PbHttpResp.PbUserVoResp.parseFrom(pbHttpBizResp.getData()));
                            // A null profile with no earlier profile in memory forces a logout,
                            // because the app would otherwise be logged in with nothing to show.
                            // If a previous profile exists, it is kept and only the error event is
                            // posted.
                            if (userInfo == null) {
                                //断言判空
                                if (currentUserInfo == null) {
                                    ModelHelper.getModel(IAuthModel.class).logout().subscribe();
                                }
                                EventBus.getDefault().post(new LoginFinishErrorEvent("Invalid userInfo"));
                                return Single.error(new Throwable("Invalid userInfo"));
                            }

                            // An incomplete profile still counts as a finished login, but
                            // returning an error keeps it out of currentUserInfo and out of both
                            // caches, and onSuccess's events are not posted. NeedCompleteInfoEvent
                            // tells the UI to collect the nick and avatar, which are then sent via
                            // requestCompleteUserInfo.
                            if (TextUtils.isEmpty(userInfo.getRealNick()) || TextUtils.isEmpty(userInfo.getAvatar())) {
                                EventBus.getDefault().post(new LoginFinishEvent());
                                EventBus.getDefault().post(new NeedCompleteInfoEvent());
                                return Single.error(new Throwable("need nick and avatar"));
                            }
                            // LoginFinishEvent is posted before onSuccess assigns currentUserInfo,
                            // so its subscribers cannot rely on getCacheLoginUserInfo() being set
                            // yet.
                            EventBus.getDefault().post(new LoginFinishEvent());
                            // Cached under the uid as a string, the same key format getUserInfo
                            // reads with.
                            LruCacheWithExpireTime.getInstance().put(String.valueOf(userInfo.getUid()), userInfo);
                            RongInfoManager.get().setUserCache(userInfo);
                            return Single.just(userInfo);
                        } else {
                            //断言判空
                            if (currentUserInfo == null) {
                                ModelHelper.getModel(IAuthModel.class).logout().subscribe();
                            }
                            EventBus.getDefault().post(new LoginFinishErrorEvent("Invalid userInfo"));
                            return Single.error(new Throwable("Invalid userInfo"));
                        }
                    }
                })
                .subscribe(new SingleObserver<UserInfo>() {
                    // The Disposable is not stored, so this login fetch cannot be cancelled once
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {
                       
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The field is assigned before the events are posted, so
                        // LoadLoginUserInfoEvent and LoginUserInfoUpdateEvent listeners can read
                        // the new profile through getCacheLoginUserInfo().
                        currentUserInfo = userInfo;
                        //设置用户信息
                        IIMManager.getInstance().getInfoManager().setUserInfo(userInfo);
                        //发送更新登录用户相关本地逻辑
                        EventBus.getDefault().post(new LoadLoginUserInfoEvent());
                        //发送用户信息变化通知
                        EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure ends here and is only logged, including the deliberate
                        // "Invalid userInfo" and "need nick and avatar" errors, whose handling
                        // already happened through events.
                        MLog.logError("UserModel onLogin", e);
                    }
                });
    }

    /**
     * Clearing the whole LRU cache drops every cached user, not just the current one.
     * RongInfoManager's cache is not touched here.
     */
    private void onLogout() {
        currentUserInfo = null;
        LruCacheWithExpireTime.getInstance().clear();
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {

        // Synchronous and may return null: before login, after logout, or while the profile is
        // incomplete.
        return currentUserInfo;
    }

    @Override
    public Single<UserInfo> getCurrentUserInfo() {
        // A current uid of 0 means no one is logged in, so no request is made.
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        // The in-memory profile is returned without any freshness check. Callers that need server
        // data use updateCurrentUserInfo.
        if (getCacheLoginUserInfo() != null) {
            return Single.just(getCacheLoginUserInfo());
        }

        // Only reached when logged in with no profile in memory, for example after an
        // incomplete-profile login.
        return updateCurrentUserInfo();
    }

    @Override
    public Single<List<UserGameInfo>> getGameWeek(long roomUid) {
        // roomUid is sent as the form field named uid.
        return api.getGameWeek(roomUid)
                .compose(RxHelper.<List<UserGameInfo>>singleMainResult());
    }


    @Override
    public Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int page,int pageSize) {
        // Unlike getShareCode, the ServiceResult wrapper is returned as is, so the caller must
        // check its success flag itself.
        return api.getNerUserList(page, pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> getShareCode() {
        // Uses the current uid without a zero check, so a logged-out call still reaches the server
        // with uid 0.
        return api.shareCode(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.<String>handleBeanData());

    }

    @Override
    public Single<UserInfo> getUserInfo(long uid) {
        // Zero and negative uids fail immediately with a localized message, without a network
        // call.
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.uid_check_fialed)));
        }
        //尝试从缓存中获取
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == uid) {
            // The current user is routed through getCurrentUserInfo, so the in-memory profile
            // takes precedence over the LRU entry for the same uid.
            return getCurrentUserInfo();
        }
        // A miss, including an entry the cache no longer holds, falls through to the server. A hit
        // is returned without contacting the server.
        UserInfo cachedUserInfo = (UserInfo) LruCacheWithExpireTime.getInstance().get(String.valueOf(uid));
        if (cachedUserInfo != null) {
            return Single.just(cachedUserInfo);
        } else {
            return getUserInfoFromServer(uid);
        }
    }

    /**
     * 跳过缓存从服务器上获取UserInfo
     */
    @Override
    public Single<UserInfo> getUserInfoFromServer(long uid) {
        // For the current user, this delegates so that currentUserInfo, noble info and
        // LoginUserInfoUpdateEvent are all refreshed together.
        if (uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            //如果是当前登录的用户信息则调用updateCurrentUserInfo
            return updateCurrentUserInfo();
        } else {
            //从服务器上请求用户信息
            PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                    .setUid(uid)
                    .build();
            // Same validation as onLogin, but failures only produce a localized error. No logout
            // and no events.
            return api.requestUserInfoFormPb(PbRequestBody.create(req))
                    .compose(RxHelper.<PbCommon.PbHttpBizResp>handleSchedulers())
                    .flatMap(new Function<PbCommon.PbHttpBizResp, Single<UserInfo>>() {
                        @Override
                        public Single<UserInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                            if (pbHttpBizResp != null && pbHttpBizResp.getCode() == 200 && pbHttpBizResp.getData() != null) {
                                UserInfo userInfo = UserInfo.BuildUserInfo(PbHttpResp.PbUserVoResp.parseFrom(pbHttpBizResp.getData()));
                                if (userInfo == null) {
                                    //断言判空
                                    return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                                }
                                // Keyed by the requested uid rather than the uid inside the parsed
                                // profile.
                                LruCacheWithExpireTime.getInstance().put(String.valueOf(uid), userInfo);
                                RongInfoManager.get().setUserCache(userInfo);
                                return Single.just(userInfo);
                            } else {
                                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isMyseft(long uid) {
        // Compares against the loaded profile, not the auth uid. This returns false while logged
        // in but before a complete profile has been loaded.
        return currentUserInfo != null && uid == currentUserInfo.getUid();
    }

    @Override
    public Single<List<UserInfo>> loadUserInfoByUidsByPb(List<Long> uids) {
        PbHttpReq.PbUserReq req = PbHttpReq.PbUserReq.newBuilder()
                .addAllUids(uids)
                .build();
        // The list endpoint returns the list message directly, so there is no code-200 check as in
        // the single-user requests.
        return api.getUserInfoListUrlFormPb(PbRequestBody.create(req))
                .compose(RxHelper.<PbHttpResp.PbUserVoListResp>handleSchedulers())
                .map(new Function<PbHttpResp.PbUserVoListResp, List<UserInfo>>() {
                    @Override
                    public List<UserInfo> apply(PbHttpResp.PbUserVoListResp pbUserVoListResp) throws Exception {
                        if (pbUserVoListResp == null) {
                            return null;
                        }
                        List<UserInfo> userInfoList = new ArrayList<>();
                        for (PbHttpResp.PbUserVoResp pbUserVoResp: pbUserVoListResp.getDataList()) {
                            UserInfo userInfo = UserInfo.BuildUserInfo(pbUserVoResp);
                            // Entries that fail to build are skipped, so the result can be shorter
                            // than the requested uids and follows the response order, not the
                            // request order.
                            if (userInfo == null) {
                                continue;
                            }
                            // Each user is cached individually, so later getUserInfo calls for
                            // these uids hit the LRU cache.
                            LruCacheWithExpireTime.getInstance().put(String.valueOf(userInfo.getUid()), userInfo);
                            RongInfoManager.get().setUserCache(userInfo);
                            userInfoList.add(userInfo);
                        }
                        return userInfoList;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // The uid is read from the auth model when the event arrives, so the auth model must
        // already hold the new uid when LoginEvent is posted.
        onLogin(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        onLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCharmLevelUpEvent(CharmLevelUpEvent upEvent) {
        // The Single's value is discarded. The side effects of updateCurrentUserInfo (field,
        // caches and update event) are what refresh the displayed level.
        updateCurrentUserInfo().subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelUpEvent(LevelUpEvent upEvent) {
        // Same refresh as for charm level-ups.
        updateCurrentUserInfo().subscribe();
    }

    @Override
    public void onlyUpdateLoginUserInfoCache() {

        // There is no zero-uid check, unlike updateCurrentUserInfo, so this also requests uid 0
        // when logged out.
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        //从服务器上请求用户信息
        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                .setUid(uid)
                .build();
        // No scheduler composition is applied here. Unlike updateCurrentUserInfo, no
        // LoginUserInfoUpdateEvent is posted, so listeners are not told that the profile changed.
        api.requestUserInfoFormPb(PbRequestBody.create(req))
                .flatMap(new Function<PbCommon.PbHttpBizResp, Single<UserInfo>>() {
                    @Override
                    public Single<UserInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                        if (pbHttpBizResp != null && pbHttpBizResp.getCode() == 200 && pbHttpBizResp.getData() != null) {
                            UserInfo userInfo = UserInfo.BuildUserInfo(PbHttpResp.PbUserVoResp.parseFrom(pbHttpBizResp.getData()));
                            if (userInfo == null) {
                                //断言判空
                                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                            }
                            return Single.just(userInfo);
                        } else {
                            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                        }
                    }
                }).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Noble info is completed before storing, matching updateCurrentUserInfo, so both
                // paths keep the same shape in memory.
                userInfo = NobleUtil.setCompletedNobleInfo(userInfo);
                currentUserInfo = userInfo;
                // The cache key comes from the uid captured before the request, not from the
                // returned profile.
                LruCacheWithExpireTime.getInstance().put(String.valueOf(uid), userInfo);
                RongInfoManager.get().setUserCache(userInfo);
            }
        });


    }

    @Override
    public Single<UserInfo> requestAddPhoto(String photoStr) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The photo is uploaded with the session ticket and current uid as query parameters.
        return api.addPhoto(ticket, photoStr, String.valueOf(uid))
                .flatMap(new Function<ServiceResult, Single<ServiceResult>>() {
                    @Override
                    public Single<ServiceResult> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result);
                        } else {
                            String msg = "";
                            if (result != null) {
                                msg = result.getMessage();
                            }
                            return Single.error(new Throwable(msg));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, Single<UserInfo>>() {
                    @Override
                    public Single<UserInfo> apply(ServiceResult result) throws Exception {
                        // After the server accepts the change, the profile is re-fetched so the
                        // returned UserInfo and currentUserInfo include the updated photos. A
                        // failed re-fetch surfaces as this Single's error even though the upload
                        // succeeded.
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public void requestCompleteUserInfo(final UserInfo userInfo, String sharedChannl, String shareId, String source) {
        // Fire-and-forget overload with no share code. The outcome is only visible through
        // CurrentUserInfoCompleteEvent or CurrentUserInfoCompleteFailEvent.
        requestCompleteUserInfo(userInfo, sharedChannl, shareId, source, null).subscribe();
    }

    @Override
    public Single<UserInfo> requestDeletePhoto(long pid) {
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // Same success check and refresh sequence as requestAddPhoto, with the photo id sent as
        // pid.
        return api.deletePhoto(ticket, String.valueOf(uid), String.valueOf(pid))
                .flatMap(new Function<ServiceResult, Single<ServiceResult>>() {
                    @Override
                    public Single<ServiceResult> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result);
                        } else {
                            String msg = "";
                            if (result != null) {
                                msg = result.getMessage();
                            }
                            return Single.error(new Throwable(msg));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, Single<UserInfo>>() {
                    @Override
                    public Single<UserInfo> apply(ServiceResult result) throws Exception {
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public Single<UserInfo> requestUpdateUserInfo(UserInfo updateUserInfo) {
        // One log record collects the request's input values and is sent once at the end, from
        // either doOnSuccess or doOnError.
        LogWrapper logWrapper = LogFactory.create(LogProtocol.LogLevel.LEVEL_INFO, LogProtocol.Topic.TOPIC_USER_INFO_CHANGE_LOG, LogProtocol.Event.EVENT_USER_INFO_CHANGE_SERVICE)
                .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));

        if (null != logWrapper) {
            logWrapper.append("requestUpdateUserInfo_step", "--------begin---------");
            logWrapper.append("requestUpdateUserInfo_userInfo", updateUserInfo.toString());
        }
        if (StringUtils2.isEmpty(String.valueOf(updateUserInfo.getUid()))) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        // Empty values become null because Retrofit omits @Field parameters whose value is null,
        // so only filled-in fields are sent. For example, an empty nick sends no nick field.
        String birth = StringUtils2.isEmpty(updateUserInfo.getBirthStr()) ? null : String.valueOf(updateUserInfo.getBirthStr());
        String nick = StringUtils2.isEmpty(updateUserInfo.getRealNick()) ? null : updateUserInfo.getRealNick();
        //现在的用户签名id
        String signture = updateUserInfo.getSignture();
        //现在的语音id
        String userVoice = StringUtils2.isEmpty(updateUserInfo.getUserVoice()) ? null : updateUserInfo.getUserVoice();
        //现在的语音时长
        String userVoiceDur = updateUserInfo.getVoiceDura() > 0 ? String.valueOf(updateUserInfo.getVoiceDura()) : null;
        String avatar = StringUtils2.isEmpty(updateUserInfo.getAvatar()) ? null : updateUserInfo.getAvatar();
        //所在地区
        String region = StringUtils2.isEmpty(updateUserInfo.getRegion()) ? null : updateUserInfo.getRegion();
        //个人描述
        String userDesc = updateUserInfo.getUserDesc();
        //性别
        int genderInt = updateUserInfo.getGender();
        // A gender of 0 is treated as unset and omitted. A gender of 2 is sent as "2".
        String gender = genderInt > 0 ? String.valueOf(genderInt) : null;
        //爱好
        String hobby = updateUserInfo.getHobby();
        //拿到国家id字符串
        String coutryIdStr = updateUserInfo.getCountryId() == 0 ? null : String.valueOf(updateUserInfo.getCountryId());

        // Logs the values after the empty-to-null conversion, so "null" here means the field will
        // not be sent.
        if (null != logWrapper) {
            logWrapper.append("birth", "--------birth---------" + birth);
            logWrapper.append("nick", "--------nick---------" + nick);
            logWrapper.append("avatar", "--------avatar---------" + avatar);
            logWrapper.append("gender", "--------gender---------" + gender);
            logWrapper.append("signture", "--------signture---------" + signture);
            logWrapper.append("userVoice", "--------userVoice---------" + userVoice);
            logWrapper.append("region", "--------region---------" + region);
            logWrapper.append("countryId", "--------countryId---------" + coutryIdStr);
            logWrapper.append("userDesc", "--------userDesc---------" + userDesc);
            logWrapper.append("hobby", "--------hobby---------" + hobby);
        }
        // Arguments are positional. The four share-related slots (shareChannel, shareUid, roomUid,
        // shareCode) are null and so omitted. signture, userDesc and hobby pass through
        // unconverted, so an empty string is sent as an empty field.
        return api.updateUserInfo(ticket, String.valueOf(updateUserInfo.getUid()), birth, nick, avatar, gender, null, null, null, null, signture, userVoice, userVoiceDur, region, coutryIdStr, userDesc, hobby)
                .compose(RxHelper.<UserInfo>handleBeanData())
                .flatMap(new Function<UserInfo, Single<UserInfo>>() {
                    @Override
                    public Single<UserInfo> apply(final UserInfo userInfo) throws Exception {
                        // Only the uid of the unwrapped update response is used. The full profile
                        // is then fetched from the protobuf endpoint.
                        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                                .setUid(userInfo.getUid())
                                .build();
                        return api.requestUserInfoFormPb(PbRequestBody.create(req))
                                .compose(RxHelper.<PbCommon.PbHttpBizResp>handleSchedulers())
                                .flatMap(new Function<PbCommon.PbHttpBizResp, Single<UserInfo>>() {

                                    @Override
                                    public Single<UserInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                                        if (pbHttpBizResp != null && pbHttpBizResp.getCode() == 200 && pbHttpBizResp.getData() != null) {
                                            UserInfo userInfo = UserInfo.BuildUserInfo(PbHttpResp.PbUserVoResp.parseFrom(pbHttpBizResp.getData()));
                                            if (userInfo == null) {
                                                //断言判空
                                                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                                            }
                                            // Caches the re-fetched profile under its own uid.
                                            LruCacheWithExpireTime.getInstance().put(String.valueOf(userInfo.getUid()), userInfo);
                                            RongInfoManager.get().setUserCache(userInfo);
                                            return Single.just(userInfo);
                                        } else {
                                            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                                        }
                                    }
                                });
                    }
                })
                .compose(RxHelper.<UserInfo>handleSchedulers())
                .doOnSuccess(new Consumer<UserInfo>() {
                    // Unlike updateCurrentUserInfo, noble info is not completed here and
                    // LoginUserInfoUpdateEvent is not posted. Only CurrentUserInfoCompleteEvent
                    // announces the change.
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        if (null != logWrapper) {
                            logWrapper.append("requestUpdateUserInfo_result", "---------success---------");
                            if (null != userInfo) {
                                logWrapper.append("requestUpdateUserInfo_result_success", userInfo.toString());
                            }
                            StatisticManager.Instance().sendAliyunLog(logWrapper);
                        }
                        // The field is assigned before the event is posted, so event listeners
                        // read the new profile.
                        currentUserInfo = userInfo;
                        EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != logWrapper) {
                            logWrapper.append("requestUpdateUserInfo_result", "---------error---------");
                            if (null != throwable && !TextUtils.isEmpty(throwable.getMessage())) {
                                logWrapper.append("requestUpdateUserInfo_result_error", "---------error.getMessage()---------" + throwable.getMessage());
                            }
                            StatisticManager.Instance().sendAliyunLog(logWrapper);
                        }
                        // The message may be null if the Throwable carries none.
                        EventBus.getDefault().post(new CurrentUserInfoCompleteFailEvent(throwable.getMessage()));
                    }
                });

    }

    @Override
    public Single<List<GiftWallInfo>> requestUserGiftWall(long uid, int type) {
        // type is sent as the orderType query parameter.
        return api.giftWall(String.valueOf(uid), String.valueOf(type))
                .compose(RxHelper.<List<GiftWallInfo>>handleBeanData())
                .compose(RxHelper.<List<GiftWallInfo>>handleSchedulers());
    }

    /**
     * 重新设置密码
     */
    @Override
    public Single<String> resetPayPwd(String oldPasswd, String newPassword) {
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // Both passwords are encrypted with DesCipher before leaving the device. The ticket
        // authorizes the change.
        String oldPwd = DesCipher.encryptQuietly(oldPasswd);
        String password = DesCipher.encryptQuietly(newPassword);
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.resetPayPwd(uid, oldPwd, password, ticket)
                .flatMap(new Function<ServiceResult<String>, Single<String>>() {
                    @Override
                    public Single<String> apply(ServiceResult result) throws Exception {
                        // Success is reported as a localized confirmation text, not the server
                        // payload. On failure, the server message becomes the error.
                        if (result.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.reset_success));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<UserInfo> searchUserInfo(String nick, int pageSize, int pageNo) {
        // The nick is sent as the search key, and the paging values are sent as strings.
        return api.searchUserInfo(nick, String.valueOf(pageSize), String.valueOf(pageNo))
                .compose(RxHelper.<UserInfo>handleBeanData())
                .compose(RxHelper.<UserInfo>handleSchedulers());
    }

    /**
     * 设置密码
     */
    @Override
    public Single<String> setPayPwd(String newPassword) {
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        // Same encryption and success mapping as resetPayPwd, but with no old password and a
        // different endpoint.
        String password = DesCipher.encryptQuietly(newPassword);
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        return api.setPayPwd(uid, password, ticket)
                .flatMap(new Function<ServiceResult<String>, Single<String>>() {
                    @Override
                    public Single<String> apply(ServiceResult result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.setting_success));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<UserInfo> updateCurrentUserInfo() {
        // Captured once, then used for the request, the cache key and the success log, so all
        // three refer to the same user even if the login changes mid-request.
        final long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        MLog.info("test", "更新用户信息 uid=" + uid);
        // Fails fast when logged out instead of requesting uid 0.
        if (uid == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        //从服务器上请求用户信息
        PbHttpReq.PbHomeReq req = PbHttpReq.PbHomeReq.newBuilder()
                .setUid(uid)
                .build();
        return api.requestUserInfoFormPb(PbRequestBody.create(req))
                .compose(RxHelper.<PbCommon.PbHttpBizResp>handleSchedulers())
                .flatMap(new Function<PbCommon.PbHttpBizResp, Single<UserInfo>>() {
                    @Override
                    public Single<UserInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                        if (pbHttpBizResp != null && pbHttpBizResp.getCode() == 200 && pbHttpBizResp.getData() != null) {
                            UserInfo userInfo = UserInfo.BuildUserInfo(PbHttpResp.PbUserVoResp.parseFrom(pbHttpBizResp.getData()));
                            if (userInfo == null) {
                                //断言判空
                                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                            }
                            // Noble info is completed before the profile is published to the field
                            // and caches.
                            userInfo = NobleUtil.setCompletedNobleInfo(userInfo);
                            // Assigned inside flatMap, before doOnSuccess posts
                            // LoginUserInfoUpdateEvent, so listeners see the refreshed profile.
                            currentUserInfo = userInfo;
                            LruCacheWithExpireTime.getInstance().put(String.valueOf(uid), userInfo);
                            RongInfoManager.get().setUserCache(userInfo);
                            return Single.just(userInfo);
                        } else {
                            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                        }
                    }
                })
                .doOnSuccess(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        MLog.info("test", "更新用户信息 成功=" + uid);
                        //发送用户信息变化通知
                        EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // The consumer does nothing, so errors simply propagate to whoever subscribed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public Single<String> useOrDelete(long uid, int status) {
        // The uid is sent as the liveId form field.
        return api.useOrDeleteTag(uid, status)
                .compose(RxHelper.<String>singleMainResult(true));
    }

    @Override
    public Single<UserInfo> requestCompleteUserInfo(final UserInfo userInfo, String sharedChannl, String shareId, String source, String shareCode) {
        // Sends the first-time profile with share attribution, then refreshes the current profile.
        if (StringUtils2.isEmpty(String.valueOf(userInfo.getUid()))) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        String birth = StringUtils2.isEmpty(userInfo.getBirthStr()) ? null : String.valueOf(userInfo.getBirthStr());
        // Reads getNick() here, whereas requestUpdateUserInfo reads getRealNick().
        String nick = StringUtils2.isEmpty(userInfo.getNick()) ? null : userInfo.getNick();
        String avatar = StringUtils2.isEmpty(userInfo.getAvatar()) ? null : userInfo.getAvatar();
        String gender = userInfo.getGender() > 0 ? String.valueOf(userInfo.getGender()) : null;
        String shareChannel = StringUtils2.isEmpty(sharedChannl) ? null : sharedChannl;
        String shareUid = null;
        // shareId is kept only if it parses as a long. "12345" is sent, while "abc" or a value
        // beyond the long range becomes null and is omitted.
        if (!StringUtils2.isEmpty(shareId)) {
            try {
                Long.valueOf(shareId);
                shareUid = shareId;
            } catch (NumberFormatException e) {
                shareUid = null;
            }
        }

        String roomUid = null;
        if (!StringUtils2.isEmpty(source)) {
            // A source made only of digits is sent as roomUid. Other sources are dropped. Unlike
            // shareId, there is no long-range check here.
            if (isNumeric(source)) {
                roomUid = source;
            }
        }
        // A null hobby becomes an empty string, so the hobby field is always sent.
        String hobby = userInfo.getHobby() == null ? "" : userInfo.getHobby();
        String coutryIdStr = userInfo.getCountryId() == 0 ? null : String.valueOf(userInfo.getCountryId());
        // The profile-detail slots (signture, userVoice, voiceDura, region, userDesc) are null
        // here, so only the basic profile and attribution fields are submitted.
        return api.updateUserInfo(ticket, String.valueOf(userInfo.getUid()), birth, nick, avatar, gender, shareChannel, shareUid, roomUid, shareCode, null, null, null, null, coutryIdStr, null, hobby)
                .compose(RxHelper.<UserInfo>handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<UserInfo, Single<UserInfo>>() {
                    // The server's response body is ignored. updateCurrentUserInfo re-fetches the
                    // profile, sets currentUserInfo and posts LoginUserInfoUpdateEvent before the
                    // completion event below.
                    @Override
                    public Single<UserInfo> apply(UserInfo userInfo) throws Exception {
                        return updateCurrentUserInfo();
                    }
                })
                .doOnSuccess(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Posted only after the refresh succeeds, so listeners can read the
                        // completed profile from getCacheLoginUserInfo().
                        EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in either the update or the refresh lands here.
                        EventBus.getDefault().post(new CurrentUserInfoCompleteFailEvent(throwable.getMessage()));
                    }
                });
    }

    @Override
    public Single<UserInfo> getUserInfo(long uid, boolean fromServer) {
        // The uid is validated before branching, so both paths reject zero and negative uids.
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.uid_check_fialed)));
        }
        // fromServer bypasses the LRU cache. For the current user, it still goes through
        // updateCurrentUserInfo.
        if (fromServer) {
            return getUserInfoFromServer(uid);
        }
        return getUserInfo(uid);
    }

    /**
     * Retrofit endpoint definitions. Paths starting with "/" resolve from the host root, and the
     * others are relative to the configured base URL.
     */
    private interface Api {

        /**
         * 获取用户列表
         */
        @GET("/user/list")
        Single<UserListResult> getUserInfoListUrl(@Query("uids") String uids);

        /**
         * Photo deletion takes ticket, uid and photo id as query parameters on a POST.
         */
        @POST("/photo/delPhoto")
        Single<ServiceResult> deletePhoto(@Query("ticket") String ticket, @Query("uid") String uid,
                                     @Query("pid") String pid);

        //修改照片
        @POST("/photo/upload")
        Single<ServiceResult> addPhoto(@Query("ticket") String ticket, @Query("photoStr") String photoStr,
                                  @Query("uid") String uid);

        /**
         * Form-encoded profile update shared by requestUpdateUserInfo and requestCompleteUserInfo.
         * Null arguments are left out of the form body.
         */
        @FormUrlEncoded
        @POST("user/v2/update")
        Single<UserResult> updateUserInfo(@Field("ticket") String ticket, @Field("uid") String uid,
                                     @Field("birth") String birth, @Field("nick") String nick,
                                     @Field("avatar") String avatar, @Field("gender") String gender,
                                     @Field("shareChannel") String shareChannel,
                                     @Field("shareUid") String shareUid,
                                     @Field("roomUid") String roomUid,
                                     @Field("shareCode") String shareCode,
                                     @Field("signture") String signture,
                                     @Field("userVoice") String userVoice,
                                     @Field("voiceDura") String voiceDura,
                                     @Field("region") String region,
                                     @Field("countryId") String countryId,
                                     @Field("userDesc") String userDesc,
                                     @Field("hobby") String hobby
        );

        /**
         * Posts the given id as liveId together with the requested status.
         */
        @FormUrlEncoded
        @POST("live/useOrDelete")
        Single<ServiceResult<String>> useOrDeleteTag(@Field("liveId") long uid, @Field("status") int status);

        //获取礼物墙数据
        @GET("/giftwall/get")
        Single<GiftWallListResult> giftWall(@Query("uid") String uid, @Query("orderType") String orderType);

        /**
         * 重设密码
         */
        @POST("user/paymentPasswd/modify")
        Single<ServiceResult<String>> resetPayPwd(@Query("uid") String uid, @Query("oldPasswd") String oldPasswd, @Query("newPasswd") String newPasswd, @Query("ticket") String ticket);

        //搜索用户
        @GET("/search/user")
        Single<UserResult> searchUserInfo(@Query("key") String key, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

        /**
         * Sets a payment password where there is no old one to verify.
         */
        @POST("user/paymentPasswd/reset")
        Single<ServiceResult<String>> setPayPwd(@Query("uid") String uid, @Query("newPasswd") String newPasswd, @Query("ticket") String ticket);

        /**
         * Form-encoded, with the room uid sent in the field named uid.
         */
        @FormUrlEncoded
        @POST("game/v3/week")
        Single<ServiceResult<List<UserGameInfo>>> getGameWeek(@Field("uid") long roomId);

        /**
         * 获取新用户列表
         */
        @GET("user/list/new")
        Single<ServiceResult<List<NewUserInfo>>> getNerUserList(@Query("page") int page,@Query("pageSize") int pageSize);

        /**
         * Returns the current user's share code inside a ServiceResult.
         */
        @GET("user/shareCode")
        Single<ServiceResult<String>> shareCode(@Query("uid") long uid);

        /**
         * 获取用户列表
         */
        @POST("/user/pb/list")
        Single<PbHttpResp.PbUserVoListResp> getUserInfoListUrlFormPb(@Body PbRequestBody requestBody);

        /**
         * The single-user protobuf endpoint behind every profile fetch in this class. The response
         * carries a status code and the serialized user bytes.
         */
        @POST("/user/pb/get")
        Single<PbCommon.PbHttpBizResp> requestUserInfoFormPb(@Body PbRequestBody body);
    }
}
