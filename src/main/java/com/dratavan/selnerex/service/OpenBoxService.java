/*
 * Opens boxes one at a time, every two seconds, from the moment the service is created. Each
 * result is posted on RxBus, and the loop ends when the remaining key count reaches zero or a
 * request fails. Ending the loop in either way makes the service stop itself. On O and later it
 * also runs in the foreground with a notification whose tap is sent to
 * BoxNotificationClickReceiver. The static isRunning and autoOpen fields are shared with callers
 * outside the service.
 */
package com.dratavan.selnerex.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.reciever.BoxNotificationClickReceiver;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.box.IBoxModel;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class OpenBoxService extends Service {

    private static final String eggNotificationText = NimUIKit.getString(R.string.egg_drop_notification);
    /**
     * True from onCreate until onDestroy, so other code can tell whether the loop is active.
     */
    public static boolean isRunning = false;
    private Disposable disposable;
    private int remainKeyNum;
    /**
     * Read on every tick, so a change takes effect with the next openBox request.
     */
    public static boolean autoOpen = false;

    public static void stopOpenBox(Context context) {
        context.stopService(new Intent(context, OpenBoxService.class));

    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("AUTO_OPEN_EGG", eggNotificationText, NotificationManager.IMPORTANCE_DEFAULT);
        }
        // The interval has its first tick at 0, so one box opens at once. flatMap does not wait
        // for earlier requests, so a reply slower than two seconds can overlap the next one.
        disposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap((Function<Long, ObservableSource<OpenBoxResult>>) aLong -> ModelHelper.getModel(IBoxModel.class).openBox(1, autoOpen))
                .doOnError((Consumer<Throwable>) throwable -> {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                })
                .doFinally((Action) this::stopSelf)
                .subscribe(new Consumer<OpenBoxResult>() {
                    @Override
                    public void accept(OpenBoxResult data) {
                        remainKeyNum = data.getRemainKeyNum();
                        RxBus.getInstance().post(data);
                        // For example, a result with 3 keys left keeps the loop going, while 0
                        // disposes it, which leads through doFinally to stopSelf and onDestroy.
                        if (remainKeyNum == 0) {
                            disposable.dispose();
                        }

                    }
                }, (Consumer<Throwable>) throwable -> {
                    // The message was already shown in doOnError.
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        if (disposable != null) {
            disposable.dispose();
        }
        // Only O and later call startForeground, so only there is a notification removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below O no notification is posted, and the service runs as an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder mBuilder = new Notification.Builder(this, "AUTO_OPEN_EGG");
            mBuilder.setSmallIcon(R.mipmap.app_logo);
            mBuilder.setContentTitle(getString(R.string.auto_open_egg));
            mBuilder.setContentText(getString(R.string.stop_open_egg));
            mBuilder.setTicker(getString(R.string.auto_open_egg));
            Intent clickIntent = new Intent(this, BoxNotificationClickReceiver.class);
            // A fixed request code of 255 with FLAG_UPDATE_CURRENT reuses the same PendingIntent
            // on every start.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    255, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            // Id 101 keeps this notification apart from id 100, which DaemonService uses.
            startForeground(101, mBuilder.build());
        }
        // After the process is killed the system does not restart the service, so box opening does
        // not resume by itself.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

}
