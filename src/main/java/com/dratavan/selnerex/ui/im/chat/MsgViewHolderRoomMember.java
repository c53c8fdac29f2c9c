/*
 * Shows a room-member message as a single line of text. The text is picked from three possible
 * sources by priority, and a left-to-right mark is placed in front of it.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;

public class MsgViewHolderRoomMember extends MsgViewHolderBase implements View.OnClickListener{

    private TextView text;

    public MsgViewHolderRoomMember(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        text = findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        // The attachment is cast without a check and is only used for its message content below.
        RoomMemberAttachment attachment = (RoomMemberAttachment) message.getAttachment();

        // Empty or null sources become "", so every fallback step compares non-null strings.
        String pushContent = "";
        if (!TextUtils.isEmpty(message.getPushContent())){
            pushContent = message.getPushContent();
        }

        String second = "";
        if (!TextUtils.isEmpty(attachment.getMsgContent())){
            second = attachment.getMsgContent();
        }

        // The attachment text wins over the push content whenever it is non-empty.
        String first = pushContent;
        if (!TextUtils.isEmpty(second)){
            first = second;
        }

        String other = "";
        if (!TextUtils.isEmpty(message.getContent())){
            other = message.getContent();
        }

        // The final priority is message content, then attachment text, then push content, and
        // otherwise an empty line. For example, an empty message content with attachment text "A
        // joined" shows "A joined".
        String content = first;
        if (!TextUtils.isEmpty(other)){
            content = other;
        }

        // U+200E is the Unicode left-to-right mark, so the line starts with left-to-right
        // direction whatever language the content begins with.
        text.setText("\u200E"+content);
        text.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    public void onClick(View v) {

    }
}
