/*
 * Listener for new messages; METHOD_ON_GET_MSG holds onGetMsg's name as text.
 */
package com.dratavan.xchat_android_core.msg;

import com.dratavan.xchat_android_library.coremanager.CoreMarker;

public interface ImsgClient extends CoreMarker {
    String METHOD_ON_GET_MSG = "onGetMsg";

    void onGetMsg();
}
