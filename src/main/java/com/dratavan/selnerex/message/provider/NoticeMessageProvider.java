/*
 * Shows notice messages whose content is RongAssistantImageMessageContent carrying a
 * NoticeAttachment, as a 280dp card with an optional cover picture, a title and a description. A
 * tap on the card opens the attachment's web URL. newView inflates the layout and tags it with a
 * NoticeHolder. bindView reads that holder back, sizes the root, fills the fields and picks the
 * bubble background from the message direction. The list summary comes from the single-argument
 * getContentSummary, which returns the title or null.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantImageMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * The tag registers this provider for RongAssistantImageMessageContent and lets the kit show read
 * state.
 */
@ProviderTag(messageContent = RongAssistantImageMessageContent.class, showReadState = true)
public class NoticeMessageProvider extends IContainerItemProvider.MessageProvider<RongAssistantImageMessageContent> implements ItemProviderBgImpl {
    @Override
    public void bindView(View view, int i, RongAssistantImageMessageContent content, UIMessage uiMessage) {
        NoticeHolder holder = (NoticeHolder) view.getTag();
        // Content without a NoticeAttachment returns early and leaves the recycled view unchanged.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof NoticeAttachment)) {
            return;
        }
        // The card width is a fixed 280dp, whatever the screen size; for example, 840px at density
        // 3. The height wraps its content.
        holder.root.setLayoutParams(new FrameLayout.LayoutParams(UIUtil.dip2px(view.getContext(), 280.0), ViewGroup.LayoutParams.WRAP_CONTENT));
        NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
        // The cover is shown only when a URL is present, with default_cover as placeholder and a
        // 5dp value converted to pixels. Otherwise the cover is GONE.
        if (!StringUtil.isEmpty(attachment.getPicUrl())) {
            holder.bgImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRectImage(holder.bgImage.getContext(), attachment.getPicUrl(), holder.bgImage, R.drawable.default_cover, ScreenUtil.dip2px(5));
        } else {
            holder.bgImage.setVisibility(View.GONE);
        }
        // The title and description are set as they come, with no fallback for empty values.
        holder.title.setText(attachment.getTitle());
        holder.desc.setText(attachment.getDesc());
        // SEND uses the right selector and every other direction uses the left one. The selector
        // is applied to the whole card root.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.root.setBackgroundResource(getRightBg());
        } else {
            holder.root.setBackgroundResource(getLeftBg());
        }
    }

    @Override
    public void onItemClick(View view, int i, RongAssistantImageMessageContent content, UIMessage uiMessage) {
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof NoticeAttachment)) {
            return;
        }
        // A null or empty web URL makes the tap do nothing.
        if (TextUtils.isEmpty(((NoticeAttachment) content.getCustomAttachment()).getWebUrl())) {
            return;
        }
        NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
        CommonWebViewActivity.launch(view.getContext(), attachment.getWebUrl());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with a null parent, so bindView supplies the root's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_content, null);
        NoticeHolder holder = new NoticeHolder();
        holder.title = view.findViewById(R.id.title);
        holder.bgImage = view.findViewById(R.id.bg_image);
        holder.desc = view.findViewById(R.id.desc);
        holder.root = view.findViewById(R.id.root);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(RongAssistantImageMessageContent content) {
        // This returns null for content without a NoticeAttachment or with an empty title;
        // otherwise it returns the title as a spannable.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof NoticeAttachment)) {
            return null;
        }
        NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
        if (TextUtils.isEmpty(attachment.getTitle())) {
            return null;
        }
        return new SpannableStringBuilder(attachment.getTitle());
    }

    @Override
    public int getLeftBg() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int getRightBg() {
        return R.drawable.nim_message_item_right_selector;
    }

    /**
     * The holder caches the card's child views; root is the view that bindView resizes and gives a
     * background.
     */
    private static class NoticeHolder {
        TextView title;
        TextView desc;
        ImageView bgImage;
        LinearLayout root;
    }
}
