/*
 * Renders level-up notices for user, charm and time levels as chat bubbles, and opens the matching
 * level page in a web view when one is tapped. newView inflates the layout and keeps the child
 * views in a LevelUpViewHolder stored in the view's tag, which bindView reads back. bindView picks
 * the icon, heading and level text from the attachment's getSecond() value, then sets the
 * background by message direction. onItemClick maps the same three values to level page URLs.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongLevelUpMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RongLevelUpMessageContent.class, showReadState = true)
public class LevelUpMessageProvider extends IContainerItemProvider.MessageProvider<RongLevelUpMessageContent> implements ItemProviderBgImpl {

    /**
     * Holds the bubble's root, icon and two text views, found once in newView.
     */
    private static class LevelUpViewHolder {
        RelativeLayout root;
        ImageView avatar;
        TextView giftName;
        TextView levelName;
    }

    @Override
    public void bindView(View view, int pos, RongLevelUpMessageContent data, UIMessage uiMessage) {
        // The tag must hold the holder set by newView; it is read before the guard below.
        LevelUpViewHolder holder = (LevelUpViewHolder) view.getTag();
        // The instanceof check protects the cast to LevelUpAttachment on the next lines.
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof LevelUpAttachment)) {
            return;
        }
        // Bubble width is 280 dp converted to pixels; height wraps content.
        holder.root.setLayoutParams(new FrameLayout.LayoutParams(com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(view.getContext(), 280.0), LinearLayout.LayoutParams.WRAP_CONTENT));
        LevelUpAttachment attachment = (LevelUpAttachment) data.getCustomAttachment();
        // 241: user level, 242: charm level, 243: time level
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
            // Each branch sets a level-specific icon, heading string and the attachment's
            // levelSeq. Any other value leaves these views unchanged, and only the background
            // below is set.
            holder.avatar.setImageResource(R.drawable.ic_chat_user_level);
            holder.giftName.setText(R.string.your_level_has_been_reached);
            holder.levelName.setText(attachment.levelSeq);
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
            holder.avatar.setImageResource(R.drawable.ic_chat_charm_level);
            holder.giftName.setText(R.string.your_charm_level_has_been_reached);
            holder.levelName.setText(attachment.levelSeq);
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_TIME_LEVEL_UP) {
            holder.avatar.setImageResource(R.drawable.ic_chat_time_level);
            holder.giftName.setText(R.string.your_time_level_has_been_reached);
            holder.levelName.setText(attachment.levelSeq);
        }
        // Sent messages use the right-side background; all others use the left.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.root.setBackgroundResource(getRightBg());
        } else {
            holder.root.setBackgroundResource(getLeftBg());
        }
    }

    @Override
    public Spannable getContentSummary(RongLevelUpMessageContent data) {
        // No summary from this overload; the Context version supplies it.
        return null;
    }

    @Override
    public void onItemClick(View view, int pos, RongLevelUpMessageContent data, UIMessage uiMessage) {
        // A null message or attachment is guarded here. The attachment is read without the type
        // check that bindView makes.
        if (data == null || data.getCustomAttachment() == null) {
            return;
        }
        // User, charm and time level notices open their own page URL from UriProvider. Any other
        // value makes the tap do nothing.
        if (data.getCustomAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
            CommonWebViewActivity.launch(view.getContext(), UriProvider.getUserLevelUrl());
        } else if (data.getCustomAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
            CommonWebViewActivity.launch(view.getContext(), UriProvider.getUserCharmLevelUrl());
        } else if (data.getCustomAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_TIME_LEVEL_UP) {
            CommonWebViewActivity.launch(view.getContext(), UriProvider.getUserTimeLevelUrl());
        }
    }

    @Override
    public Spannable getContentSummary(Context context, RongLevelUpMessageContent data) {
        // Every level-up message, including a null one, gets the same preview text.
        return new SpannableString(context.getString(R.string.tip_update_information));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // A null parent means the root's layout_ attributes are not applied, so bindView sets the
        // root's size itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_level, null);
        LevelUpViewHolder holder = new LevelUpViewHolder();
        holder.avatar = view.findViewById(R.id.avatar);
        LinearLayout contentLayout = view.findViewById(R.id.layout_container);
        holder.giftName = view.findViewById(R.id.gift_name);
        holder.levelName = view.findViewById(R.id.tv_level_name);
        holder.root = view.findViewById(R.id.root);
        // The holder goes into the tag for bindView to read back.
        view.setTag(holder);
        return view;
    }

    @Override
    public int getLeftBg() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int getRightBg() {
        return R.drawable.nim_message_item_right_selector;
    }
}
