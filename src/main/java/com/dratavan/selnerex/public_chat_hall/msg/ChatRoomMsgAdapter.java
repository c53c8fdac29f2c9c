package com.dratavan.selnerex.public_chat_hall.msg;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The message list adapter of the public chat hall's NIM chat room: the NIM message list adapter
 * over the hall's chat-room messages, whose rows are the ChatRoomMsgViewHolderBase holders.
 */
public class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter {

    public ChatRoomMsgAdapter(RecyclerView recyclerView, List<IMMessage> data, HolderFactory factory) {
        super(recyclerView, data, factory);
    }
}
