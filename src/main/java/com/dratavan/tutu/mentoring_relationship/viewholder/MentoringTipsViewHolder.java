/*
 * Shows a mentoring tip message as plain centered text with no bubble and no read receipt;
 * inflateContentView finds the label, and bindContentView copies the message's text content into
 * it on each bind.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.allo.R;

public class MentoringTipsViewHolder extends MsgViewHolderBase {

    private TextView tips;

    public MentoringTipsViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tips = findViewById(R.id.message_tips_label);
    }

    @Override
    protected void bindContentView() {
        // The text content is shown exactly as sent, with no formatting and no fallback text.
        tips.setText(message.getContent());
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_mentoring_tips;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
