/*
 * Manages the signed-in session: it holds the account record, which carries the uid and access
 * token, and the ticket list, and restores both from DemoCache when constructed. Phone or
 * third-party sign-in (Facebook, Google Sign-In, Instagram) first calls the server login, which
 * stores the account. It then swaps that account's access token for a ticket, connects the IM
 * client with the account's token and posts a LoginEvent. Later binding, password and logout calls
 * read the stored uid, ticket or access token, so they need a finished login to carry real values.
 * An IM connection status listener, registered once in the constructor, shares this state: on
 * kick-out or block it clears the session, and on a redirect it retries the IM connect.
 */
package com.dratavan.xchat_android_core.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.auth.entity.InstagramInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;
import com.dratavan.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.LoginResult;
import com.dratavan.xchat_android_core.bean.response.result.RegisterResult;
import com.dratavan.xchat_android_core.fcm.IFcmCore;
import com.dratavan.xchat_android_core.linked.ILinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.StatusCode;
import com.dratavan.xchat_android_core.report.EventReporter;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.AppUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Session state lives in plain fields that are written from io-thread login bodies and read on the
 * main thread, and get() hands every caller the same registered instance.
 */
public class AuthModel extends BaseModel implements IAuthModel {
    private static final String TAG = "AuthModel";

    //被封封账码
    private static final int CODE_BAN_ACCOUNT = 407;
    //被封设备
    private static final int CODE_BAN_DEVICE = 408;

    /**
     * Retrofit proxy for the private Api interface below, built once through RxNet.
     */
    private Api api;
    // 是否为新注册用户
    public boolean newRegisterUser;
    /**
     * Incremented by each imRelogin call. The redirect retry in imLogin's onFail and the one in
     * the status listener both run only while it is below 4. Starting from 0, retries happen at
     * counts 0, 1, 2 and 3, and after that redirects are no longer retried.
     */
    int logCount = 0;
    /* 当前登录账户信息 */
    private AccountInfo currentAccountInfo;
    /* 当前Ticket */
    private TicketInfo ticketInfo;
    //第三方账户信息
    private ThirdUserInfo thirdUserInfo;
    //绑定信息
    private AccountBindInfo cacheAccountBindInfo;
    /**
     * Last status pushed by the IM listener. It is null until the first callback, so isImLogin
     * answers false until then.
     */
    private StatusCode statusCode;
    /** Set while a login's own IM connect runs: that login posts its LoginEvent, so the CONNECTED status posts none. */
    private boolean imLoggingIn;

    /**
     * The instance registered for IAuthModel, so static callers share its state.
     */
    public static AuthModel get() {
        // The cast needs the model registered for IAuthModel to be this class; any other
        // implementation would throw ClassCastException here.
        return (AuthModel) ModelHelper.getModel(IAuthModel.class);
    }

    /**
     * Restores the cached account and ticket, so autoLogin can resume a session after a restart
     * without asking for credentials again.
     */
    public AuthModel() {
        this.newRegisterUser = false;
        api = RxNet.create(Api.class);
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();

        // A missing cache becomes an empty object instead of null. autoLogin then sees an empty
        // access token and fails with the no-account message, and getTicket finds no tickets and
        // returns an empty string.
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }

