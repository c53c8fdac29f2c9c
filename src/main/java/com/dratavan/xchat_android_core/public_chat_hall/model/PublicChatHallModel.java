/*
 * Implements the hall model on top of the IM manager and one HTTP endpoint. enterRoom resolves a
 * room id, falling back to the server-configured id when given 0, and joins that chat room.
 * sendChatRoomMessage wraps the IM send in a Single, and the two history methods query the same
 * endpoint with different type values. The instance registers itself on EventBus at construction,
 * so login and profile-complete events re-enter the room whose id is the data manager's hall uid
 * parsed as a number. Streams subscribe on background schedulers and deliver their results on the
 * main thread.
 */
package com.dratavan.xchat_android_core.public_chat_hall.model;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 公聊大厅-Model层 实现
 * <p>
 */

public class PublicChatHallModel extends BaseModel implements IPublicChatHallModel {

    /**
     * Values for the endpoint's type query: getAitMeHistoryMessage sends 1, and
     * getSentHistoryMessage sends 2.
     */
    private static final int QUERY_TYPE_AIT_ME = 1;

    private static final int QUERY_TYPE_SENT_BY_ME = 2;

    // /public/chatroom/getMsg

    interface Api {
        /**
         * A single endpoint serves both history lists; the type parameter selects which list, and
         * the callers in this class always pass a pageSize of 20.
         */
        @GET("/public/chatroom/getMsg")
        Single<ServiceResult<List<PublicChatHallMessage>>> getMyHistoryMessage(@Query("uid") String uid,
                                                                              @Query("type") int type,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int pageSize);

    }

    private Api api;
    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * it; loadLoginUserInfo uses it for delayed retries.
     */
    private Handler handler = new Handler();

    public PublicChatHallModel() {
        api = RxNet.create(Api.class);
        // Registering here is what lets the two @Subscribe methods below receive login and profile
        // events.
        EventBus.getDefault().register(this);
    }


    /**
     * Builds a one-entry map keyed by the current user id, whose value is the user's fields merged
     * with extras. Noble data is added only when a level object exists and the noble level is
     * above 0, level data when present, car data when present, and headwear only when its status
     * is 1. Each toMap call receives the map built so far, and its result replaces it.
     */
    private Map<String,Object> getUserExtension(UserInfo userInfo){
        NobleInfo noble=userInfo.getNobleInfo();
        HeadWearInfo headWearInfo=userInfo.getUserHeadwear();
        UserLevelVo userLevelVo=userInfo.getUserLevelVo();
        CarInfo carInfo=userInfo.getCarInfo();
        Map<String, Object> map = new HashMap<>(1);
        Map<String, Object> userInfoMap = userInfo.toMap(null,userInfo);
        if (userLevelVo != null) {
            if (noble != null && noble.getLevel() > 0) {
                userInfoMap = noble.toMap(userInfoMap);
            }
            userInfoMap = userLevelVo.toMapForPublicChatHall(userInfoMap);
        }

        if (carInfo != null) {
            userInfoMap = carInfo.toMap(userInfoMap,carInfo);
        }

        if (headWearInfo != null && headWearInfo.getStatus() == 1) {
            userInfoMap = headWearInfo.toMap(userInfoMap);
        }

        // A null or empty merged map yields an empty outer map rather than an entry with no data.
        if (userInfoMap != null && userInfoMap.size() > 0) {
            IAuthModel service = ModelHelper.getModel(IAuthModel.class);
            map.put(String.valueOf(service.getCurrentUid()), userInfoMap);
        }


        return map;
    }

    @Override
    public Observable<Boolean> enterRoom(long publicChatRoomId, int enterRoomIgnore) {
        // Runs on a computation thread because of subscribeOn, so the blocking init call below
        // does not block the main thread.
        return Observable.create((ObservableOnSubscribe<Long>) socketEmitter -> {
            long roomId = publicChatRoomId;
            if (roomId == 0) {
                // Given id 0, this blocks on a fresh init request and uses the room id it
                // configures.
                InitInfo initInfo = ModelHelper.getModel(IInitialModel.class).init(true).blockingGet();
                roomId = initInfo.getPublicChatRoomId();
            }
            // If the configured id is also 0, the stream fails instead of joining; otherwise the
            // id flows on to the join step.
            if (roomId == 0) {
                socketEmitter.onError(new Throwable("error：roomId == 0"));
            } else {
                socketEmitter.onNext(roomId);
            }
        }).flatMapSingle(new Function<Long, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(Long aLong) throws Exception {

                // The id is passed to the IM manager as a string, and that Single's result becomes
                // the Observable's Boolean.
                return IIMManager.getInstance().joinChatRoom(String.valueOf(aLong));
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation());
    }

    @Override
    public Single<IMMessage> sendChatRoomMessage(IMMessage chatRoomMessage, boolean resend) {
        // The null check throws at call time, before any Single exists, so callers get the
        // exception synchronously rather than through onError.
        if (chatRoomMessage == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }
        // Bridges the IM manager's Single into this one, forwarding success and error unchanged.
        // The IM send starts on an io thread, and results arrive on the main thread.
        return Single.create(new SingleOnSubscribe<IMMessage>() {
            @Override
            public void subscribe(SingleEmitter<IMMessage> emitter) {
                IIMManager.getInstance().sendMessage(chatRoomMessage)
                        .subscribe(new SingleObserver<IMMessage>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(IMMessage model) {
                                emitter.onSuccess(model);
                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page) {
        // Sends the current uid as a string, with type 1, the given page and a page size of 20.
        return api.getMyHistoryMessage(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), QUERY_TYPE_AIT_ME, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page) {
        return api.getMyHistoryMessage(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), QUERY_TYPE_SENT_BY_ME, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void loadLoginUserInfo(LoadLoginUserInfoEvent event) {
        // While the hall uid is still empty, this handler re-runs itself every 3000 ms on the
        // handler's thread until the uid is set; there is no retry limit.
        if (TextUtils.isEmpty(PublicChatHallDataManager.get().getPublicChatHallUid())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLoginUserInfo(event);
                }
            }, 3000);
            return;
        }
        // The uid must parse as a long, so a non-numeric uid throws NumberFormatException here.
        // Success is ignored, and errors are only printed.
        enterRoom(Long.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()), 3)
                .subscribe(ignored -> {
                    // success
                }, (Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Unlike loadLoginUserInfo, there is no wait for the hall uid here. An empty uid is skipped;
     * a non-numeric uid throws NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onUserInfoComplete(CurrentUserInfoCompleteEvent event) {
        // 完善用户信息后重新进入聊天室
        if (TextUtils.isEmpty(PublicChatHallDataManager.get().getPublicChatHallUid())) {
            return;
        }
        // Re-enters the room with the same arguments used on login; success is ignored, and errors
        // are only printed.
        enterRoom(Long.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()), 3)
                .subscribe(ignored -> {
                }, (Consumer<Throwable>) Throwable::printStackTrace);
    }
}
