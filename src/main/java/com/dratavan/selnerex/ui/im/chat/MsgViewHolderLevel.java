/*
 * Renders a level-up notice. The attachment's second type selects one of three variants:
 * experience, charm or time level. Each variant sets its own icon and headline, shows levelSeq as
 * the level text, and makes the container open the matching level page in a web view.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;

public class MsgViewHolderLevel extends MsgViewHolderBase{

    private ImageView avatar;
    private LinearLayout container;
    /**
     * Despite its name, this view holds the level-up headline string in every variant.
     */
    private TextView giftName;
    private TextView tvLevelName;

    public MsgViewHolderLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        container = findViewById(R.id.layout_container);
        giftName = findViewById(R.id.gift_name);
        tvLevelName = findViewById(R.id.tv_level_name);
    }

    @Override
    protected void bindContentView() {
        // The attachment is cast without a check, so only LevelUpAttachment messages may reach
        // this holder.
        LevelUpAttachment attachment = (LevelUpAttachment) message.getAttachment();
        // Any second type other than the three level-up constants leaves the icon, texts and click
        // listener exactly as the previous bind left them.
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
            avatar.setImageResource(R.drawable.ic_chat_user_level);
            giftName.setText(R.string.your_level_has_been_reached);
            // levelSeq is read straight from the attachment field and passed to setText.
            tvLevelName.setText(attachment.levelSeq);
            // Each variant replaces the container's listener, so a reused row always opens the
            // page for its current level type.
            container.setOnClickListener((view) -> CommonWebViewActivity.launch(context, UriProvider.getUserLevelUrl()));
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
            avatar.setImageResource(R.drawable.ic_chat_charm_level);
            giftName.setText(R.string.your_charm_level_has_been_reached);
            tvLevelName.setText(attachment.levelSeq);
            container.setOnClickListener((view) -> CommonWebViewActivity.launch(context, UriProvider.getUserCharmLevelUrl()));
        }  else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_TIME_LEVEL_UP) {
            avatar.setImageResource(R.drawable.ic_chat_time_level);
            giftName.setText(R.string.your_time_level_has_been_reached);
            tvLevelName.setText(attachment.levelSeq);
            container.setOnClickListener((view) -> CommonWebViewActivity.launch(context, UriProvider.getUserTimeLevelUrl()));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_level;
    }
}
