// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {
    void sendCustomNotification(CustomNotification notification);

    void updateIMMessageStatus(IMMessage message);

    /** Keeps the message in the local store; notify tells the observers of new messages (none here). */
    void saveMessageToLocal(IMMessage message, boolean notify);

    /** The stored messages with these uuids. */
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** Stores the message's changed fields (its local extension). */
    void updateIMMessage(IMMessage message);
}
