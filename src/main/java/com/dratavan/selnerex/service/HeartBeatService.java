/*
 * Keeps the online heartbeat going while the user is in a room. onStartCommand starts two
 * io-thread timers, one that calls heartBeat at the configured interval and one that fires every
 * three seconds. Heartbeat successes are posted on EventBus and clear firstErrorTime. Failures
 * stamp firstErrorTime. Once a failure streak lasts over 30 seconds, either the error callback or
 * the three-second check sets the RTC role to 2 and unmutes. onDestroy disposes both timers and
 * any in-flight requests.
 */
package com.dratavan.selnerex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.bean.HeartBeatBean;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线心跳
 */
public class HeartBeatService extends Service {
    /**
     * Holds the heartbeat timer; it is replaced on each start so that timers do not stack.
     */
    private Disposable heartBeatDisposable;
    private Disposable rtcCheckDisposable;
    /**
     * Collects in-flight heartbeat requests so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;
    /**
     * Counts timer ticks since the last restart and is used only for logging.
     */
    private int heartBeatCount;
    /**
     * Holds the millisecond timestamp of the first failure in the current streak, with 0 meaning
     * no streak. It is written by request callbacks and read by the three-second timer.
     */
    private long firstErrorTime;
    private IAvRoomModel roomModel;

    @Override
    public void onCreate() {
        super.onCreate();
        roomModel = ModelHelper.getModel(IAvRoomModel.class);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消定时器
        if (null != heartBeatDisposable) {
            heartBeatDisposable.dispose();
            heartBeatCount = 0;
        }
        if (null != rtcCheckDisposable) {
            rtcCheckDisposable.dispose();
        }
        if (null != disposables) {
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            // Repeated startHeartBeat calls land here, so the old timer is dropped and the count
            // restarts from 0.
            if (heartBeatDisposable != null) {
                heartBeatDisposable.dispose();
                heartBeatCount = 0;
            }
            // The interval is in seconds and the first tick fires at 0. With an interval of 10,
            // heartbeats go out at 0, 10 and 20 seconds, and so on.
            long roomHeartBeatInterval = ModelHelper.getModel(IInitialModel.class).getRoomHeartBeatInterval();
            Observable.interval(0, roomHeartBeatInterval, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            heartBeatCount++;
                            LogUtil.d("heart", heartBeatCount + "");
                            sendHeartBeat();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            heartBeatDisposable = d;
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            //定时检测心跳失败时长
            checkRtcConnection();
        } else {
            // Without a room no heartbeat is sent, so the timer is stopped and the service ends
            // itself.
            if (heartBeatDisposable != null) {
                heartBeatDisposable.dispose();
            }
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stopping the service runs onDestroy, which cancels both timers and any pending requests.
     */
    public static void stopHeartBeat(Context context) {
        context.stopService(new Intent(context, HeartBeatService.class));

    }

    public static void startHeartBeat(Context context) {
        context.startService(new Intent(context, HeartBeatService.class));
    }

    private void sendHeartBeat() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // The room may be left between ticks, so the request is skipped when no room remains.
        if (roomModel != null && roomInfo != null) {
            roomModel.heartBeat().compose(RxHelper.<HeartBeatBean>handleSchedulers())
                    .subscribe(new SingleObserver<HeartBeatBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onSuccess(HeartBeatBean heartBeatBean) {
                            EventBus.getDefault().post(heartBeatBean);
                            // Any success ends the failure streak, so a later failure starts a new
                            // 30-second window.
                            firstErrorTime = 0;
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.coorchice.library.utils.LogUtils.d("heartBeat", e);
                            // Only the first failure of a streak is stamped, so later failures are
                            // measured from it.
                            if (firstErrorTime <= 0) {
                                firstErrorTime = System.currentTimeMillis();
                            }
                            //心跳连续失败超过30秒则下麦
                            if (firstErrorTime > 0 && System.currentTimeMillis() - firstErrorTime > 30 * 1000 && RtcEngineManager.get() != null) {
                                RtcEngineManager.get().setRole(2);
                                RtcEngineManager.get().setMute(false);
                                RtcEngineManager.get().setRemoteMute(false);
                            }
                        }
                    });
        }
    }

    private void checkRtcConnection() {
        if (rtcCheckDisposable != null) {
            rtcCheckDisposable.dispose();
        }
        // This check catches the 30-second limit without waiting for the next heartbeat. With a
        // 60-second interval and a failure at t=0, it acts at about 33 seconds. It then repeats
        // every tick until a success clears firstErrorTime.
        Observable.interval(0, 3, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rtcCheckDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //心跳连续失败超过30秒则下麦
                        if (firstErrorTime > 0 && System.currentTimeMillis() - firstErrorTime > 30 * 1000 && RtcEngineManager.get() != null) {
                            RtcEngineManager.get().setRole(2);
                            RtcEngineManager.get().setMute(false);
                            RtcEngineManager.get().setRemoteMute(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
