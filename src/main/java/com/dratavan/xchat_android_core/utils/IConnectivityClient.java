/*
 * Callback contract that receives the previous and current connectivity state whenever the network
 * state changes.
 */
package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_library.coremanager.CoreMarker;

public interface IConnectivityClient extends CoreMarker {

    void onConnectivityChange(IConnectivityCore.ConnectivityState previous, IConnectivityCore.ConnectivityState current);

}
