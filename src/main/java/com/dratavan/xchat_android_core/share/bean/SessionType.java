/*
 * Maps the integer session codes 0 to 4 onto IMMessage.SessionType values through a SparseArray
 * that the static block fills once when the class loads. get looks a code up and returns null for
 * any code that was not put there.
 */
package com.dratavan.xchat_android_core.share.bean;

import android.util.SparseArray;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

/**
 * <p> IMMessage会话类型</p>
 */
public class SessionType {
    public static final int NONE = 0;
    public static final int P2P = NONE + 1;//单聊模式
    public static final int TEAM = NONE + 2;//群组
    public static final int SYSTEM = NONE + 3;//系统通知
    public static final int CHAT_ROOM = NONE + 4;//聊天室

    private static SparseArray<IMMessage.SessionType> data = new SparseArray<>();

    static {
        data.put(NONE, IMMessage.SessionType.NONE);
        data.put(P2P, IMMessage.SessionType.PRIVATE);
        data.put(TEAM, IMMessage.SessionType.GROUP);
        data.put(SYSTEM, IMMessage.SessionType.SYSTEM);
        data.put(CHAT_ROOM, IMMessage.SessionType.CHATROOM);
    }

    public static IMMessage.SessionType get(int sessionType) {
        return data.get(sessionType);
    }

}
