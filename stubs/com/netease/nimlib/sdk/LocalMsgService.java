// Part of the NetEase NIM SDK stand-in: one in-memory message service. Custom notifications sent
// are delivered to the local observers; message status updates are kept on the message itself.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalMsgService implements MsgService, MsgServiceObserve {
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<IMMessage> updated = new ArrayList<>();

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            if (!notificationObservers.contains(observer)) {
                notificationObservers.add(observer);
            }
        } else {
            notificationObservers.remove(observer);
        }
    }

    @Override
    public void sendCustomNotification(final CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : notificationObservers) {
                observer.onEvent(notification);
            }
        });
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        synchronized (updated) {
            updated.remove(message);
            updated.add(message);
        }
    }
}