        // The listener is attached only here, so status changes are tracked from the moment this
        // model is created.
        registerAuthServiceObserver();
    }

    /**
     * 加密，失败时返回空字符串
     */
    private String DESAndBase64(String pwd) {
        String string = "";
        try {
            string = DesCipher.encrypt(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Wraps the Facebook Graph "me" request in a Single. The callback's JSON object becomes
     * onSuccess, and a null object becomes an error.
     */
    private Single<JSONObject> facebookInfo(final AccessToken accessToken) {
        return new Single<JSONObject>() {
            @Override
            protected void subscribeActual(final SingleObserver<? super JSONObject> observer) {
                // The disposable does nothing, so disposing the subscriber does not stop the Graph
                // request, and its callback still reaches the observer.
                observer.onSubscribe(Disposables.empty());
                GraphRequest.newMeRequest(
                        accessToken,
                        (object, response) -> {
                            if (object != null) {
                                observer.onSuccess(object);
                            } else {
                                observer.onError(new RuntimeException("FaceBook Login Error , Data is null"));
                            }
                        }).executeAsync();
            }
        };
    }

    /**
     * Turns an IM status into a Chinese label that goes only into the error log entry written by
     * the status listener; any status not matched here gets the unknown-error label.
     */
    private String getIMNETStatusString(StatusCode code) {
        return code == StatusCode.NET_BROKEN ? "网络连接已断开" :
                code == StatusCode.CONNECTING ? "正在连接服务器" :
                        code == StatusCode.CONNECTED ? "已成功登录" :
                                code == StatusCode.KICKOUT ? "被其他端的登录踢掉" :
                                        code == StatusCode.BLOCKED ? "被服务器禁止登录" :
                                                code == StatusCode.DISCONNECTED ? "登录失败" :
                                                        code == StatusCode.SERVERERROR ? "服务器异常" : "未知错误";

    }

    /**
     * Connects the IM client with the account's token and ends as a Single carrying a success
     * string. A failure code, a token error or a missing account ends it in an error.
     */
    private Single<String> imLogin(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return Single.error(new Throwable(getContext()
                    .getString(R.string.no_account_info)));
        }
        MLog.infoDefaultTag("account:" + accountInfo.getUid());
        // The IM manager's three callbacks are bridged onto this emitter, so exactly one of them
        // decides the outcome of each subscription.
        return Single.<String>create(emitter -> IIMManager.getInstance().connect(accountInfo.getNetEaseToken(), new IIMManager.LoginResult() {
            @Override
            public void onFail(int resultCode, String errorMessage) {
                // A redirect code triggers a nested imRelogin, and its result is forwarded to this
                // emitter. Example: with logCount at 0, imRelogin raises it to 1 and reconnects;
                // once it reaches 4, a redirect ends in the failed-code error instead.
                if (resultCode == RongIMClient.ErrorCode.RC_CONN_REDIRECTED.getValue() && logCount < 4) {
                    imRelogin().subscribe(emitter::onSuccess, emitter::onError);
                } else {
                    emitter.onError(new Throwable(getString(R.string.im_login_failed_code, resultCode)));
                }
            }

            @Override
            public void onSuccess(String uid) {
                emitter.onSuccess(getString(R.string.im_login_success));
            }

            @Override
            public void onTokenError() {
                emitter.onError(new Throwable(getString(R.string.im_login_failed_exception, "token error")));
            }
        }))
                .doOnSubscribe(d -> imLoggingIn = true).doFinally(() -> imLoggingIn = false)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reacts to IM connection status changes for the lifetime of this model.
     */
    private void registerAuthServiceObserver() {
        IIMManager.getInstance().setConnectStatusListener(new IIMManager.ConnectionStatusListener() {
            @Override
            public void onChanged(StatusCode status) {
                // Stored before any branch runs, so isImLogin reflects the newest status even
                // while the events below are being handled.
                statusCode = status;
                // The uid is read before cleanLogInfo can reset the account, so the error log
                // written after the switch still carries the uid of the session that was kicked.
                long uid = getCurrentUid();
                switch (statusCode) {
                    case KICKOUT:
                    case TOKEN_INCORRECT://被踢 or 自己剧烈修改Uid，但是对应uid的token改变的情况
                        // KickOutEvent is posted before cleanLogInfo, and cleanLogInfo posts
                        // LogoutEvent. Subscribers therefore receive KickOutEvent first, then
                        // LogoutEvent.
                        EventBus.getDefault().post(new KickOutEvent());
                        cleanLogInfo();
                        break;
                    case CONNECTED://连接
                        // A reconnect that no login chain started, such as an automatic reconnect,
                        // is announced here. A connect started by imLogin is announced by its
                        // caller.
                        if (!imLoggingIn) {
                            EventBus.getDefault().post(new LoginEvent());
                        }
                        break;
                    case BLOCKED://禁止登录
                        MLog.errorDefaultTag(getContext().getString(R.string.forbid_login_by_server));
                        EventBus.getDefault().post(new KickOutEvent());
                        cleanLogInfo();
                        break;
                    case RC_CONN_REDIRECTED:
                        // Because imRelogin sets imLoggingIn and the CONNECTED branch stays
                        // silent, this path posts the LoginEvent itself on success. A failure is
                        // only printed.
                        if (logCount < 4) {
                            imRelogin().subscribe(s -> EventBus.getDefault().post(new LoginEvent()), Throwable::printStackTrace);
                        }
                        break;
                }
                // Only invalid, kick-out and broken-network statuses are logged. The entry carries
                // the uid, the cached user's selnerexNo (empty when no user is cached), the
                // numeric code and its label.
                if (statusCode == StatusCode.INVALID || statusCode == StatusCode.KICKOUT || statusCode == StatusCode.NET_BROKEN) {
                    StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_LOGIN)
                            .append("uid", String.valueOf(uid))
                            .append("selnerexNo", String.valueOf(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null ? "" :
                                    ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getSelnerexNo()))
                            .append("error", "{code:" + statusCode.getValue() + "  reason:" + getIMNETStatusString(statusCode) + "}"));
                }
            }
        });
    }

    /**
     * Exchanges the stored access token for tickets, so it has to run after a login has stored
     * currentAccountInfo. The "multi" issue type is passed as is.
     */
    private Single<ServiceResult<TicketInfo>> requestTicket() {
        return api.requestTicket("multi", currentAccountInfo.getAccess_token());
    }

    /**
     * Fire-and-forget: the completion listener is empty, so the outcome of revoking access is
     * ignored.
     */
    private void revokeAccess(GoogleSignInClient client) {
        client.revokeAccess().addOnCompleteListener(task -> {
        });
    }

    /**
     * Fire-and-forget sign-out of the Google client; the completion is ignored just like
     * revokeAccess.
     */
    private void signOut(GoogleSignInClient client) {
        client.signOut().addOnCompleteListener(task -> {
        });
    }

    /**
     * Shared server half of every third-party login. It calls the server login with the provider
     * id, then fetches a ticket, and both run blocking on an io thread inside one Single. Callers
     * pass 4 for Facebook, 5 for Google and 6 for Instagram, matching the Api documentation.
     */
    private Single<String> thirdLogin(String openid, String unionid, int type) {
        EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_LOGIN");
        LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
        // A missing or empty channel becomes null, and Retrofit leaves a null @Query parameter out
        // of the request entirely.
        String linkedmeChannel = linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())
                ? linkedInfo.getChannel() : null;
        return Single.<String>create(emitter -> {
            LoginResult loginResult;
            try {
                // blockingGet is fine here because the whole body is subscribed on Schedulers.io
                // below. The ticket request waits for this call, since it needs the access token
                // this call returns.
                loginResult = api.thirdLogin(openid, unionid, String.valueOf(type), linkedmeChannel).blockingGet();
                if (loginResult.isSuccess()) {
                    // The account is saved to memory and cache before the ticket step. If the
                    // ticket request then fails, the new account stays stored while the Single
                    // errors.
                    currentAccountInfo = loginResult.getData();
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    EventBus.getDefault().post(new GetCurrentUidEvent(true));
                } else if (loginResult.getCode() == CODE_BAN_ACCOUNT || loginResult.getCode() == CODE_BAN_DEVICE) {
                    emitter.onError(new BanAccountException(loginResult.getReason(), loginResult.getDate()));
                    return;
                } else {
                    emitter.onError(new Throwable(loginResult.getMessage()));
                    return;
                }
            } catch (Exception throwable) {
                // Transport and parsing exceptions are turned into a readable message by
                // OldHttpErrorHandleUtil before being emitted.
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
                return;
            }

            ServiceResult<TicketInfo> resultService;
            try {
                resultService = requestTicket().blockingGet();
                if (resultService.isSuccess()) {
                    ticketInfo = resultService.getData();
                    DemoCache.saveTicketInfo(ticketInfo);
                    // The ticket response decides whether this login counts as a new registration;
                    // isNewUser reports it.
                    newRegisterUser = ticketInfo.isNewRegisterUser();
                } else {
                    emitter.onError(new Throwable(resultService.getMessage()));
                    return;
                }
            } catch (Exception throwable) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
                return;
            }


            emitter.onSuccess(getContext().getString(R.string.login_success));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((next) -> {
                    // The reporter was created when thirdLogin was called and records one success
                    // or failure per subscription under the "third_part" label.
                    eventReporter.send("third_part", "200", "success");
                })
                .doOnError((throwable) -> {
                    eventReporter.send("third_part", "-1", throwable.getMessage());
                });
    }

    /**
     * Resumes a cached session: it fetches a fresh ticket with the stored access token, connects
     * IM, posts LoginEvent, reports the result, and registers FCM once success has been delivered.
     */
    @Override
    public Single<String> autoLogin() {
        EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_AUTO_LOGIN");
        if (currentAccountInfo != null && !TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return requestTicket()
                    .flatMap(ticketInfo -> {
                        if (ticketInfo.isSuccess()) {
                            this.ticketInfo = ticketInfo.getData();
                            DemoCache.saveTicketInfo(this.ticketInfo);
                            newRegisterUser = this.ticketInfo.isNewRegisterUser();
                        } else {
                            return Single.error(new Throwable(ticketInfo.getMessage()));
                        }
                        return Single.just(getContext().getString(R.string.auto_login_success));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(success -> imLogin(currentAccountInfo))
                    .doOnSuccess(next -> {
                        EventBus.getDefault().post(new LoginEvent());
                        eventReporter.send("200", "success");
                    })
                    .doOnError(throwable -> {
                        eventReporter.send("-1", throwable.getMessage());
                    })
                    .doAfterSuccess(next -> {
                        CoreManager.get(IFcmCore.class).register();
                    });
        }
        // This failure report is sent when autoLogin is called, not when the returned Single is
        // subscribed, so it is recorded even if nobody subscribes.
        eventReporter.send("-1", getContext().getString(R.string.no_account_info));
        return Single.error(new Throwable(getContext().getString(R.string.no_account_info)));
    }

    @SuppressLint("CheckResult")
    @Override
    public Single<AccountBindInfo> bindAccount(int typy, String openId) {
        return api.bindAccount(String.valueOf(getCurrentUid()), String.valueOf(getTicket()), String.valueOf(typy), openId)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> bindPhone(String phone, String code) {
        // A uid of 0 means no account is loaded, so the call fails locally without reaching the
        // server.
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext()
                    .getString(R.string.cannot_get_current_user_uid)));
        }
        return api.bindPhone(String.valueOf(currentAccountInfo.getUid()), phone, code, getTicket())
                .flatMap(serviceResult -> {
                    if (!serviceResult.isSuccess()) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                //获取绑定信息
                .flatMap(next -> {
                    // Starts a refresh of cacheAccountBindInfo but does not wait for it, so the
                    // success message can arrive before the cache is updated.
                    getAccountBindinfo().subscribe();
                    return Single.just(next);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tears down the session in a fixed order: local and cached state first, then the IM info
     * cache and IM logout, and only then LogoutEvent, so subscribers see an empty uid and ticket.
     * It is called by logout and by the listener on kick-out or block.
     */
    @Override
    public void cleanLogInfo() {
        reset();
        IIMManager.getInstance().getInfoManager().clear();
        IIMManager.getInstance().logout();
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public Single<String> faceBookLoginResult(com.facebook.login.LoginResult loginResult) {
        if (loginResult == null || loginResult.getAccessToken() == null) {//登录异常
            return Single.error(new RuntimeException("FaceBook Login Error , Data is null"));
        }
        return facebookInfo(loginResult.getAccessToken())
                .flatMap(new Function<JSONObject, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(JSONObject jsonObject) throws Exception {
                        String fid = jsonObject.getString("id");
                        // The third-party profile is saved before the server login runs, so it
                        // stays available through getThirdUserInfo and the cache even if the later
                        // steps fail.
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("Facebook");
                        thirdUserInfo.setUserName(jsonObject.getString("name"));
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        return thirdLogin(fid, "", 4);
                    }
                })
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return imLogin(currentAccountInfo);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(next -> EventBus.getDefault().post(new LoginEvent()));
    }

    @Override
    public Single<String> firstBindPhone(String phone, String phoneCode, String psw, String code) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext()
                    .getString(R.string.cannot_get_current_user_uid)));
        }
        String resultPhone = phone;
        if (!TextUtils.isEmpty(phoneCode)) {
            // The area code is prefixed only when the number has no dash yet. Example: phoneCode
            // "44" and phone "7700900123" give "44-7700900123", while "44-7700900123" is sent
            // unchanged.
            if (!phone.contains("-")) { // 已包含"-"说明已经拼好区号
                resultPhone = phoneCode + "-" + phone;
            }
        }
        return api.firstBindPhone(String.valueOf(currentAccountInfo.getUid()), resultPhone, DESAndBase64(psw), code, getTicket())
                .flatMap(serviceResult -> {
                    if (!serviceResult.isSuccess()) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<AccountBindInfo> getAccountBindinfo() {
        return api.getAccountBindinfo(String.valueOf(getCurrentUid()), String.valueOf(getTicket()))
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData())
                .map(accountBindInfo -> {
                    cacheAccountBindInfo = accountBindInfo;
                    return accountBindInfo;
                });
    }

    /**
     * Returns the last fetched binding info without a request; it is null until getAccountBindinfo
     * has delivered once.
     */
    public AccountBindInfo getCacheAccountBindInfo() {
        return cacheAccountBindInfo;
    }

    @Override
    public long getCurrentUid() {
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    @Override
    public Single<String> getFacebookId(com.facebook.login.LoginResult loginResult) {
        if (loginResult == null || loginResult.getAccessToken() == null) {//登录异常
            return Single.error(new RuntimeException("FaceBook Login Error , Data is null"));
        }
        return facebookInfo(loginResult.getAccessToken())
                .flatMap(new Function<JSONObject, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(JSONObject object) throws Exception {
                        String facebookId = object.getString("id");
                        if (!TextUtils.isEmpty(facebookId)) {
                            return Single.just(facebookId);
                        }
                        return Single.error(new RuntimeException("FaceBook Login Error , Data is null"));
                    }
                });
    }

    @Override
    public Single<String> getGoogleDate(GoogleSignInClient mGoogleSignInClient, Intent data, boolean reg) {
        return new Single<String>() {

            @Override
            protected void subscribeActual(SingleObserver<? super String> observer) {
                observer.onSubscribe(Disposables.empty());
                if (data == null) {
                    observer.onError(new RuntimeException("Google Login Error : data is null"));
                    return;
                }
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed. Its status code is only
                    // logged, and the subscriber gets a generic not-available message.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account == null || TextUtils.isEmpty(account.getId())) {
                        observer.onError(new RuntimeException("Google Login Error : account is null"));
                        return;
                    } else {
                        String escapedId = account.getId();
                        if (reg) {
                            thirdUserInfo = new ThirdUserInfo();
                            thirdUserInfo.setPlatform("GooglePlus");
                            thirdUserInfo.setUserName(account.getDisplayName());
                            if (account.getPhotoUrl() != null)
                                thirdUserInfo.setUserIcon(account.getPhotoUrl().toString());
                            DemoCache.saveThirdUserInfo(thirdUserInfo);
                        }
                        // The client is signed out and its access revoked once the id has been
                        // read, so the client does not keep this account signed in.
                        signOut(mGoogleSignInClient);
                        revokeAccess(mGoogleSignInClient);
                        observer.onSuccess(escapedId);
                    }
                } catch (ApiException e) {
                    MLog.error("google login", "e :" + e.getMessage() + " code" + e.getStatusCode());
                    observer.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.google_not_available)));
                }
            }
        };
    }

    @Override
    public Single<String> getInsId(String code, boolean reg) {
        return new Single<String>() {

            @Override
            protected void subscribeActual(SingleObserver<? super String> observer) {
                observer.onSubscribe(Disposables.empty());
                OkHttpClient mOkHttpClient = RxNet.getClient();
                FormBody.Builder formBodyBuilder = new FormBody.Builder();

                // 添加表单键值对
                formBodyBuilder.add("client_id", "YOUR_INSTAGRAM_CLIENT_ID");
                formBodyBuilder.add("client_secret", "YOUR_INSTAGRAM_CLIENT_SECRET");
                formBodyBuilder.add("grant_type", "authorization_code");
                formBodyBuilder.add("redirect_uri", "https://www.baidu.com/");
                formBodyBuilder.add("code", code);

                FormBody formBody = formBodyBuilder.build();

                // 创建请求体Request
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://api.instagram.com/oauth/access_token");
                requestBuilder.post(formBody);
                Request request = requestBuilder.build();

                // 创建call对象
                Call mCall = mOkHttpClient.newCall(request);
                // 执行同步请求
                try {
                    // FirebasePerfOkHttpClient.execute runs the call like Call.execute while
                    // recording it for Firebase performance monitoring.
                    Response mResponse = FirebasePerfOkHttpClient.execute(mCall);
                    if (mResponse.body() != null) {
                        String responseJson = mResponse.body().string();
                        InstagramInfo insInfo = JSON.parseObject(responseJson, InstagramInfo.class);
                        // The body is parsed with fastjson into InstagramInfo, and only a
                        // non-empty user_id counts as success. An error body without that field
                        // ends in "Response is null".
                        if (insInfo != null && !TextUtils.isEmpty(insInfo.getUser_id())) {
                            observer.onSuccess(insInfo.getUser_id());
                            if (reg) {
                                thirdUserInfo = new ThirdUserInfo();
                                thirdUserInfo.setPlatform("Instagram");
                                DemoCache.saveThirdUserInfo(thirdUserInfo);
                            }
                        } else {
                            observer.onError(new RuntimeException("Response is null"));
                        }
                    } else {
                        observer.onError(new RuntimeException("Response is null"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    observer.onError(e);
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getSMSCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        String encryParams = "";
        String sign = "";
        try {
            encryParams = APIEncryptUtil.encryptParams(params);
            sign = APIEncryptUtil.paramsToSign(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api.getSMSCode(encryParams, sign)
                .flatMap(serviceResult -> {
                    if (!serviceResult.isSuccess()) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.bind_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    @Override
    public String getTicket() {
        if (ticketInfo != null && ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0) {
            return ticketInfo.getTickets().get(0).getTicket();
        }
        return "";
    }

    @Override
    public Single<String> googleLogin(GoogleSignInClient client, Intent data) {
        return getGoogleDate(client, data, true)
                .flatMap(googleId -> thirdLogin(googleId, "", 5))
                .flatMap(data1 -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(next -> EventBus.getDefault().post(new LoginEvent()));
    }

    @Override
    public String googleLoginFirst(Activity context, GoogleSignInClient client) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        String id = null;
        if (account != null) {
            id = account.getId();
            thirdUserInfo = new ThirdUserInfo();
            thirdUserInfo.setPlatform("GooglePlus");
            thirdUserInfo.setUserName(account.getDisplayName());
            if (account.getPhotoUrl() != null)
                thirdUserInfo.setUserIcon(account.getPhotoUrl().toString());
            DemoCache.saveThirdUserInfo(thirdUserInfo);
        } else {
            Intent signInIntent = client.getSignInIntent();
            context.startActivityForResult(signInIntent, 9901);
        }
        return id;
    }

    @Override
    public Single<ServiceResult<String>> graphCodeVerify(String mobile, String type, String code) {
        return api.graphCodeVerify(mobile, type, code)
                .compose(new Transformer<>());
    }

    @Override
    public Single<String> imRelogin() {
        logCount++;
        if (currentAccountInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.im_login_failed_exception)));
        }
        return imLogin(currentAccountInfo);
    }

    @Override
    public Single<String> isBindPhone() {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext()
                    .getString(R.string.cannot_get_current_user_uid)));
        }
        return api.isBindPhone(String.valueOf(currentAccountInfo.getUid()))
                .flatMap(serviceResult -> {
                    if (!serviceResult.isSuccess()) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isBindPhoneCache() {
        if (cacheAccountBindInfo == null) {
            getAccountBindinfo().subscribe();
            return false;
        }
        return !TextUtils.isEmpty(cacheAccountBindInfo.getIsPh());
    }

    @Override
    public boolean isImLogin() {
        return statusCode == StatusCode.CONNECTED;
    }

    @Override
    public boolean isNewUser() {
        return newRegisterUser;
    }

    @Override
    public Single<String> login(String phone, String phoneCode, String psw) {
        EventReporter eventReporter = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_LOGIN");
        //登录
        String resultPhone = phone;
        if (!TextUtils.isEmpty(phoneCode)) {
            if (!phone.contains("-")) { // 已包含"-"说明已经拼好区号
                resultPhone = phoneCode + "-" + phone;
            }
        }
        String finalResultPhone = resultPhone;
        return Single.<String>create(emitter -> {
            LoginResult loginResult;
            try {

                // The area-code-prefixed number goes in phone while the raw number goes in
                // username. The password is encrypted, and the app version name comes from the
                // application context.
                loginResult = api.login(finalResultPhone, AppUtils.getVersionName(BasicConfig.INSTANCE.getAppContext()), "selnerex-client", phone, DESAndBase64(psw), "password", "YOUR_CLIENT_SECRET").blockingGet();
                if (loginResult.isSuccess()) {
                    currentAccountInfo = loginResult.getData();
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    EventBus.getDefault().post(new GetCurrentUidEvent(true));
                } else if (loginResult.getCode() == CODE_BAN_ACCOUNT || loginResult.getCode() == CODE_BAN_DEVICE) {
                    emitter.onError(new BanAccountException(loginResult.getReason(), loginResult.getDate()));
                    return;
                } else {
                    emitter.onError(new Throwable(loginResult.getMessage()));
                    return;
                }
            } catch (Exception throwable) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
                return;
            }

            ServiceResult<TicketInfo> resultService;
            try {
                resultService = requestTicket().blockingGet();
                if (resultService.isSuccess()) {
                    ticketInfo = resultService.getData();
                    DemoCache.saveTicketInfo(ticketInfo);
                    newRegisterUser = ticketInfo.isNewRegisterUser();
                } else {
                    emitter.onError(new Throwable(resultService.getMessage()));
                    return;
                }
            } catch (Exception throwable) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
                return;
            }


            emitter.onSuccess(getContext().getString(R.string.login_success));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> imLogin(currentAccountInfo))
                .doOnSuccess((next) -> {
                    EventBus.getDefault().post(new LoginEvent());
                    eventReporter.send("phone", "200", "success");
                })
                .doOnError((throwable) -> {
                    eventReporter.send("phone", "-1", throwable.getMessage());
                })
                .doAfterSuccess(next -> {
                    CoreManager.get(IFcmCore.class).register();
                });
    }

    @Override
    public Single<String> loginIns(String code, boolean reg) {
        return getInsId(code, reg)
                .flatMap(insId -> thirdLogin(insId, "", 6))
                .flatMap(data1 -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(next -> EventBus.getDefault().post(new LoginEvent()));
    }

    @Override
    public Single<String> loginInsByOpenId(String openId) {
        return thirdLogin(openId, "", 6)
                .flatMap(data1 -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(next -> EventBus.getDefault().post(new LoginEvent()));
    }

    @Override
    public Single<String> logout() {
        MLog.infoDefaultTag("logout ~~ ");

        CoreManager.get(IFcmCore.class).unRegister();
        // The access token is read here, before cleanLogInfo replaces the account with an empty
        // one.
        return api.logout(currentAccountInfo.getAccess_token())
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    cleanLogInfo();

                    if (result != null && result.isSuccess()) {
                        return Single.just(result.getData() != null ? result.getData() : "");
                    } else {
                        return Single.error(new Throwable(result != null ? result.getMessage() : "Logout Error"));
                    }
                });
    }

    @Override
    public Single<String> modifyLoginPwd(String phone, String originPwd, String pwd) {
        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.changeLoginPwd(phone, originPwd, pwd, getTicket())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.modify_login_pwd_success));
                    }
                    return Single.error(new Throwable(serviceResult.getMessage()));
                })
                .compose(new Transformer<>());
    }

    @Override
    public Single<String> register(String phone, String smsCode, String psw) {
        LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
        String linkedmeChannel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            linkedmeChannel = linkedInfo.getChannel();
        }
        return api.register(phone, smsCode, DESAndBase64(psw), linkedmeChannel)
                .flatMap(registerResult -> {
                    if (!registerResult.isSuccess()) {
                        return Single.error(new Throwable(registerResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.register_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> requestResetPsw(String phone, String smsCode, String psw) {
        return Single.<String>create(emitter -> {
            ServiceResult result;
            try {
                result = api.requestResetPsw(phone, smsCode, DESAndBase64(psw)).blockingGet();
                if (result.isSuccess()) {
                    emitter.onSuccess(getContext().getString(R.string.reset_pwd_success));
                } else {
                    emitter.onError(new Throwable(result.getMessage()));
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> requestSMSCode(String phone, int type) {
        return Single.<String>create(emitter -> {
            ServiceResult result;
            try {
                result = api.requestSMSCode(phone, String.valueOf(type)).blockingGet();
                if (result.isSuccess()) {
                    emitter.onSuccess(getContext().getString(R.string.get_sms_code_success));
                } else {
                    emitter.onError(new Throwable(result.getMessage()));
                }
            } catch (Exception throwable) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void reset() {
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
    }

    @Override
    public Single<String> setLoginPwd(String mobile, String pwd) {
        if (getCurrentUid() == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.no_uid)));
        }
        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.setLoginPwd(mobile, pwd, String.valueOf(getCurrentUid()), getTicket())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.set_login_pwd_success));
                    }
                    return Single.error(new Throwable(serviceResult.getMessage()));
                })
                .compose(new Transformer<>());
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public Single<AccountBindInfo> unbindAccount(int typy, String openId) {
        return api.unbindAccount(String.valueOf(getCurrentUid()), String.valueOf(getTicket()), String.valueOf(typy), openId)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> requestResetPsw(String phone, String phoneCode, String smsCode, String psw) {
        String resultPhone = phone;
        if (!TextUtils.isEmpty(phoneCode)) {
            if (!phone.contains("-")) { // 已包含"-"说明已经拼好区号
                resultPhone = phoneCode + "-" + phone;
            }
        }
        String finalResultPhone = resultPhone;
        return Single.<String>create(emitter -> {
            ServiceResult result;
            try {
                result = api.requestResetPsw(finalResultPhone, smsCode, DESAndBase64(psw)).blockingGet();
                if (result.isSuccess()) {
                    emitter.onSuccess(getContext().getString(R.string.reset_pwd_success));
                } else {
                    emitter.onError(new Throwable(result.getMessage()));
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(throwable)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> register(String phone, String phoneCode, String smsCode, String psw) {
        LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
        String linkedmeChannel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            linkedmeChannel = linkedInfo.getChannel();
        }
        String resultPhone = phone;
        if (!TextUtils.isEmpty(phoneCode)) {
            if (!phone.contains("-")) { // 已包含"-"说明已经拼好区号
                resultPhone = phoneCode + "-" + phone;
            }
        }
        return api.register(resultPhone, smsCode, DESAndBase64(psw), linkedmeChannel)
                .flatMap(registerResult -> {
                    if (!registerResult.isSuccess()) {
                        return Single.error(new Throwable(registerResult.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.register_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit endpoints for account calls. Most send their values as query parameters even on
     * POST; logout alone sends a form field. Paths without a leading slash resolve relative to the
     * base URL's path, and those with one resolve from its host root.
     */
    private interface Api {
        /**
         * 获取短信验证码
         *
         * @param phone
         * @return
         */
        @POST("/acc/verification/code")
        Single<ServiceResult> requestSMSCode(
                @Query("phone") String phone,
                @Query("type") String type
        );

        /**
         * 注册
         *
         * @param phone
         * @param pwd
         * @return
         */
        @POST("/acc/signup")
        Single<RegisterResult> register(
                @Query("phone") String phone,
                @Query("smsCode") String smsCode,
                @Query("password") String pwd,
                @Query("linkedmeChannel") String linkedmeChannel
        );

        /**
         * 重置密码
         *
         * @param phone
         * @param smsCode
         * @param pwd
         * @return
         */
        @POST("/acc/pwd/reset")
        Single<ServiceResult> requestResetPsw(
                @Query("phone") String phone,
                @Query("smsCode") String smsCode,
                @Query("newPwd") String pwd
        );

        /**
         * 使用账号密码登录，登录成功后只有 AccessToken，需再调用一次以换取 Ticket 为最终目的
         *
         * @param phone
         * @param version
         * @param pwd
         * @return
         */
        @GET("/oauth/token")
        Single<LoginResult> login(
                @Query("phone") String phone,
                @Query("version") String version,
                @Query("client_id") String clientId,
                @Query("username") String username,
                @Query("password") String pwd,
                @Query("grant_type") String grant_type,
                @Query("client_secret") String clientSecret
        );

        /**
         * 换取 Ticket
         *
         * @return
         */
        @GET("/oauth/ticket")
        Single<ServiceResult<TicketInfo>> requestTicket(
                @Query("issue_type") String issue_type,
                @Query("access_token") String access_token
        );

        /**
         * 第三方登录
         *
         * @param openid
         * @param unionid
         * @param type    4:Facebook,5:GooglePlus,6:Instagram
         * @return
         */
        @POST("/acc/third/login")
        Single<LoginResult> thirdLogin(
                @Query("openid") String openid,
                @Query("unionid") String unionid,
                @Query("type") String type,
                @Query("linkedmeChannel") String linkedmeChannel
        );

        /**
         * Form-encoded, so the access token travels in the request body and not in the URL.
         */
        @FormUrlEncoded
        @POST("/acc/logout")
        Single<ServiceResult<String>> logout(@Field("access_token") String access_token);

        /**
         * Parameters are filled by bindAccount from the current uid and ticket plus the caller's
         * type and openid.
         */
        @POST("/account/thrid/bind")
        Single<ServiceResult<AccountBindInfo>> bindAccount(
                @Query("uid") String uid,
                @Query("ticket") String ticket,
                @Query("type") String type,
                @Query("openid") String openid
        );

        /**
         * The SMS code goes out under the query name "code".
         */
        @POST("/withDraw/phone")
        Single<ServiceResult> bindPhone(
                @Query("uid") String uid,
                @Query("phone") String phone,
                @Query("code") String smsCode,
                @Query("ticket") String ticket
        );

        /**
         * No leading slash, so this path is resolved relative to the configured base URL's path.
         */
        @POST("acc/pwd/modify")
        Single<ServiceResult<String>> changeLoginPwd(
                @Query("phone") String phone,
                @Query("pwd") String oldPwd,
                @Query("newPwd") String newPwd,
                @Query("ticket") String ticket
        );

        /**
         * firstBindPhone sends the already encrypted password as the pwd parameter.
         */
        @POST("/withDraw/phone/first")
        Single<ServiceResult<Boolean>> firstBindPhone(
                @Query("uid") String uid,
                @Query("phone") String phone,
                @Query("pwd") String psw,
                @Query("code") String code,
                @Query("ticket") String ticket
        );

        /**
         * Response data becomes cacheAccountBindInfo through getAccountBindinfo.
         */
        @GET("/account/bindinfo/get")
        Single<ServiceResult<AccountBindInfo>> getAccountBindinfo(
                @Query("uid") String uid,
                @Query("ticket") String ticket
        );

        /**
         * Despite the parameter name, the value is the encrypted params string built by
         * getSMSCode, and sign is its signature.
         */
        @POST("/withDraw/phoneCode")
        Single<ServiceResult> getSMSCode(
                @Query("params") String phone,
                @Query("sign") String sign
        );

        /**
         * Same parameter set as the bind endpoint, on the unbind path.
         */
        @POST("/account/thrid/unbind")
        Single<ServiceResult<AccountBindInfo>> unbindAccount(
                @Query("uid") String uid,
                @Query("ticket") String ticket,
                @Query("type") String type,
                @Query("openid") String openid
        );

        /**
         * 校验图形验证码
         *
         * @param mobile
         * @param type
         * @param code
         * @return
         */
        @POST("/api/imgCode/verify")
        Single<ServiceResult<String>> graphCodeVerify(
                @Query("mobile") String mobile,
                @Query("type") String type,
                @Query("code") String code
        );

        /**
         * Relative path like the password-change endpoint; uid and ticket identify the session.
         */
        @POST("acc/pwd/set")
        Single<ServiceResult<String>> setLoginPwd(
                @Query("phone") String phone,
                @Query("newPwd") String newPwd,
                @Query("uid") String uid,
                @Query("ticket") String ticket
        );

        /**
         * The only account check here that needs a uid but no ticket.
         */
        @GET("/user/isBindPhone")
        Single<ServiceResult> isBindPhone(
                @Query("uid") String uid
        );

    }


}
