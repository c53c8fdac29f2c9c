// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): hands out the in-memory
// services of this stand-in. No connection to any NIM server is made.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public final class NIMClient {
    private static final LocalMsgService MSG = new LocalMsgService();

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) MSG;
        }
        throw new IllegalArgumentException("no such service in the NIM stand-in: " + clazz.getName());
    }
}
