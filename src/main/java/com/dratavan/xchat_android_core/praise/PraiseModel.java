/*
 * Follows or unfollows other users and checks follow status through a Retrofit-style Api built by
 * RxNet. The praise method sends type 1 (follow) or 2 (unfollow), turns the server result into a
 * localized message or an error, and handles success on the main thread. On success it may post a
 * room tip, refreshes the current user's info, posts a PraiseEvent and, when following, asks
 * whether the other user already follows back so it can send a private message. isPraised posts an
 * IsLikedEvent, and deleteLike calls its own endpoint with no side effects. The returned Singles
 * are cold, so nothing is sent and no event is posted until the caller subscribes.
 */
package com.dratavan.xchat_android_core.praise;

import android.annotation.SuppressLint;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.BooleanResult;
import com.dratavan.xchat_android_core.im.custom.bean.FriendFollowAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PraiseModel extends BaseModel implements IPraiseModel {
    /**
     * One Api instance is created per model and shared by all three public methods.
     */
    private Api api = RxNet.create(Api.class);


    @Override
    public Single<String> praise(long likedUid, boolean isPraise) {
        // The ticket and current uid are read when praise is called, not when it is subscribed.
        // The boolean becomes the type query value, true to "1" and false to "2", matching the
        // Api's documented follow and unfollow codes.
        return api
                .praise(
                        ModelHelper.getModel(IAuthModel.class).getTicket(),
                        String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                        String.valueOf(isPraise ? 1 : 2),
                        likedUid + ""
                )
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // The success text depends on direction, so the subscriber gets a
                            // message ready to display for either a follow or an unfollow.
                            return Single.just(isPraise ? BasicConfig.INSTANCE.getString(R.string.praise_success) :
                                    BasicConfig.INSTANCE.getString(R.string.no_praise_success));
                        } else {
                            // A non-success server result becomes an error carrying the server
                            // message, so the doOnError below posts a failed PraiseEvent with that
                            // text.
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Because of observeOn above, this callback runs on the Android main
                        // thread.
                        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                        // A room tip is attempted only for a follow whose target uid equals the
                        // current room's uid. sendAttentionRoomTipMsg also requires that target to
                        // be the room owner.
                        if (currentRoomInfo != null && currentRoomInfo.getUid() == likedUid && isPraise) {
                            sendAttentionRoomTipMsg(likedUid);
                        }
                        //更新个人信息
                        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe(userInfo -> {}, e -> e.printStackTrace());
                        // Posted for both follow and unfollow successes, with the direction and
                        // target uid.
                        EventBus.getDefault().post(new PraiseEvent(isPraise, likedUid));
                        if (isPraise) {
                            // The follow-back check and the private message run only for follows,
                            // never for unfollows.
                            checkSendMessage(likedUid);
                        }
                    }
                })
                .doOnError(throwable -> EventBus.getDefault().post(new PraiseEvent(throwable.getMessage())));
    }

    @Override
    public Single<Boolean> isPraised(long uid, long isLikeUid) {
        // No ticket is sent for this query. RxHelper.handleBeanData turns the BooleanResult stream
        // into a Boolean stream before the callbacks below.
        return api.isLike(String.valueOf(uid), String.valueOf(isLikeUid))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLike) throws Exception {
                        // The event carries isLikeUid, the user being checked against.
                        // checkSendMessage also calls this method, so following someone posts an
                        // extra IsLikedEvent keyed by the current user's uid.
                        EventBus.getDefault().post(new IsLikedEvent(isLike, isLikeUid));
                    }
                })
                .doOnError(throwable -> {

                });
    }

    @Override
    public Single<String> deleteLike(long likedUid) {
        // This uses the separate /fans/fdelete endpoint. Unlike praise(uid, false), it posts no
        // PraiseEvent and does not refresh user info.
        return api
                .deleteLike(
                        ModelHelper.getModel(IAuthModel.class).getTicket(),
                        String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                        likedUid + ""
                )
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // On success the caller gets the generic success string instead of a
                            // direction-specific one.
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.success));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




    /**
     * Every parameter, including those on POST endpoints, is sent as a URL query string.
     */
    interface Api {
        /**
         * 关注用户
         *
         * @param ticket   登录凭证
         * @param uid      自己的id
         * @param type     类型：1关注，2取消关注
         * @param likedUid 关注的id
         */
        @POST("/fans/like")
        Single<ServiceResult<String>> praise(
                @Query("ticket") String ticket,
                @Query("uid") String uid,
                @Query("type") String type,
                @Query("likedUid") String likedUid
        );

        /**
         * 用户是否关注指定用户
         *
         * @param uid      用户id
         * @param isLikeUid 检查多的uid
         */
        @GET("/fans/islike")
        Single<BooleanResult> isLike(
                @Query("uid") String uid,
                @Query("isLikeUid") String isLikeUid
        );

        /**
         * 查询粉丝列表
         *
         * @param uid      对应的uid (被关注者的uid)
         * @param pageSize 每页大小
         * @param pageNo   页数
         */
        @POST("/fans/following")
        Single<ServiceResult<String>> getAllFans(
                @Query("uid") String uid,
                @Query("pageSize") String pageSize,
                @Query("pageNo") String pageNo
        );

        /**
         * 取消关注
         *
         * @param uid      用户id
         * @param likedUid 对方id
         */
        @POST("/fans/fdelete")
        Single<ServiceResult<String>> deleteLike(
                @Query("ticket") String ticket,
                @Query("uid") String uid,
                @Query("likedUid") String likedUid
        );

    }

    /**
     * 关注之后的特殊处理逻辑
     *
     * @param uid 关注的人的uid
     */
    private void checkSendMessage(long uid) {
        // The arguments are swapped here: this asks whether the followed user likes the current
        // user. For example, if user 100 follows 200, the call is isPraised(200, 100). If 200
        // already follows 100, the friends text is sent; otherwise the follow notification is
        // sent. Errors are silently ignored.
        isPraised(uid, ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean isPraised) {
                        // True means the follow is now mutual.
                        if (isPraised) {
                            sendPrivateFollowedMsg(uid);
                        } else {
                            sendPrivateFollowMsg(uid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 关注成为好友
     *
     * @param uid 关注的人的uid
     */
    private void sendPrivateFollowedMsg(long uid) {
        // A plain text private message addressed to the followed user's uid, using the localized
        // become_friends string.
        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.TEXT,
                IMMessage.SessionType.PRIVATE, String.valueOf(uid))
                .builderTextMessage(BasicConfig.INSTANCE.getString(R.string.become_friends));
        // The send result and any error are ignored, so a failed message leaves no trace.
        IIMManager.getInstance()
                .sendMessage(message)
                .compose(RxHelper.handleSchedulers())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 对方-私聊关注了你
     *
     * @param uid 关注人的uid
     */
    private void sendPrivateFollowMsg(long uid) {
        long myUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // The custom attachment is built with fixed type numbers. Only the sender uid is filled in
        // below.
        FriendFollowAttachment attachment = new FriendFollowAttachment(49, 491);
        // The attachment carries the current user's uid so the receiver can tell who followed
        // them.
        attachment.setUid(myUid);
        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                IMMessage.SessionType.PRIVATE, String.valueOf(uid))
                .builderCustomMessage(attachment);
        IIMManager.getInstance()
                .sendMessage(message)
                .compose(RxHelper.handleSchedulers())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * The subscriptions below are not kept as Disposables, so the lint warning about an unused
     * subscribe result is suppressed.
     */
    @SuppressLint("CheckResult")
    private void sendAttentionRoomTipMsg(long targetUid) {
        // The tip is only for following the room owner. If AvRoomDataManager does not report
        // targetUid as owner, nothing is sent.
        if (!AvRoomDataManager.get().isRoomOwner(targetUid)) {
            return;
        }
        ModelHelper.getModel(IUserModel.class)
                .getUserInfo(targetUid)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // The current room is checked again here because the user info arrives
                        // asynchronously, and the room state can change between the request and
                        // the result.
                        if (AvRoomDataManager.get().getCurrentRoomInfo() != null && userInfo != null) {
                            UserInfo userInfoModel = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
                            // The tip names both sides: the sender's uid and nick come from the
                            // cached login user, and the target nick comes from the freshly loaded
                            // info.
                            RoomTipAttachment attachment = new RoomTipAttachment(2, 22);
                            attachment.setUid(userInfoModel.getUid());
                            attachment.setNick(userInfoModel.getNick());
                            attachment.setTargetUid(targetUid);
                            attachment.setTargetNick(userInfo.getNick());
                            // The sent message is also added to the local list straight away, so
                            // the tip shows in the room without waiting for it to come back.
                            IMNetEaseManager.get().sendCustomMessage(attachment).subscribe(message -> {
                                // A null sent message is skipped rather than added to the list.
                                if (message == null) return;
                                IMNetEaseManager.get().addMessagesImmediately(message);
                            }, e -> e.printStackTrace());
                        }
                    }
                }, e -> e.printStackTrace());
    }
}
