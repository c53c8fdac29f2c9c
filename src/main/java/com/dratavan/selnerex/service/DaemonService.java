/*
 * Keeps the process in the foreground with an ongoing notification while the user is in a room.
 * startDaemon launches the service, and onCreate registers the notification channel on Android O
 * and later. onStartCommand builds the notification from the room that AvRoomDataManager holds at
 * that moment. It always enters the foreground, even when no room exists, in which case it stops
 * itself right after. stopDaemon ends the service, and onDestroy then removes the notification.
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
import com.dratavan.selnerex.reciever.NotificationClickReceiver;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class DaemonService extends Service {

    private String roomTitle;
    /**
     * Resolved once when the class loads, and used as the user-visible name of the notification
     * channel.
     */
    private static final String roomNoticeText = NimUIKit.getString(R.string.room_notice_hint);
    /**
     * Set after every startForeground call so onDestroy knows whether there is a notification to
     * remove.
     */
    private boolean isForeground = false;

    public static void startDaemon(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, DaemonService.class);
        intent.putExtra("title", roomInfo.getTitle());
        // On O and later a service started with startForegroundService must call startForeground
        // soon after, which both branches of onStartCommand do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel has to exist before a notification that names "IN_ROOM" is posted on O and
        // later; registering the same id again on a later creation is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("IN_ROOM", roomNoticeText, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isForeground) {
            stopForeground(true);
        }
    }

    //如果service已经启动，将不会执行onCreate，二直接执行onStartCommand方法,
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every repeated start rebuilds the notification from the current room, so a room switch
        // updates the title.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            roomTitle = roomInfo.getTitle();
            Notification.Builder mBuilder = new Notification.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.app_logo);
            mBuilder.setContentTitle(roomTitle);
            mBuilder.setContentText(getString(R.string.click_back_room));
            mBuilder.setTicker(getString(R.string.in_the_room));
            Intent clickIntent = new Intent(this, NotificationClickReceiver.class);
            // The request code comes from the current time cast to int, so each start gets a new
            // code; FLAG_UPDATE_CURRENT refreshes any matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("IN_ROOM");
            }
            // Both branches use id 100, so each new notification replaces the previous one instead
            // of adding another.
            startForeground(100, mBuilder.build());
            isForeground = true;
        } else {
            Notification.Builder mBuilder = new Notification.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.app_logo);
            mBuilder.setContentText(getString(R.string.no_room_information));
            mBuilder.setTicker(getString(R.string.no_room_information));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("IN_ROOM");
            }
            // The service still enters the foreground before stopSelf, so that a start through
            // startForegroundService meets the platform's requirement.
            startForeground(100, mBuilder.build());
            isForeground = true;
            stopSelf();

        }
        // After the process is killed the system does not recreate this service; it runs again
        // only through startDaemon.
        return START_NOT_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stopping the service leads to onDestroy, which removes the foreground notification.
     */
    public static void stopDaemon(Context context) {
        context.stopService(new Intent(context, DaemonService.class));
    }

    // create notification channel
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
