package com.dratavan.selnerex.public_chat_hall.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The public chat hall's message list (PublicChatHallMessageFragment.onResolveAdapter): the hall
 * rows are drawn by the providers registered for each message content, as in a conversation.
 */
public class PublicChatHallMessageAdapter extends MessageListAdapter {

    public PublicChatHallMessageAdapter(Context context) {
        super(context);
    }
}
