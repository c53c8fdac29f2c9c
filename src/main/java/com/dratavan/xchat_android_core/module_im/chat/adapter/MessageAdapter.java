package com.dratavan.xchat_android_core.module_im.chat.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The rows of the private-chat screen (MessageFragment), drawn by the registered item providers.
 */
public class MessageAdapter extends MessageListAdapter {

    public MessageAdapter(Context context) {
        super(context);
    }
}
