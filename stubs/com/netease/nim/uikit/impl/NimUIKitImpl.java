// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.impl.NimUIKitImpl): the session
// customizations and the online-state switch. Online state is off unless a provider is set.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

public final class NimUIKitImpl {
    public static SessionCustomization commonP2PSessionCustomization = new SessionCustomization();
    public static SessionCustomization commonTeamSessionCustomization = new SessionCustomization();

    private static OnlineStateContentProvider onlineStateContentProvider;
    private static final OnlineStateChangeObservable ONLINE_STATE_CHANGE = new OnlineStateChangeObservable();

    private NimUIKitImpl() {
    }

    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return ONLINE_STATE_CHANGE;
    }
}
