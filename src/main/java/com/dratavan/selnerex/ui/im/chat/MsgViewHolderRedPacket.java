/*
 * Shows a red-packet card. On each bind, the packet name from the RedPacketAttachment is placed
 * into a tip string, and this holder is registered as the container's click listener.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;

/**
 *  红包卡片
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase implements View.OnClickListener {

    private TextView text;
    private LinearLayout container;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        text = findViewById(R.id.tip_text);
        container = findViewById(R.id.layout_container);
    }

    @Override
    protected void bindContentView() {
        // The cast and the nested getRedPacketInfo call have no null checks, so every message
        // bound here must carry a RedPacketAttachment with packet info.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // The packet name fills the placeholder of the receive_redbag_tip format string.
        text.setText(context.getString(R.string.receive_redbag_tip, attachment.getRedPacketInfo().getPacketName()));
        // The listener is set on every bind, so a reused row keeps this holder as its handler.
        container.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_red_packet;
    }

    @Override
    public void onClick(View v) {

    }


}
