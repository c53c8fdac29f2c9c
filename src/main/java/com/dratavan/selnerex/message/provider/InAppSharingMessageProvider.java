/*
 * Renders in-app share messages (room, family or team shares) as chat bubbles and routes taps to
 * the shared target. newView inflates the layout and stores an InAppSharingViewHolder in the
 * view's tag. bindView and onItemClick both take the share info from the message's attachment,
 * choosing the attachment class by its getSecond() value. bindView fills the title, avatar and
 * action text, then colours the text and picks the bubble background by message direction. The
 * Context overload of getContentSummary supplies the list preview text by share type.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongInAppShareMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * <p>内部分享</p>
 */
@ProviderTag(messageContent = RongInAppShareMessageContent.class, showReadState = true)
public class InAppSharingMessageProvider extends IContainerItemProvider.MessageProvider<RongInAppShareMessageContent> implements ItemProviderBgImpl {

    /**
     * Caches the bubble's child views so bindView can skip repeated findViewById lookups; newView
     * fills it and stores it in the view's tag.
     */
    private static class InAppSharingViewHolder {
        private ImageView avatar;
        private TextView title, action;
        private LinearLayout root;
    }

    @Override
    public void bindView(View view, int position, RongInAppShareMessageContent content, UIMessage data) {
        // The tag must already hold the holder set by newView, or this cast fails; it is read
        // before the guard below.
        InAppSharingViewHolder holder = (InAppSharingViewHolder) view.getTag();
        if (content == null || content.getCustomAttachment() == null) {
            return;
        }
        // Fixes the bubble width at 280 dp, converted to pixels for the current screen density,
        // and lets the height wrap its content.
        holder.root.setLayoutParams(new FrameLayout.LayoutParams(com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(view.getContext(), 280.0), LinearLayout.LayoutParams.WRAP_CONTENT));
        CustomAttachment attachment = content.getCustomAttachment();
        InAppSharingInfo shareInfo = null;
        // 222: family share, 223: team share, anything else is a room share
        switch (attachment.getSecond()) {
            case CustomAttachment.CUSTOM_MSG_SHARE_FAMILY:
                shareInfo = ((InAppSharingFamilyAttachment)attachment).getInfo();
                break;
            case CustomAttachment.CUSTOM_MSG_SHARE_TEAM:
                shareInfo = ((InAppSharingTeamAttachment)attachment).getInfo();
                break;
            // Any attachment that is not a family or team share is cast as a room share, so it
            // must actually be an InAppSharingRoomAttachment.
            default:
                shareInfo = ((InAppSharingRoomAttachment)attachment).getInfo();
                break;
        }
        // With no share info, title, avatar and action text are left untouched, and only the
        // background below is set.
        if (shareInfo != null) {
            // Received bubbles get black text and sent bubbles white text, to contrast with the
            // left and right backgrounds chosen at the end.
            if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                holder.title.setTextColor(Color.BLACK);
                holder.action.setTextColor(Color.BLACK);
            } else {
                holder.title.setTextColor(Color.WHITE);
                holder.action.setTextColor(Color.WHITE);
            }

            holder.title.setText(shareInfo.getTitle());
            // Starts from the share info's own avatar, then takes the icon of the nested entity
            // instead when it is present. For example, a nested FamilyInfo supplies
            // getFamilyIcon() in place of getAvatar().
            String avatar = shareInfo.getAvatar();
            if (shareInfo.getInfo() != null) {
                if (shareInfo.getInfo() instanceof RoomInfo) {
                    avatar = ((RoomInfo) shareInfo.getInfo()).getAvatar();
                }
                if (shareInfo.getInfo() instanceof FamilyInfo) {
                    avatar = ((FamilyInfo) shareInfo.getInfo()).getFamilyIcon();
                }
                if (shareInfo.getInfo() instanceof TeamInfo) {
                    avatar = ((TeamInfo) shareInfo.getInfo()).getIcon();
                }
            }
            // Shows default_avatar as the placeholder while the image loads or when it cannot be
            // loaded.
            ImageLoadUtils.loadRectImage(holder.avatar.getContext(), avatar, holder.avatar, R.drawable.default_avatar, 5);
            holder.action.setText(shareInfo.getActionName());
        }
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.root.setBackgroundResource(getRightBg());
        } else {
            holder.root.setBackgroundResource(getLeftBg());
        }
    }

    @Override
    public Spannable getContentSummary(RongInAppShareMessageContent data) {
        // Returns no summary here; the Context overload below builds the preview text.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, RongInAppShareMessageContent content, UIMessage data) {
        if (content == null || content.getCustomAttachment() == null) {
            return;
        }

        CustomAttachment attachment = content.getCustomAttachment();
        // Team shares ignore the router type and value in the share info and always jump with type
        // 10 and the team's family id. Stopping at a null share info or a null TeamInfo leaves a
        // tap with no effect.
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_SHARE_TEAM) {
            if (((InAppSharingTeamAttachment)attachment).getInfo() == null) {
                return;
            }
            TeamInfo teamInfo = ((InAppSharingTeamAttachment)attachment).getInfo().getInfo();
            if (teamInfo == null) {
                return;
            }
            JumpRouter.handleJump(view.getContext(), 10, teamInfo.getFamilyId());
            return;
        }

        // Resolves family and room shares in the same way as bindView, so a tap goes where the
        // share info's router fields point.
        InAppSharingInfo shareInfo = null;
        switch (content.getCustomAttachment().getSecond()) {
            case CustomAttachment.CUSTOM_MSG_SHARE_FAMILY:
                shareInfo = ((InAppSharingFamilyAttachment)content.getCustomAttachment()).getInfo();
                break;
            case CustomAttachment.CUSTOM_MSG_SHARE_TEAM:
                shareInfo = ((InAppSharingTeamAttachment)content.getCustomAttachment()).getInfo();
                break;
            default:
                shareInfo = ((InAppSharingRoomAttachment)content.getCustomAttachment()).getInfo();
                break;
        }

        // Without share info there is nowhere to route, so the tap does nothing.
        if (shareInfo == null) {
            return;
        }
        JumpRouter.handleJump(view.getContext(), shareInfo.getRouterType(), shareInfo.getRouterValue());
    }

    @Override
    public Spannable getContentSummary(Context context, RongInAppShareMessageContent data) {
        // A null message gets the generic share tip. The type checks below read getSecond() from
        // the content itself, and any type other than room, family or team also falls back to the
        // generic tip.
        if (data == null) {
            return new SpannableString(context.getString(R.string.tip_share_message));
        }

        if (data.getSecond() == CustomAttachment.CUSTOM_MSG_SHARE_ROOM) {
            return new SpannableString(context.getString(R.string.tip_share_room));
        }

        if (data.getSecond() == CustomAttachment.CUSTOM_MSG_SHARE_FAMILY) {
            return new SpannableString(context.getString(R.string.tip_share_family));
        }

        if (data.getSecond() == CustomAttachment.CUSTOM_MSG_SHARE_TEAM) {
            return new SpannableString(context.getString(R.string.tip_share_group));
        }
        return new SpannableString(context.getString(R.string.tip_share_message));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // With a null parent, the layout_ attributes on the layout's root are not applied when it
        // is inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_in_app_sharing, null);
        InAppSharingViewHolder holder = new InAppSharingViewHolder();
        holder.title = view.findViewById(R.id.tv_title);
        // This id comes from com.dratavan.allo.R, not this module's R. The layout still has to
        // contain it, or avatar stays null.
        holder.avatar = view.findViewById(com.dratavan.allo.R.id.iv_avatar);
        holder.action = view.findViewById(R.id.tv_action);
        holder.root = view.findViewById(R.id.ll_in_app_sharing_msg_view_holder);
        // Stores the holder so that bindView can retrieve it through getTag().
        view.setTag(holder);
        return view;
    }

    @Override
    public int getLeftBg() {
        // Background for received messages, used by bindView for any direction other than SEND.
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int getRightBg() {
        // Background for messages this user sent.
        return R.drawable.nim_message_item_right_selector;
    }
}
