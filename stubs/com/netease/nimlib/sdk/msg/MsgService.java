// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    void sendCustomNotification(CustomNotification notification);

    void updateIMMessageStatus(IMMessage message);
}
