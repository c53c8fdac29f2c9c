/*
 * Draws the friend-follow chat message with a follow button, and checks the follow state each time
 * a row is bound. newView inflates the row and stores a view holder in its tag, and bindView reads
 * that holder back. bindView picks the bubble side and the two user ids from the message
 * direction, then asks the praise model whether one user follows the other. Both that answer and a
 * successful follow tap change the same button views and the same "true"/"false" text tag. Each
 * bind replaces the click listener and starts a new query, so recycled rows don't keep another
 * message's listener.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.custom.bean.FriendFollowAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.FriendFollowMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_library.utils.ClickUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 好友关注
 */
@ProviderTag(messageContent = FriendFollowMessageContent.class, showReadState = true)
public class FriendFollowMessageProvider extends IContainerItemProvider.MessageProvider<FriendFollowMessageContent> implements ItemProviderBgImpl {
    /**
     * The view must come from newView, because the holder is read from its tag without a check.
     */
    @Override
    public void bindView(View v, int position, FriendFollowMessageContent content, UIMessage message) {
        FriendFollowViewHolder holder = (FriendFollowViewHolder) v.getTag();
        // If the attachment is missing or of another type, nothing is bound and the row stays as
        // it was.
        if (content != null && content.getCustomAttachment() != null && content.getCustomAttachment() instanceof FriendFollowAttachment) {

            final FriendFollowAttachment attachment = (FriendFollowAttachment) content.getCustomAttachment();

            holder.followText.setOnClickListener(view -> {
                // A second click within 1000 ms of the last one is ignored.
                if (ClickUtils.isFastDoubleClick(1000L)) return;

                // The tag is "true" only after the followed state has been drawn, so a followed
                // user gets no second request.
                if (!"true".equals(holder.followText.getTag())) {
                    // No request is sent when the attachment's uid is the current user.
                    if(ModelHelper.getModel(IAuthModel.class).getCurrentUid() == attachment.getUid()) return;
                    ModelHelper.getModel(IPraiseModel.class)
                            .praise(attachment.getUid(), true)
                            .subscribe(new FollowPraiseObserver(
                                    FriendFollowMessageProvider.this,
                                    holder
                            ));
                }
            });

            // For a received message the query pairs the current user with the attachment's uid.
            // For a sent one it pairs the conversation target id with the current user.
            // Long.parseLong throws if the target id is not numeric.
            long uid;
            long currentUid;
            //拉取信息
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                //接收的消息
                currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                uid = attachment.getUid();
                holder.layoutRoot.setBackgroundResource(getLeftBg());
                holder.tipsView.setTextColor(v.getContext().getResources().getColor(R.color.text_color_label));
            } else {
                currentUid = Long.parseLong(message.getTargetId());
                uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                holder.layoutRoot.setBackgroundResource(getRightBg());
                holder.tipsView.setTextColor(v.getContext().getResources().getColor(R.color.white));
            }
            // The message is stored here so that a late answer can be matched by identity against
            // the row's current message.
            holder.followLayout.setTag(message);
            ModelHelper.getModel(IPraiseModel.class).isPraised(currentUid, uid)
                    .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Boolean isPraised) {
                            // A row recycled for another message before the answer arrives has a
                            // different tag, so the stale result is dropped.
                            if (holder.followLayout.getTag() != message) return;
                            if (isPraised) {
                                holder.followLayout.setBackgroundResource(R.drawable.bg_msg_follow_followed);
                                holder.followIcon.setImageResource(R.mipmap.ic_attened2);
                                holder.followText.setText(R.string.followed);
                                holder.followText.setTextColor(Color.parseColor("#D4D4D8"));
                                holder.followText.setTag("true");
                                holder.followText.setEnabled(false);
                            } else {
                                // The not-followed state enables the button and sets the tag to
                                // "false", which lets the click listener send a request.
                                holder.followLayout.setBackgroundResource(R.drawable.bg_msg_follow_follow);
                                holder.followIcon.setImageResource(R.mipmap.icon_new_attention2);
                                holder.followText.setText(R.string.follow);
                                holder.followText.setTextColor(Color.parseColor("#8955FF"));
                                holder.followText.setTag("false");
                                holder.followText.setEnabled(true);
                            }
                        }

                        // On error the button falls back to the follow state.
                        @Override
                        public void onError(Throwable e) {
                            onSuccess(false);

                        }
                    });
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated without a parent, so its root layout params are not tied to the
        // list.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_msg_friend_follow, null);
        FriendFollowViewHolder holder = new FriendFollowViewHolder();
        holder.layoutRoot = layout.findViewById(R.id.layout_root);
        holder.tipsView = layout.findViewById(R.id.tv_tips);
        holder.followLayout = layout.findViewById(R.id.ll_follow);
        holder.followIcon = layout.findViewById(R.id.iv_follow);
        holder.followText = layout.findViewById(R.id.tv_follow);
        // bindView takes the holder from this tag, and so avoids a findViewById on every bind.
        layout.setTag(holder);
        return layout;
    }

    @Override
    public void onItemClick(View view, int position, FriendFollowMessageContent content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(FriendFollowMessageContent data) {
        // This single-argument summary gives no text.
        return null;
    }

    /**
     * Holds the views found once in newView. followText's tag also holds the follow state as
     * "true" or "false".
     */
    static class FriendFollowViewHolder {

        View layoutRoot;
        TextView tipsView;
        LinearLayout followLayout;
        ImageView followIcon;
        TextView followText;

        private FriendFollowViewHolder() {}
    }

    @Override
    public int getLeftBg() {
        // Bubble for messages received from others.
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int getRightBg() {
        // Bubble for messages the current user sent.
        return R.drawable.nim_message_item_right_selector;
    }
}
