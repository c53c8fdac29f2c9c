package com.dratavan.xchat_android_library.base;

/**
 * A presenter's lifecycle events, for binding its Rx work (bindUntilEvent(DESTROY)).
 */
public enum PresenterEvent {
    CREATE,
    RESUME,
    DESTROY
}
