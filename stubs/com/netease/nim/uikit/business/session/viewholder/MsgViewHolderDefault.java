// Part of the NetEase NIM UIKit stand-in: the row for a message no other holder shows, with its
// text, or its attachment as JSON.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderDefault extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderDefault(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void inflateContentView() {
        text = findViewById(android.R.id.text1);
    }

    @Override
    protected void bindContentView() {
        if (message.getContent() != null) {
            text.setText(message.getContent());
        } else if (message.getAttachment() != null) {
            text.setText(message.getAttachment().toJson(false));
        } else {
            text.setText("");
        }
    }
}
