/*
 * Renders rocket game notice messages in a chat list, registered for
 * RongRocketGameNoticeMessageContent through the provider tag. newView inflates the item layout
 * and stores a ViewHolder as the view's tag, and bindView reads that tag back, so it needs views
 * made by newView. Every entry point gives up early (null summary, no click action, no binding)
 * unless the content carries a RoomRocketAttachment. That attachment's rocket message text serves
 * as both the list summary and the bubble title, and a click opens the prize activity for the same
 * message.
 */
package com.dratavan.allo.room_rocket;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.im.custom.bean.RoomRocketAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongRocketGameNoticeMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RongRocketGameNoticeMessageContent.class, showReadState = true)
public class RoomRocketMessageProvider extends IContainerItemProvider.MessageProvider<RongRocketGameNoticeMessageContent> implements ItemProviderBgImpl {

    /**
     * Holds the item's child views, found once in newView, so bindView needs no further lookups.
     */
    private static class ViewHolder {

        LinearLayout root;

        ImageView backgroundImage;

        TextView titleText;

        TextView descText;

        LinearLayout layout;
    }

    @Override
    public Spannable getContentSummary(RongRocketGameNoticeMessageContent data) {
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof RoomRocketAttachment)) {
            return null;
        }
        Spannable spannable = new SpannableString(((RoomRocketAttachment) data.getCustomAttachment())
                .getRoomRocketMsg().getMsg());
        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, RongRocketGameNoticeMessageContent data, UIMessage message) {
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof RoomRocketAttachment)) {
            return;
        }
        RoomRocketAttachment attachment = (RoomRocketAttachment) data.getCustomAttachment();
        RoomRocketPrizeActivity.start(view.getContext(), attachment.getRoomRocketMsg(), false);
    }

    @Override
    public int getLeftBg() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int getRightBg() {
        return R.drawable.nim_message_item_right_selector;
    }

    @Override
    public void bindView(View v, int position, RongRocketGameNoticeMessageContent data, final UIMessage message) {
        if (data == null || data.getCustomAttachment() == null || !(data.getCustomAttachment() instanceof RoomRocketAttachment)) {
            return;
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        // Pins the bubble root to 240 dp wide, with its height wrapping its content, on every
        // bind.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(v.getContext(), 240.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.root.setLayoutParams(lp);
        // Sent messages get the right-hand bubble background and received ones the left-hand one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layout.setBackgroundResource(getRightBg());
        } else {
            holder.layout.setBackgroundResource(getLeftBg());
        }
        RoomRocketAttachment attachment = (RoomRocketAttachment) data.getCustomAttachment();

        // Only the title is shown; the image and description are hidden on each bind, so a reused
        // view never keeps them visible.
        holder.backgroundImage.setVisibility(View.GONE);
        holder.descText.setVisibility(View.GONE);
        holder.titleText.setText(attachment.getRoomRocketMsg().getMsg());
    }

    @Override
    public View newView(Context context, ViewGroup container) {
        // Inflated without a parent, so the XML root's layout attributes are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_content, null);
        ViewHolder holder = new ViewHolder();
        holder.backgroundImage = (ImageView) view.findViewById(R.id.bg_image);
        holder.titleText = (TextView) view.findViewById(R.id.title);
        holder.descText = (TextView) view.findViewById(R.id.desc);
        holder.layout = view.findViewById(R.id.layout);
        holder.root = view.findViewById(R.id.root);
        view.setTag(holder);
        return view;
    }

}
