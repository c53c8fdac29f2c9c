package com.dratavan.selnerex.public_chat_hall.msg.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.dratavan.selnerex.public_chat_hall.msg.ChatRoomMsgAdapter;

/**
 * A message row of the public chat hall's chat room (ChatRoomMsgAdapter).
 */
public abstract class ChatRoomMsgViewHolderBase extends MsgViewHolderBase {

    public ChatRoomMsgViewHolderBase(ChatRoomMsgAdapter adapter) {
        super(adapter);
    }
}
