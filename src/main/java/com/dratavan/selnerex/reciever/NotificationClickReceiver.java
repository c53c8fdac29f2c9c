/*
 * Handles a notification click. If a current room is known, it reopens that room's activity by the
 * room's uid. Otherwise it stops the daemon service and clears all of this app's notifications.
 */
package com.dratavan.selnerex.reciever;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.service.DaemonService;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * @功能描述   点击通知栏的广播接收者
 */
public class NotificationClickReceiver extends BroadcastReceiver {


    public void cancelNotifications(Context context) {
        // With a null context this does nothing.
        if (context == null) return;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not just the one that was
        // clicked.
        notificationManager.cancelAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no manager or no current room there is nothing to reopen, so the daemon is stopped
        // and its notifications removed instead.
        if (null == AvRoomDataManager.get() || null == AvRoomDataManager.get().getCurrentRoomInfo()) {
            DaemonService.stopDaemon(context);
            cancelNotifications(context);
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            AVRoomActivity.startRoom(context, roomInfo.getUid());
        }
    }
}
