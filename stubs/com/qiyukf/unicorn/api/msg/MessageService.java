// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.msg.MessageService): there is
// no customer-service host here; sent messages are kept in order.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageService {
    private static final List<IMMessage> SENT = Collections.synchronizedList(new ArrayList<>());

    private MessageService() {
    }

    public static void sendMessage(IMMessage message) {
        if (message != null) {
            SENT.add(message);
        }
    }

    public static List<IMMessage> getSentMessages() {
        return new ArrayList<>(SENT);
    }
}
