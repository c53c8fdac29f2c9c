// Part of the NetEase NIM SDK stand-in: one in-memory message service. Custom notifications sent
// are delivered to the local observers; messages saved or updated are kept in memory by uuid.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalMsgService implements MsgService, MsgServiceObserve {
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final Map<String, IMMessage> stored = new LinkedHashMap<>();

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
        // Here only observers in this process get it, on the main thread; the SDK sends it to its
        // recipient.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : notificationObservers) {
                observer.onEvent(notification);
            }
        });
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    @Override
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        updateIMMessage(message);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (stored) {
            for (String uuid : uuids) {
                IMMessage message = stored.get(uuid);
                if (message != null) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        synchronized (stored) {
            stored.put(message.getUuid(), message);
        }
    }
}
