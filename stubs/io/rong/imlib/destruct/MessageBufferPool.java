// Stand-in for RongCloud IMLib (io.rong.imlib.destruct.MessageBufferPool): collects burn-after-
// reading commands and sends them.
package io.rong.imlib.destruct;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MessageBufferPool {
    private static final MessageBufferPool INSTANCE = new MessageBufferPool();

    public static MessageBufferPool getInstance() {
        return INSTANCE;
    }

    /** Sends the command message at once; there is no batching in the stand-in. */
    public void putMessageInBuffer(Message message) {
        RongIMClient.getInstance().sendMessage(message, null, null, null);
    }
}
