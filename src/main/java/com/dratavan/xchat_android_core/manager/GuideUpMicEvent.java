/*
 * Carries no data; posting an instance is itself the signal.
 */
package com.dratavan.xchat_android_core.manager;

/**
 * 引导上麦（麦克风上方提示）
 *
 */

public class GuideUpMicEvent {

    public GuideUpMicEvent() {
    }
}
