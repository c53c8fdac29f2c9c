/*
 * Drives in-room game invitations by sending invite, accept and cancel messages as custom
 * chat-room attachments. It also persists invite records through LiteOrm, wraps the game backend
 * calls and keeps three countdowns of gameFrequency seconds. One shared instance holds the timer
 * state, so each getter returns whatever its timer last wrote. A delivered invite starts the room
 * countdown, and a delivered cancel calls resetTime to stop all three. Validity checks compare an
 * invite's startTime against the static TIME, counted in seconds.
 */
package com.dratavan.xchat_android_core.im.game;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.liteorm.LiteOrmManager;
import com.dratavan.xchat_android_library.utils.AccountUtils;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ImGameMode {
    /**
     * Invite lifetime in seconds, read by isValid, exitCancelGame and the sponsor message. Because
     * it is static and mutable, a change applies to every later check.
     */
    public static int TIME = 60;
    /**
     * Length in seconds of every countdown started here. It is read only when a timer is created,
     * so a change does not affect a timer already running.
     */
    public static int gameFrequency = 60;//游戏频率档次 默认1分钟
    public static boolean gameSwitch = true;

    public int getRoomTime() {
        return roomTime;
    }

    public int getCutTime() {
        return cutTime;
    }

    public int getPubHallCutTime() {
        return pubHallCutTime;
    }

    public ImGameInfo getImGameInfo() {
        return imGameInfo;
    }

    public void setImGameInfo(ImGameInfo imGameInfo) {
        this.imGameInfo = imGameInfo;
    }

    public boolean inRoom;

    private int pubHallCutTime;//大厅倒计时
    private CountDownTimer pubtimer;//大厅倒计时器
    private int cutTime;//倒计时
    private int roomTime;//倒计时
    private CountDownTimer timer;//倒计时器
    private CountDownTimer roomtimer;//房间发送游戏倒计时
    private ImGameInfo imGameInfo;

    private Api api = RxNet.create(Api.class);

    private ImGameMode() {
    }

    /**
     * The instance is created when get() first touches this holder class, and the JVM runs that
     * initialiser only once.
     */
    private static class GameModelHelper {
        private static ImGameMode instance = new ImGameMode();
    }

    public static ImGameMode get() {
        return GameModelHelper.instance;
    }
    //邀请
    public boolean isValid(ImGameInfo imGameInfo) {

        // Both conditions must hold: status TIMEING and not yet expired. With TIME 60 and
        // startTime 1000, the invite is valid while the clock reads below 61000 ms. An ACCEPTED or
        // INVALID record is rejected whatever the time.
        return imGameInfo.getStatus() == ImGameInfo.TIMEING
                && imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis();
    }

    public static void addToMsgList(ImGameInfo imGameInfo) {
        LiteOrmManager.getInstance().save(imGameInfo);
    }

    public static ImGameInfo queryGameMsgInfo(String uuid) {
        return LiteOrmManager.getInstance().query(uuid, ImGameInfo.class);
    }

    public Single<GameUrlInfo> getGameUrl(long uid, String avatar, long receiveUid, String receiveAvatar, String gameId, String gameMode, String gameLv) {
        // Arguments fill the form fields by position, so avatar is posted as name and
        // receiveAvatar as receiveName. Likewise gameMode goes in channelId and gameLv in
        // messageId.
        return api.getGameUrl(uid, avatar, receiveUid, receiveAvatar, gameId, gameMode, gameLv)
                .compose(RxHelper.singleMainResultNoToast());
    }

    public Single<GameUrlInfo> getWatchGameUrl(String inviteUid, String gameMode, String gameLv) {
        // The current uid comes from AuthModel. inviteUid is posted as gameId, gameMode as
        // channelId and gameLv as messageId.
        return api.getWatchGameUrl(AuthModel.get().getCurrentUid(), inviteUid, gameMode, gameLv)
                .compose(RxHelper.singleMainResult(true));
    }

    public Single<String> cancelGame(String inviteUids) {
        // inviteUids is sent unchanged in the msgIds field, together with the current uid.
        return api.cancelGame(AuthModel.get().getCurrentUid(), inviteUids).compose(RxHelper.singleMainResult());
    }

    /**
     * Avatar, selnerexNo and nick come from the cached login user info.
     */
    public Single<String> getShareImg( int gameResult) {
        return api.getShareImg(UserModel.get().getCacheLoginUserInfo().getAvatar(), UserModel.get().getCacheLoginUserInfo().getSelnerexNo(),
                UserModel.get().getCacheLoginUserInfo().getNick(), gameResult).compose(RxHelper.singleMainResult(true));
    }

    public void sendRoomSponsorGameMsg(GameInfo gameInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room nothing is sent and the room countdown is not started.
        if (roomInfo == null) {
            return;
        }
        ImGameAttachment imGameAttachment = new ImGameAttachment(35
                , 351);
        // The invite starts live, with timestamp now, lifetime TIME, the sender's nick and status
        // TIMEING. These are the values isValid and exitCancelGame test later.
        imGameAttachment.setImGameInfo(new ImGameInfo().setStartTime(System.currentTimeMillis()).setGameInfo(gameInfo).setTime(TIME)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick()).setStatus(ImGameInfo.TIMEING));
        IMMessage chatRoomMessage = IMNetEaseManager.get().getCustomMessage(imGameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage param) {
                // The room countdown starts only after delivery succeeds; a failed send is just
                // logged.
                IMNetEaseManager.get().addMessagesImmediately(param);
                startRoomCountTime();
            }

            @Override
            public void onFail(int code, String error) {
                LogUtil.e(code + "sendCancelPrepare" + error);
            }
        });
    }

    public void sendRoomGameReponseMsg(String url, IMMessage imMessage, Callback<IMMessage> callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Returning here skips the callback entirely, so a caller waiting on it gets neither
        // onSuccess nor onFail.
        if (roomInfo == null) {
            return;
        }
        GameRespondAttachment gameRespondAttachment = new GameRespondAttachment(37
                , 371);
        // The answer points back at the invite through its message id and the inviter's uid. It
        // also carries the game url and status ACCEPTED.
        gameRespondAttachment.setImGameInfo(new ImGameInfo().setUuId(imMessage.getMessageId())
                .setGameUrl(url).setNick(UserModel.get().getCacheLoginUserInfo().getNick())
                .setStartUid(AccountUtils.parseUid(imMessage.getUid())).setStatus(ImGameInfo.ACCEPTED));
        IMMessage chatRoomMessage = IMNetEaseManager.get().getCustomMessage(gameRespondAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, callback);
    }

    public void sendRoomGameCancelMsg(IMMessage imMessage) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        GameRespondAttachment gameRespondAttachment = new GameRespondAttachment(37
                , 372);
        // Same back-references as the accept message, but with status INVALID and no url.
        gameRespondAttachment.setImGameInfo(new ImGameInfo().setUuId(imMessage.getMessageId())
                .setStartUid(AccountUtils.parseUid(imMessage.getUid()))
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick())
                .setStatus(ImGameInfo.INVALID));
        IMMessage chatRoomMessage = IMNetEaseManager.get().getCustomMessage(gameRespondAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage param) {
                // Only a delivered cancel stops the countdowns; a failed send leaves them running.
                ImGameMode.this.resetTime();
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }


    /**
     * Looks for the current user's own live invite among the newest chat-room messages and reports
     * whether one exists. With sendCancel true it also cancels that invite. Only the first match
     * from the newest end is handled.
     */
    public boolean exitCancelGame(boolean sendCancel) {
        int size = AvRoomDataManager.get().getChatRoomMessages().size();
        // Scans at most the last 100 messages, newest first. With 250 messages i runs from 249
        // down to 150, and with 40 from 39 down to 0. An empty list skips the loop and returns
        // false.
        for (int i = size-1; i >= (size>100?size-100:0); i--) {
            IMMessage imMessage = AvRoomDataManager.get().getChatRoomMessages().get(i);
            if (imMessage.getAttachment() instanceof ImGameAttachment) {
                ImGameInfo imGameInfo = ((ImGameAttachment) imMessage.getAttachment()).getImGameInfo();
                // This is the isValid test plus a sender check, with both uids compared as
                // strings.
                if (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis() && String.valueOf(imMessage.getUid()).equals(AuthModel.get().getCurrentUid()+"") && imGameInfo.getStatus() == ImGameInfo.TIMEING) {
                    ImGameAttachment imGameAttachment = new ImGameAttachment(35
                            , 351);
                    if (sendCancel) {
                        // The status is changed on the record held by the listed message itself,
                        // so that local message also reads INVALID afterwards.
                        // sendRoomGameCancelMsg then builds its own cancel record from the message
                        // id and sender.
                        imGameInfo.setStatus(ImGameInfo.INVALID);
                        imGameAttachment.setImGameInfo(imGameInfo);
                        imMessage.setAttachment(imGameAttachment);
                        sendRoomGameCancelMsg(imMessage);
                    }
                    // Returns true whether or not a cancel was sent, so calling with sendCancel
                    // false only probes for a live invite.
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Sends a one-to-one custom notification, not a chat message, to fromAccount with content
     * {"gameType": gameMode}.
     */
    public void sendNotify(String fromAccount, int gameMode) {
        CustomNotification customNotification = new CustomNotification();
        customNotification.setSessionId(fromAccount);
        customNotification.setSessionType(SessionTypeEnum.P2P);
        JSONObject json = new JSONObject();
        json.put("gameType", gameMode);
        customNotification.setContent(json.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
    }

    public void startCountTime() {
        // Counts down gameFrequency seconds in one-second ticks. Each tick stores the remaining
        // whole seconds, so 59600 ms left stores 59.
        timer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onTick(long l) {
                cutTime = (int) (l / 1000);
            }

            @Override
            public void onFinish() {
                // Zero marks the countdown as finished for readers of getCutTime.
                cutTime = 0;
            }
        };
        timer.start();
    }

    public void startPubCountTime() {
        // Same countdown as startCountTime, but it writes pubHallCutTime.
        pubtimer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onTick(long l) {
                pubHallCutTime = (int) (l / 1000);
            }

            @Override
            public void onFinish() {
                pubHallCutTime = 0;
            }
        };
        pubtimer.start();
    }

    //房间发送游戏倒计时
    public void startRoomCountTime() {
        // Cancelling the previous room timer leaves only one timer writing roomTime when invites
        // are sent back to back.
        if (roomtimer != null) {
            roomtimer.cancel();
        }
        roomtimer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onTick(long l) {
                roomTime = (int) (l / 1000);
            }

            @Override
            public void onFinish() {
                roomTime = 0;
            }
        };
        roomtimer.start();
    }

    public void resetTime() {
        // The fields are zeroed by hand because cancelling a CountDownTimer does not call
        // onFinish.
        pubHallCutTime = 0;
        cutTime = 0;
        roomTime = 0;
        if (pubtimer != null) {
            pubtimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (roomtimer != null) {
            roomtimer.cancel();
        }
    }

    /**
     * Retrofit form-post endpoints. Each response is wrapped in ServiceResult and passed through
     * the RxHelper composers in the methods above.
     */
    interface Api {

        @FormUrlEncoded
        @POST("game/v1/gameInfo/getGameUrlV2")
        Single<ServiceResult<GameUrlInfo>> getGameUrl(@Field("uid") long uid, @Field("name") String name,
                                                      @Field("receiveUid") long receiveUid, @Field("receiveName") String receiveName,
                                                      @Field("gameId") String gameId, @Field("channelId") String channelId,
                                                      @Field("messageId") String messageId);

        @FormUrlEncoded
        @POST("game/v1/gameInfo/watchGameUrlV2")
        Single<ServiceResult<GameUrlInfo>> getWatchGameUrl(@Field("uid") long uid,
                                                      @Field("gameId") String gameId, @Field("channelId") String channelId,
                                                      @Field("messageId") String messageId);

        @FormUrlEncoded
        @POST("game/v2/gameInvite/cancel")
        Single<ServiceResult<String>> cancelGame(@Field("uid") long uid,
                                                 @Field("msgIds") String msgId);

        @FormUrlEncoded
        @POST("picture/getSharePicture")
        Single<ServiceResult<String>> getShareImg(@Field("avatar") String avatar,
                                                  @Field("selnerexNo") long selnerexNo,
                                                  @Field("nick") String nick,
                                                  @Field("gameResult") int gameResult);
    }
}
