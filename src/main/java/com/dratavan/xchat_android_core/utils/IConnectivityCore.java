/*
 * Core module contract that reports the current network connectivity: no network, or a connection
 * via mobile, Wi-Fi or another link.
 */
package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_library.coremanager.CoreModule;

public interface IConnectivityCore extends CoreModule {

    ConnectivityState getConnectivityState();

    enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaMobile,
        ConnectedViaWifi,
        ConnectedViaOther,
    }

}
