/*
 * Singleton that holds the room's game state on the client and talks to both the game backend and
 * the chat room. Retrofit calls from the inner Api interface are wrapped into RxJava Singles, with
 * room and user ids read from AvRoomDataManager, AuthModel and UserModel at the moment each method
 * is called. The sender methods build GameAttachment custom messages and send them through
 * IMNetEaseManager; on success they add the message to the local message list, post a GameEvent on
 * the event bus, or do both. Two pieces of state are shared: the selected gameInfo behind
 * getGameId/getGameName, and the gameInfos list that getGameList fills, getGameInfoById reads and
 * clear() drops.
 */
package com.dratavan.xchat_android_core.room.game;

import android.text.TextUtils;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GameModel extends BaseModel {
    public static boolean RANK_SWITCH = true;
    private Api api;

    /**
     * Exposes the raw Retrofit proxy, so a caller using it directly skips the RxHelper
     * transformers and error toasts the wrapper methods add.
     */
    public Api getApi() {
        return api;
    }

    /**
     * Game chosen by a caller through setGameInfo; while it is null, getGameId and getGameName
     * return an empty string instead of failing.
     */
    private GameInfo gameInfo;

    //游戏状态
    public static final int NO_STATUS = 1;
    public static final int PREPARING = 3;
    public static final int PREPARED = 4;
    public static final int PLAYING = 5;
    /**
     * The codes do not follow declaration order. In numeric order they run NO_STATUS 1, SELECTING
     * 2, PREPARING 3, PREPARED 4, PLAYING 5. updateGameStatus sends whatever int it is given
     * without checking it against these.
     */
    public static final int SELECTING = 2;

    private GameModel() {
        api = RxNet.create(GameModel.Api.class);
    }

    /**
     * Cached game list, shared by getGameList (fills it) and getGameInfoById (searches it); null
     * until the first successful fetch.
     */
    private List<GameInfo> gameInfos;

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getGameId() {
        return gameInfo == null ? "" : gameInfo.getGameId();
    }

    public String getGameName() {
        return gameInfo == null ? "" : gameInfo.getGameName();
    }

    private static class GameModelHelper {
        private static GameModel instance = new GameModel();
    }

    public static GameModel get() {
        return GameModelHelper.instance;
    }

    /**
     * Drops only the list cache, so the next getGameList goes back to the server; the selected
     * gameInfo is kept.
     */
    public void clear() {
        gameInfos = null;
    }

    /**
     * Only a free position of 0 or below is examined; any positive value returns false. Example:
     * free = 0 gives true only when the mic at position 0 is not locked, the room has no limit
     * type and no password. Any exception while looking these up, such as a missing queue entry,
     * also yields false.
     */
    public boolean cannAddPool() {
        //要代开的位置是否关麦或加锁
        boolean canAdd = false;
        int free = AvRoomDataManager.get().findFreePosition();
        try {
            if (free <= 0) {
                canAdd = !((AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(free).isMicLock())
                        || !TextUtils.isEmpty(AvRoomDataManager.get().mCurrentRoomInfo.getLimitType())
                        || !TextUtils.isEmpty(AvRoomDataManager.get().mCurrentRoomInfo.getRoomPwd()));
            }
        } catch (Exception e) {
            return false;
        }
        return canAdd;

    }

    public boolean needRemovePool() {
        // True only in a CP room with the game switched on and a positive free position. Any such
        // position makes cannAddPool return false, so the two checks do not both pass for the same
        // value.
        return (AvRoomDataManager.get().isCpRoom() && AvRoomDataManager.get().mCurrentRoomInfo.isOpenGame) && (AvRoomDataManager.get().findFreePosition() > 0);
    }


    /**
     * Does nothing outside a room. The message carries an empty GameAttachInfo. It shares the
     * first attachment argument 33 with every sender here, while the second argument (336 here)
     * differs per method.
     */
    public void sendOpenGame() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }

        GameAttachment gameAttachment = new GameAttachment(33, 336);
        GameAttachInfo bean = new GameAttachInfo();
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                // On success the sent message is appended to the local message list at once; a
                // failure is only logged and nothing is retried.
                IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
            }

            @Override
            public void onFail(int i, String s) {
                LogUtil.e(i + "sendCancelPrepare" + s);
            }
        });
    }

    public void sendCloseGame() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }

        // Same flow as sendOpenGame with second attachment argument 337 and an empty payload.
        GameAttachment gameAttachment = new GameAttachment(33, 337);
        GameAttachInfo bean = new GameAttachInfo();
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
            }

            @Override
            public void onFail(int i, String s) {
                LogUtil.e(i + "sendCancelPrepare" + s);
            }
        });
    }


    /**
     * 选择结束游戏
     *
     * @param gameInfo
     */
    public void selectGameEnd(GameInfo gameInfo) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Both a current room and a game are required; the payload adds the cached login user's
        // nick to the game.
        if (mCurrentRoomInfo == null || gameInfo == null) {
            return;
        }

        GameAttachment gameAttachment = new GameAttachment(33, 331);
        GameAttachInfo bean = new GameAttachInfo()
                .setGameInfo(gameInfo)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick());
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                // The GameEvent of type 7 is posted only after the chat room accepted the message,
                // so listeners never see a selection that was not sent; failures are silently
                // dropped.
                EventBusManager.get().post(new GameEvent().setType(7).setGameInfo(gameInfo));
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
    }


    public void sendCancelPrepare() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }

        GameAttachment gameAttachment = new GameAttachment(33, 335);
        GameAttachInfo bean = new GameAttachInfo();
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                // Unlike the other senders, the sent message is not added to the local list; only
                // a GameEvent of type 2 is posted.
                EventBusManager.get().post(new GameEvent().setType(2));
            }

            @Override
            public void onFail(int i, String s) {
                LogUtil.e(i + "sendCancelPrepare" + s);
            }
        });
    }

    /**
     * Announces an entrant by nick with attachment argument 338. On success it uses addMessages
     * rather than addMessagesImmediately, and send failures are ignored.
     */
    public void sendAiEnterMsg(String nick) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }

        GameAttachment gameAttachment = new GameAttachment(33, 338);
        GameAttachInfo bean = new GameAttachInfo()
                .setNick(nick);
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                IMNetEaseManager.get().addMessages(chatRoomMessage);
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
    }

    /**
     * 开始游戏
     */
    public void sendGameStartMsg(GameInfo gameInfo) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null || gameInfo == null) {
            return;
        }
        // Payload is the game plus the cached login user's nick; on success the message is added
        // and a GameEvent of type 5 with the game is posted, while a failure is only logged.
        GameAttachment gameAttachment = new GameAttachment(33, 333);
        GameAttachInfo bean = new GameAttachInfo()
                .setGameInfo(gameInfo)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick());
        gameAttachment.setGameInfo(bean);
        IMMessage message = IMNetEaseManager.get().getCustomMessage(gameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new Callback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage chatRoomMessage) {
                IMNetEaseManager.get().addMessages(chatRoomMessage);
                EventBusManager.get().post(new GameEvent().setType(5).setGameInfo(gameInfo));
            }

            @Override
            public void onFail(int i, String s) {
                LogUtil.e(i + "==" + s);
            }
        });
    }


    /**
     * 代开
     *
     * @param gameId
     */
    public Single<String> addPool(String gameId) {
        // Room uid and room id come from AvRoomDataManager at call time. doOnError shows the error
        // text as a toast but does not swallow it, so subscribers still receive the error.
        return api.addPoolForRoom(AvRoomDataManager.get().getRoomUid(), AvRoomDataManager.get().getRoomId(), gameId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .doOnError(throwable -> ToastUtil.show(throwable.getMessage()));
    }

    /**
     * 去除代开
     *
     * @param gameId
     */
    public Single<String> removePool(String gameId) {
        // Same request shape as addPool, but there is no toast here, so the caller must report
        // failures itself.
        return api.removePoolForRoom(AvRoomDataManager.get().getRoomUid(), AvRoomDataManager.get().getRoomId(), gameId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 开启、关闭游戏模式
     *
     * @param roomId
     * @param isCpOpen
     */
    public Single<String> changeGameModel(long roomId, boolean isCpOpen) {
        // The roomId argument is sent as the "roomUid" form field and isCpOpen as "gameStatus";
        // errors are toasted and then passed on.
        return api.changeGameModel(roomId, isCpOpen)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleStringData())
                .doOnError(throwable -> ToastUtil.show(throwable.getMessage()));
    }


    /**
     * 更新全局游戏状态
     *
     * @param roomUid
     * @param status
     * @param gameId
     * @param gameName
     */
    public Single<String> updateGameStatus(long roomUid, int status, String gameId, String gameName) {
        // Convenience overload that always asks for the loading indicator.
        return updateGameStatus(roomUid, status, gameId, gameName, true);
    }

    /**
     * 更新全局游戏状态
     *
     * @param roomUid
     * @param status
     * @param gameId
     * @param gameName
     * @param showLoading
     */
    public Single<String> updateGameStatus(long roomUid, int status, String gameId, String gameName, boolean showLoading) {
        // The current user's uid is sent as "startUid", so the server records whoever issued the
        // update; showLoading is handed to RxHelper.singleMainResult.
        return api.updateGameStatus(roomUid, status, gameId, gameName, AuthModel.get().getCurrentUid())
                .compose(RxHelper.singleMainResult(showLoading));
    }

    /**
     * 获取游戏的链接地址
     *
     * @param roomUid
     * @param gameId
     * @param channelId
     * @param aiUid
     */
    public Single<GameUrlInfo> getGameUrl(long roomUid, String gameId, String channelId, long aiUid) {
        // blockingGet runs when getGameUrl is called, not on subscription, so the calling thread
        // waits for the user info before the request Single is even built.
        return api.getGameUrl(AuthModel.get().getCurrentUid(), UserModel.get().getCurrentUserInfo().blockingGet().getNick(), roomUid, gameId, channelId, aiUid).compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleBeanData());
    }


    /**
     * mess框场上游戏用户观看
     *
     * @param roomUid
     * @param gameId
     * @param channelId
     */
    public Single<GameUrlInfo> getWatchGameUrl(long roomUid, String gameId, String channelId) {
        // Positions -1 and 0 are sent as the left and right player. An empty seat or a missing
        // member leaves the uid at 0; e.g. with only position 0 taken, uidLeft is 0 and uidRight
        // is that member's uid.
        RoomMicroInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
        long uid_loft = 0;
        if (roomQueueInfo != null && roomQueueInfo.getChatroomMember() != null) {
            uid_loft = roomQueueInfo.getChatroomMember().getUserInfo().getUid();
        }
        RoomMicroInfo roomQueueInfoRight = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        long uid_right = 0;
        if (roomQueueInfoRight != null && roomQueueInfoRight.getChatroomMember() != null) {
            uid_right = roomQueueInfoRight.getChatroomMember().getUserInfo().getUid();
        }
        return api.getWatchGameUrl(AuthModel.get().getCurrentUid(), roomUid, gameId, channelId, uid_loft, uid_right).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * 根据游戏id获取游戏信息
     *
     * @param gameId
     */
    public Single<GameInfo> getGameInfoById(String gameId) {
        // Cache lookup is a linear scan returning the first game whose id equals gameId. A null
        // gameId throws here, and a cache hit is delivered on the Android main thread.
        if (gameInfos != null) {
            for (int i = 0; i < gameInfos.size(); i++) {
                if (gameId.equals(gameInfos.get(i).getGameId())) {
                    return Single.just(gameInfos.get(i)).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        // On a cache miss only the first page of 20 games for the room owner is searched, and the
        // fetched list is not written back to the cache.
        return api.getGameList(AvRoomDataManager.get().getRoomUid(), 1, 20)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData())
                .flatMap((Function<List, SingleSource<? extends GameInfo>>) list -> {
                    for (int i = 0; i < list.size(); i++) {
                        if (gameId.equals(((GameInfo) (list.get(i))).getGameId())) {
                            return Single.just((GameInfo) list.get(i));
                        }
                    }
                    // No match in that page turns into an error carrying the localised
                    // game_exist_failed text.
                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.game_exist_failed)));
                });
    }

    /**
     * 游戏列表
     *
     * @param uid
     */
    public Single<List<GameInfo>> getGameList(long uid) {
        // An empty cached list counts as missing, so an empty server reply is refetched on every
        // call. The uid argument only matters on a fetch: a cache hit returns whatever list was
        // stored first.
        if (gameInfos == null || gameInfos.size() == 0) {
            return api.getGameList(uid, 1, 20)
                    .compose(RxHelper.handleSchedulers())
                    .compose(RxHelper.handleBeanData())
                    .doOnSuccess(gameInfos -> this.gameInfos = gameInfos);
        }

        return Single.just(gameInfos)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 首页游戏列表
     */
    public Single<List<GameInfo>> getHomeGameList() {
        // Home list comes from a different endpoint and is never cached, so every call hits the
        // server.
        return api.getHomeGameList(AuthModel.get().getCurrentUid(), 1, 20)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }


    public Single<List<BannerInfo>> getBanner(int type) {
        return api.getGameBanner(type)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }


    public Single<GameRankInfo> getGameRank() {
        return api.getGameRank(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }


    /**
     * 保存游戏的结果
     *
     * @param gameResult
     * @param messageId 游戏业务相关
     */
    public Single<String> saveGameResult(String gameResult, String messageId){
        // Arguments are passed in the endpoint's order, messageId first, which is the reverse of
        // this method's parameters. Only handleStringData is applied, with no scheduler
        // transformer.
        return api.saveGameResult(messageId,gameResult)
                .compose(RxHelper.handleStringData());
    }

    public interface Api {
        /**
         * 获取游戏列表  轮播图
         *
         * @param uid
         * @param pageNum
         * @param pageSize
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/pk1v1")
        Single<ServiceResult<List<GameInfo>>> getGameList(@Field("uid") long uid, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        /**
         * 获取Banner
         */
        @GET("banner/gameFirstPage")
        Single<ServiceResult<List<BannerInfo>>> getGameBanner(@Query("bannerType") int bannerType);

        /**
         * 首页获取游戏列表
         *
         * @param uid
         * @param pageNum
         * @param pageSize
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/list")
        Single<ServiceResult<List<GameInfo>>> getHomeGameList(@Field("uid") long uid, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        /**
         * 更新游戏状态
         *
         * @param roomUid
         * @param status
         * @param gameId
         * @param gameName
         * @param uid
         */
        @FormUrlEncoded
        @POST("room/updateGameStatus")
        Single<ServiceResult<String>> updateGameStatus(@Field("roomUid") long roomUid, @Field("status") int status, @Field("gameId") String gameId, @Field("gameName") String gameName, @Field("startUid") long uid);

        /**
         * 获取游戏链接
         *
         * @param uid
         * @param name
         * @param roomId
         * @param gameUid
         * @param channelId
         * @param aiUid
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/getGameUrl")
        Single<ServiceResult<GameUrlInfo>> getGameUrl(@Field("uid") long uid, @Field("name") String name, @Field("roomId") long roomId, @Field("gameId") String gameUid, @Field("channelId") String channelId, @Field("aiUId") long aiUid);

        /**
         * 代开
         *
         * @param uid
         * @param roomId
         * @param gameId
         */
        @FormUrlEncoded
        @POST("room/addPoolForRoom")
        Single<ServiceResult<String>> addPoolForRoom(@Field("uid") long uid, @Field("roomId") long roomId, @Field("gameId") String gameId);

        /**
         * 取消代开
         *
         * @param uid
         * @param roomId
         * @param gameId
         */
        @FormUrlEncoded
        @POST("room/removePoolForRoom")
        Single<ServiceResult<String>> removePoolForRoom(@Field("uid") long uid, @Field("roomId") long roomId, @Field("gameId") String gameId);

        /**
         * 开启或关闭游戏模式
         *
         * @param roomUid
         * @param status   true开启    false关闭
         */
        @FormUrlEncoded
        @POST("room/openOrCloseGame")
        Single<ServiceResult<String>> changeGameModel(@Field("roomUid") long roomUid, @Field("gameStatus") boolean status);

        /**
         * 获取观看游戏链接
         *
         * @param uid
         * @param roomUid
         * @param gameId
         * @param channelId
         * @param uidLeft
         * @param uidRight
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/watchGameUrl")
        Single<ServiceResult<GameUrlInfo>> getWatchGameUrl(@Field("uid") long uid, @Field("roomId") long roomUid, @Field("gameId") String gameId, @Field("channelId") String channelId,
                                                      @Field("uidLeft") long uidLeft, @Field("uidRight") long uidRight);


        /**
         * 新游戏英雄榜
         *
         * @param uid
         */
        @FormUrlEncoded
        @POST("game/v2/rank/list")
        Single<ServiceResult<GameRankInfo>> getGameRank(@Field("uid") long uid);

        /**
         * 存储游戏结果
         *
         * @param messageId
         * @param gameResult
         */
        @FormUrlEncoded
        @POST("game/v1/gameResult/saveGameResult")
        Single<ServiceResult<String>> saveGameResult(@Field("messageId") String messageId, @Field("gameResult") String gameResult);

    }

}
