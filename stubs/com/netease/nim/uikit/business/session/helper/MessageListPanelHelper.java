// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.helper.MessageListPanelHelper):
// tells the open message lists about messages added or cleared elsewhere.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new CopyOnWriteArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyAddMessage(IMMessage msg) {
        for (LocalMessageObserver o : observers) {
            o.onAddMessage(msg);
        }
    }

    public void notifyClearMessages(String account) {
        for (LocalMessageObserver o : observers) {
            o.onClearMessages(account);
        }
    }

    public interface LocalMessageObserver {
        void onAddMessage(IMMessage msg);

        void onClearMessages(String account);
    }
}
