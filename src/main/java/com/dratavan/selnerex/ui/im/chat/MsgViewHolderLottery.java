/*
 * Shows a fixed lottery card whose content text opens the lottery activity page in a web view when
 * tapped. None of the card depends on the bound message.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

/**
 *  抽奖卡片
 */
public class MsgViewHolderLottery extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.content);
        // The listener is set once here because the tap target never changes between messages.
        content.setOnClickListener(this);
    }

    /**
     * Nothing is bound per message; the card shows only what its layout holds.
     */
    @Override
    protected void bindContentView() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    public void onClick(View v) {
        // Opens the lottery page URL from UriProvider in CommonWebViewActivity.
        CommonWebViewActivity.launch(context, UriProvider.getLotteryActivityPage());
    }


}
