/*
 * Reports completed shares to the server, fetches the family image URL for Instagram sharing,
 * shares a sign-in image through a ShareSDK Platform, and keeps red-packet state between calls.
 * The one instance is reached through get() and is built lazily by the Helper holder. It talks to
 * the server through a Retrofit Api created by RxNet. shareRoomSuccess posts a share tip into the
 * current room's chat and then reports the share, while shareH5Success only reports. For the red
 * packet, setRedPacketInfoV2 and setDontShowRedPacketDialog(false) must come before
 * showRedPacketDialog, which posts an event at most once per stored info.
 */
package com.dratavan.xchat_android_core.share;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ShareRedPacketResult;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.redPacket.event.AllowShowRedPacketDialog;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ShareModel extends BaseModel implements IShareModel {

    /**
     * Starts true, so showRedPacketDialog does nothing until a caller sets it to false.
     */
    private boolean dontShowRedPacketDialog = true;
    /**
     * Set by callers and cleared by showRedPacketDialog once that method gets past the flag check.
     */
    private RedPacketInfoV2 redPacketInfoV2 = null;
    /**
     * Created once in the private constructor; both endpoint calls in this class go through it.
     */
    private final Api api;

    private ShareModel() {
        api = RxNet.create(Api.class);
    }

    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Loads the target user's info, then sends a room tip only if a room is open and both the
     * target and the cached logged-in user are known; failures are only printed and nothing
     * reaches the caller.
     */
    @SuppressLint("CheckResult")
    private void sendShareRoomTipMsg(final long targetUid) {
        ModelHelper.getModel(IUserModel.class).getUserInfo(targetUid)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        AvRoomDataManager dataManager = AvRoomDataManager.get();
                        if (dataManager.getCurrentRoomInfo() == null || userInfo == null) {
                            return;
                        }
                        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
                        if (cacheLoginUserInfo == null) {
                            return;
                        }
                        RoomTipAttachment customAttachment = new RoomTipAttachment(2, 21);
                        // Sender fields come from the cached login user, target fields from the
                        // freshly fetched info.
                        customAttachment.setUid(cacheLoginUserInfo.getUid());
                        customAttachment.setNick(cacheLoginUserInfo.getNick());
                        customAttachment.setTargetUid(targetUid);
                        customAttachment.setTargetNick(userInfo.getNick());
                        IMNetEaseManager.get().sendCustomMessage(customAttachment).subscribe(imMessage -> {
                            if (imMessage == null) {
                                return;
                            }
                            // A non-null send result is added to the local message list right
                            // away.
                            IMNetEaseManager.get().addMessagesImmediately(imMessage);
                        }, e -> e.printStackTrace());
                    }
                }, e -> e.printStackTrace());
    }

    /**
     * Calls the family share-image endpoint with the current uid and ticket on the io scheduler.
     * The flatMap then runs on the main thread and emits the data string only when the result
     * reports success and the data is non-empty. Otherwise it emits an error carrying the
     * localized share-failed text.
     */
    @Override
    @SuppressLint("CheckResult")
    public Single<String> getInsShareFamily() {
        return api.getFamilyInsUrl(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), ModelHelper.getModel(IAuthModel.class).getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        if (stringServiceResult.isSuccess() && !TextUtils.isEmpty(stringServiceResult.getData())) {
                            return Single.just(stringServiceResult.getData());
                        }
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.share_failed_try_again)));
                    }
                });
    }

    public RedPacketInfoV2 getRedPacketInfoV2() {
        return redPacketInfoV2;
    }

    public boolean isDontShowRedPacketDialog() {
        return dontShowRedPacketDialog;
    }

    /**
     * Fire-and-forget: the server result is ignored and errors are only printed. uid and page id
     * are sent as strings, and targetUid may be null, as shareH5Success passes.
     */
    public void reportShare(String targetUid, int sharePageId, ShareTypeEnum shareType, String shareUrl) {
        this.api.getShareRedPacket(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), targetUid, String.valueOf(0), sharePageId + "", shareUrl, ModelHelper.getModel(IAuthModel.class).getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, e -> e.printStackTrace());
    }

    public void setDontShowRedPacketDialog(boolean dontShowRedPacketDialog) {
        this.dontShowRedPacketDialog = dontShowRedPacketDialog;
    }

    public void setRedPacketInfoV2(RedPacketInfoV2 redPacketInfoV2) {
        this.redPacketInfoV2 = redPacketInfoV2;
    }

    /**
     * Appends shareUid only when the link has no query yet: "page.html" becomes
     * "page.html?shareUid=42" for uid 42, while "page.html?a=1" is sent unchanged.
     */
    public void shareH5Success(WebJsBeanInfo.DataBean data, ShareTypeEnum shareType) {
        String shareUrl = data.getLink();
        if (!shareUrl.contains("?")) {
            shareUrl += ("?shareUid=" + ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        }
        // 双十二活动
        if (UriProvider.getLotteryActivityPage().contains("activity/double12/index.html")
                && data.getShowUrl() != null
                && data.getShowUrl().contains("activity/double12/index.html")) {
            // Page id 888 is used only when both the lottery page and the shown URL contain the
            // double12 path; every other H5 share reports page id 1.
            ShareModel.get().reportShare(null, 888, shareType, shareUrl);
        } else {
            ShareModel.get().reportShare(null, 1, shareType, shareUrl);
        }
    }

    /**
     * Shares the sign-in image to the chosen platform. Emits the text to show once the platform
     * reports the share done; a failed or cancelled share ends in an error with its text.
     */
    public Single<String> shareImageForSignIn(Platform platform, String imgUrl) {
        // Single.create defers the work, so each subscription builds new params, sets a listener
        // and starts a new share.
        return Single.create(emitter -> {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageUrl(imgUrl);
            // The listener is set before share(params) is called, so it is already in place when
            // any callback arrives.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.share_success));
                }

                @Override
                public void onError(Platform p, int action, Throwable throwable) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.share_failed_try_again)));
                }

                @Override
                public void onCancel(Platform p, int action) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.share_cancel)));
                }
            });
            platform.share(params);
        });
    }

    /**
     * The tip and the report run independently, and reportShare does not wait for the tip; roomUid
     * serves as the tip's target and as the report's targetUid.
     */
    public void shareRoomSuccess(long roomUid, String shareUrl, ShareTypeEnum shareType) {
        sendShareRoomTipMsg(roomUid);
        reportShare(String.valueOf(roomUid), 1, shareType, shareUrl);
    }

    /**
     * Returns without posting when the flag is still true or no info is stored. Otherwise it posts
     * AllowShowRedPacketDialog only if the info needs an alert, and it clears the info either way,
     * so a repeated call posts nothing.
     */
    public void showRedPacketDialog() {
        if (dontShowRedPacketDialog) {
            return;
        }
        if (redPacketInfoV2 == null) {
            return;
        }
        if (redPacketInfoV2.isNeedAlert()) {
            EventBus.getDefault().post(new AllowShowRedPacketDialog(redPacketInfoV2));
        }
        redPacketInfoV2 = null;
    }

    /**
     * Retrofit endpoints; every value is sent as a query parameter, including on the POST.
     */
    interface Api {

        @POST("/usershare/save")
        Single<ShareRedPacketResult> getShareRedPacket(@Query("uid") String uid,
                                                       @Query("targetUid") String targetUid,
                                                       @Query("shareType") String shareType,
                                                       @Query("sharePageId") String sharePageId,
                                                       @Query("shareUrl") String shareUrl,
                                                       @Query("ticket") String ticket);


        @GET("/family/getShareImage")
        Single<ServiceResult<String>> getFamilyInsUrl(@Query("uid") long uid,
                                                      @Query("ticket") String ticket);
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when Helper is first loaded on the first get(), and
     * class initialization makes that happen once even across threads.
     */
    private static final class Helper {
        public static final ShareModel INSTANCE = new ShareModel();
    }
}
