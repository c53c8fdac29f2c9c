/*
 * Shows a notice that a user has come online, with the user's nick and avatar, and opens that
 * user's room when the notice is tapped. newView inflates the layout and tags it with an
 * OpenRoomViewHolder, which bindView reads after checking the attachment type. bindView sets the
 * text and avatar, then the bubble background by direction. onItemClick passes the attachment's
 * uid to AVRoomActivity.startRoom.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongOpenRoomMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 开房通知
 */
@ProviderTag(messageContent = RongOpenRoomMessageContent.class, showReadState = true)
public class OpenRoomMessageProvider extends IContainerItemProvider.MessageProvider<RongOpenRoomMessageContent> implements ItemProviderBgImpl {

    /**
     * Caches the root, avatar and nick views found in newView.
     */
    private static class OpenRoomViewHolder {
        RelativeLayout root;
        ImageView avatar;
        TextView nick;
    }

    @Override
    public void bindView(View view, int pos, RongOpenRoomMessageContent data, UIMessage uiMessage) {
        // Unlike the other providers, this guard runs before the tag is read. A missing or wrongly
        // typed attachment therefore leaves the view as it is, without even setting a background.
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof OpenRoomNotiAttachment)) {
            return;
        }
        OpenRoomViewHolder holder = (OpenRoomViewHolder) view.getTag();
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) data.getCustomAttachment();

        // An empty nick skips both the text and the avatar, so only the background is updated.
        if (attachment != null && !StringUtil.isEmpty(attachment.getNick())) {
            // The nick is formatted into the user_online_tip string resource as its argument.
            holder.nick.setText(view.getContext().getString(R.string.user_online_tip, attachment.getNick()));

            ImageLoadUtils.loadAvatar(holder.avatar.getContext(), attachment.getAvatar(), holder.avatar);
        }

        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.root.setBackgroundResource(getRightBg());
        } else {
            holder.root.setBackgroundResource(getLeftBg());
        }
    }

    @Override
    public Spannable getContentSummary(RongOpenRoomMessageContent data) {
        // Returns null, so this provider supplies no preview text through this overload.
        return null;
    }

    @Override
    public void onItemClick(View view, int pos, RongOpenRoomMessageContent data, UIMessage uiMessage) {
        // The same type guard as bindView protects the cast, so a tap on a malformed message does
        // nothing.
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof OpenRoomNotiAttachment)) {
            return;
        }
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) data.getCustomAttachment();
        // Opens the room identified by the uid that the notice carries.
        AVRoomActivity.startRoom(view.getContext(), attachment.getUid());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_online, null);
        OpenRoomViewHolder openRoomViewHolder = new OpenRoomViewHolder();
        openRoomViewHolder.avatar = view.findViewById(R.id.avatar);
        openRoomViewHolder.nick = view.findViewById(R.id.nick);
        openRoomViewHolder.root = view.findViewById(R.id.root);
        view.setTag(openRoomViewHolder);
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
