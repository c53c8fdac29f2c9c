// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable).
package com.netease.nim.uikit.api.model.main;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new CopyOnWriteArrayList<>();

    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /**
     * Calls observers on the calling thread, while the library posts them to the main thread.
     */
    public void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeObserver o : observers) {
            o.onlineStateChange(accounts);
        }
    }
}
