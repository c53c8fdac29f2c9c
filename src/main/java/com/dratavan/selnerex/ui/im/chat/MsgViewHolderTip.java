/*
 * Shows a system tip as a middle row without a read receipt. The data-binding root is bound once
 * in inflateContentView, and the tip text from ImTipAttachment is set on each bindContentView.
 */
package com.dratavan.selnerex.ui.im.chat;

import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ItemImTipsBinding;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;

public class MsgViewHolderTip extends MsgViewHolderBase {

    private ItemImTipsBinding mBinding;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // The binding must exist before bindContentView runs, which the base class's
        // inflate-then-bind order provides.
        mBinding = DataBindingUtil.bind(findViewById(R.id.root));
    }

    @Override
    protected void bindContentView() {
        ImTipAttachment attachment = (ImTipAttachment) message.getAttachment();
        // With a null attachment the text is not set, so the row keeps the text of any earlier
        // bind.
        if (attachment != null) {
            mBinding.tvTip.setText(attachment.getMsg());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_im_tips;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Returning false tells the base class not to show a read receipt for tip rows.
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        // Returning true reports this row to the base class as a middle item rather than one tied
        // to a sender side.
        return true;
    }
}
