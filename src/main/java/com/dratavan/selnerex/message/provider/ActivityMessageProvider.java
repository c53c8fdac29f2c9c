/*
 * Shows an activity-notice message, whose attachment is a NoticeAttachment, as a card that is
 * centred in the list. The card holds a title, an optional picture, a start–end date range and an
 * ongoing/ended badge, and a tap opens the attachment's router target. newView inflates the layout
 * and stores an ActivityHolder in the view's tag; bindView reads that holder back, so it expects
 * views that newView produced. A list summary comes only from the two-argument getContentSummary,
 * and only for notice-header content that has a title.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongActivityMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The tag registers this provider for RongActivityMessageContent and lays the item out centred
 * horizontally with no portrait.
 */
@ProviderTag(messageContent = RongActivityMessageContent.class, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class ActivityMessageProvider extends IContainerItemProvider.MessageProvider<RongActivityMessageContent> implements ItemProviderBgImpl {
    @Override
    public void bindView(View view, int i, RongActivityMessageContent content, UIMessage uiMessage) {
        // The holder is read before the content check; a view built by newView always carries an
        // ActivityHolder, so the cast holds for those views.
        ActivityHolder holder = (ActivityHolder) view.getTag();
        // Content that is missing, or whose attachment is not a NoticeAttachment, returns early
        // and leaves the recycled view as the previous bind left it.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof NoticeAttachment)) {
            return;
        }
        // The width is the screen width minus 20dp, and the height wraps its content. For example,
        // a 1080px screen at density 3 gives 1080 - 60 = 1020px.
        holder.root.setLayoutParams(new FrameLayout.LayoutParams(UIUtil.getScreenWidth(view.getContext()) - UIUtil.dip2px(view.getContext(), 20.0), ViewGroup.LayoutParams.WRAP_CONTENT));
        NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
        // A null or empty title falls back to the generic activity-details string.
        if (TextUtils.isEmpty(attachment.getTitle())) {
            holder.details.setText(view.getContext().getString(R.string.activity_tip_details));
        } else {
            holder.details.setText(attachment.getTitle());
        }

        // The picture is shown only when a URL is present, with the default head drawable as
        // placeholder and a 10dp value converted to pixels. Otherwise the picture is GONE, so it
        // takes no space.
        if (!StringUtil.isEmpty(attachment.getPicUrl())) {
            holder.contentImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRoundImage(holder.contentImage.getContext(), attachment.getPicUrl(), holder.contentImage, R.drawable.default_userinfo_head, ScreenUtil.dip2px(10));
        } else {
            holder.contentImage.setVisibility(View.GONE);
        }

        // Both timestamps go through TimeUtil.getActivityDateString and are joined with a single
        // hyphen.
        String startTimeString = TimeUtil.getActivityDateString(attachment.getActivityStartTime());
        String endTimeString = TimeUtil.getActivityDateString(attachment.getActivityEndTime());
        holder.time.setText(startTimeString + "-" + endTimeString);

        // The end time is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds, and reaching the end time exactly already counts as ended. Each branch
        // sets the text, the dot colour and the overlay visibility, which resets all three on
        // recycled views.
        if (System.currentTimeMillis() >= attachment.getActivityEndTime()) {
            holder.tip.setText(view.getContext().getString(R.string.activity_tip_ended));
            holder.tipIcon.setImageResource(R.drawable.circle_grey);
            holder.occlude.setVisibility(View.VISIBLE);
        } else {
            holder.tipIcon.setImageResource(R.drawable.circle_green);
            holder.tip.setText(view.getContext().getString(R.string.activity_tip_ongoing));
            holder.occlude.setVisibility(View.GONE);

        }

    }

    @Override
    public void onItemClick(View view, int i, RongActivityMessageContent content, UIMessage uiMessage) {
        // This is the same guard as in bindView: a tap on content without a NoticeAttachment does
        // nothing.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof NoticeAttachment)) {
            return;
        }
        NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
        JumpRouter.handleJump(view.getContext(), attachment.getRouterType(), attachment.getRouterValue());

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; bindView sets FrameLayout params on the root instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_conversation_activity, null);
        ActivityHolder holder = new ActivityHolder();
        // tv_time is looked up through the R class of the com.dratavan.allo package, while the
        // other IDs come from this module's R.
        holder.time = view.findViewById(com.dratavan.allo.R.id.tv_time);
        holder.contentImage = view.findViewById(R.id.iv_content);
        holder.details = view.findViewById(R.id.tv_details);
        holder.occlude = view.findViewById(R.id.iv_occlude);
        holder.tip = view.findViewById(R.id.tv_tip);
        holder.tipIcon = view.findViewById(R.id.iv_tip);
        holder.root = view.findViewById(R.id.root);
        view.setTag(holder);
        return view;
    }

    /**
     * This overload always returns null; only the Context overload below yields summary text.
     */
    @Override
    public Spannable getContentSummary(RongActivityMessageContent content) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RongActivityMessageContent content) {
        if (content == null) {
            return null;
        }
        // A summary is produced only when the header type is the notice type and the title is
        // non-empty; every other case returns null.
        if (content.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE) {
            NoticeAttachment attachment = (NoticeAttachment) content.getCustomAttachment();
            if(!TextUtils.isEmpty(attachment.getTitle())){
                return new SpannableString(attachment.getTitle());
            }
        }
        return null;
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
     * The holder caches the card's child views so that bindView does not call findViewById on each
     * bind.
     */
    private static class ActivityHolder {
        TextView time;
        ImageView contentImage;
        TextView details;
        ImageView occlude;
        TextView tip;
        ImageView tipIcon;
        ConstraintLayout root;
    }
}
