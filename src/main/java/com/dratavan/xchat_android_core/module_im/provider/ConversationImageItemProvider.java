/*
 * Renders image messages in a conversation list inside a bubble styled from the sender's profile
 * data. newView inflates the row and caches its views in a ViewHolder on the view's tag, which
 * bindView reads back. For received messages the sender's info is parsed from the JSON extra on
 * the message's user. For sent ones the info comes from that extra or from the cached login user,
 * with an asynchronous fetch as the fallback. A positive getNobleUsers level picks a
 * level-specific bubble with side images, an unexpired tail light shows a hanging image, and the
 * thumbnail is loaded synchronously, blurred for self-destructing images, with a progress overlay
 * while sending.
 */
package com.dratavan.xchat_android_core.module_im.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.utils.BitmapUtil;

/**
 * Registers this provider for ImageMessage content with the kit's progress display off; bindView
 * draws its own progress overlay instead.
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class ConversationImageItemProvider extends ImageMessageItemProvider implements ItemProviderBgImpl {
    /**
     * Plain bubble selectors from the uikit R, exposed through getLeftBg and getRightBg for
     * ItemProviderBgImpl.
     */
    private int bgLeftRes = R.drawable.nim_message_item_left_selector;
    private int bgRightRes = R.drawable.nim_message_item_right_selector;
    /**
     * A field shared by every bindView of a sent message. Each such call overwrites it before use,
     * so it only ever holds the user from the last bind.
     */
    private UserInfo currentUser = null;
    @Override
    public int getLeftBg() {
        return bgLeftRes;
    }

    @Override
    public int getRightBg() {
        return bgRightRes;
    }


    //根据需求自定义界面
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(com.dratavan.xchat_android_core.R.layout.message_item_image, null);
        // Each row gets its own ViewHolder stored as the view tag. bindView casts the tag back, so
        // nothing else may replace it.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.thumbnail = view.findViewById(com.dratavan.xchat_android_core.R.id.message_item_thumb_thumbnail);
        viewHolder.progressBar = view.findViewById(com.dratavan.xchat_android_core.R.id.message_item_thumb_progress_bar);
        viewHolder.progressCover = view.findViewById(com.dratavan.xchat_android_core.R.id.message_item_thumb_progress_cover);
        viewHolder.progressLabel = view.findViewById(com.dratavan.xchat_android_core.R.id.message_item_thumb_progress_text);
        viewHolder.vContent = view.findViewById(com.dratavan.xchat_android_core.R.id.v_content);
        viewHolder.ivRight = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_right);
        viewHolder.ivLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_left);
        viewHolder.ivHanging = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings);
        viewHolder.ivHangingLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings_left);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Recorded before any branching so that the async callback below can tell whether the row
        // was rebound to another message meanwhile.
        holder.message = message;
        // Any direction other than SEND, such as RECEIVE, is styled as an incoming bubble on the
        // left.
        if (message.getMessageDirection() != Message.MessageDirection.SEND) {
            // ivHangingLeft carries the tail light of sent bubbles only, so every incoming row
            // hides it.
            holder.ivHangingLeft.setVisibility(View.GONE);
            // The sender's profile travels as JSON in the user's extra. Without it the row gets
            // the plain left bubble.
            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                UserInfo userInfo = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
                // A failed parse, a missing noble object or level 0 all take the plain branch
                // below.
                if (userInfo != null && userInfo.getNobleUsers() != null && userInfo.getNobleUsers().getLevel() > 0) {
                    holder.vContent.setBackgroundResource(getLeftBg());
                    setRoomMessageBackground(userInfo.getNobleUsers().getLevel(), holder.vContent, holder);
                } else {
                    holder.vContent.setBackgroundResource(getLeftBg());
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                    // With isRight false this zeroes the left margin and sets a 12 dp right
                    // margin.
                    clearMargin(holder.vContent, false);
                }

                //添加流光
                if (holder.ivHanging != null && userInfo != null && userInfo.getUsersTailLight()!=null && userInfo.getUsersTailLight().getExpireTime()>System.currentTimeMillis()) {
                    holder.ivHanging.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(v.getContext(),userInfo.getUsersTailLight().getPicUrl(),holder.ivHanging);
                } else {
                    if (holder.ivHanging != null) {
                        holder.ivHanging.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without extra JSON there is no profile, so the plain left bubble is used and the
                // hanging image is hidden.
                holder.vContent.setBackgroundResource(getLeftBg());
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                clearMargin(holder.vContent, false);
                holder.ivHanging.setVisibility(View.GONE);
            }
        } else {
            // Sent rows show the tail light in ivHangingLeft, so ivHanging is hidden here.
            holder.ivHanging.setVisibility(View.GONE);
            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                // The sent message's own extra is preferred. The cached login user is used only
                // when the extra is missing or empty.
                currentUser = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
            } else {
                currentUser = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            }
            // Reached when the extra did not parse or no login user is cached.
            if (currentUser == null) {
                long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                // A uid of 0 or less ends the bind here, before the thumbnail and progress views
                // are set.
                if (uid <= 0) return;
                // The user info is fetched without blocking: the bubble is drawn plain now and bound
                // again when the info comes, if the row still shows this message.
                ModelHelper.getModel(IUserModel.class).getUserInfo(uid).subscribe((info, e) -> {
                    // The comparison is by reference, so the result is applied only while the
                    // holder still shows this same UIMessage object.
                    if (info != null && holder.message == message) bindView(v, position, content, message);
                });
            }
            // Execution reaches this point even while the fetch is pending, so with currentUser
            // still null the plain right bubble is drawn for now.
            if (currentUser != null && currentUser.getNobleUsers() != null && currentUser.getNobleUsers().getLevel() > 0) {
                holder.vContent.setBackgroundResource(getRightBg());
                setRoomMessageBackground(currentUser.getNobleUsers().getLevel(), holder.vContent, holder);
            } else {
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                // With isRight true this sets a 13 dp left margin and zeroes the right one,
                // mirroring the incoming case.
                clearMargin(holder.vContent, true);

                holder.vContent.setBackgroundResource(getRightBg());
            }

            //添加流光
            if (holder.ivHangingLeft != null && currentUser != null && currentUser.getUsersTailLight()!=null && currentUser.getUsersTailLight().getExpireTime()>System.currentTimeMillis()) {
                holder.ivHangingLeft.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(v.getContext(),currentUser.getUsersTailLight().getPicUrl(),holder.ivHangingLeft);
            } else {
                if (holder.ivHangingLeft != null) {
                    holder.ivHangingLeft.setVisibility(View.GONE);
                }
            }
        }

        Bitmap bitmap;
        boolean isDestruct = false;
        // loadImageSync decodes on the thread that called bindView and returns null when loading
        // fails.
        bitmap = ImageLoader.getInstance().loadImageSync(content.getThumUri().toString());
        if (content.isDestruct()) {
            isDestruct = true;
        }

        // Self-destructing images show only a blurred thumbnail. If the bitmap failed to load, the
        // image view is cleared.
        if (isDestruct) {
            if (bitmap != null) {
                Bitmap b = BitmapUtil.getBlurryBitmap(v.getContext(), bitmap, 5, 0.25f);
                holder.thumbnail.setImageBitmap(b);
            } else {
                holder.thumbnail.setImageBitmap(null);
            }

        } else {
            holder.thumbnail.setImageBitmap(bitmap);
        }

        int progress = message.getProgress();
        // The overlay shows only for a message still SENDING with progress under 100. For example,
        // 40 shows the label "40", while 100 or any other sent status hides all three views.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.progressCover.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressLabel.setVisibility(View.VISIBLE);
            // Prepending "" turns the int into text, because setText with a plain int would be
            // read as a string resource id.
            holder.progressLabel.setText("" + progress);

        } else {
            holder.progressCover.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.progressLabel.setVisibility(View.GONE);

        }
    }

    //消息点击事件
    @Override
    public void onItemClick(View view, int i, ImageMessage content, UIMessage message) {
        // Delegates to ImageMessageItemProvider, so clicks behave as in the kit's own image
        // provider.
        super.onItemClick(view, i, content, message);
    }

    /**
     * Holds the row's views, found once in newView and reused on every bind of a recycled row.
     */
    private static class ViewHolder {

        MessageImageView thumbnail;
        ProgressBar progressBar;
        View progressCover;
        TextView progressLabel;
        public View vContent;
        public ImageView ivLeft;
        public ImageView ivRight;
        public SimpleDraweeView ivHanging;
        public SimpleDraweeView ivHangingLeft;
        /** The message the row was bound with last; a late user info rebinds only that one. */
        UIMessage message;
    }

    /**
     * Resets margins for a bubble without noble side images. A right (sent) bubble gets a 13 dp
     * left margin and no right margin, and a left bubble gets no left margin and a 12 dp right
     * margin, both converted through the app context.
     */
    private void clearMargin(View view, boolean isRight) {
        int leftMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        int rightMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);
        // The cast requires the parent of vContent to give MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = isRight ? leftMargin : 0;
        params.rightMargin = isRight ? 0 : rightMargin;
        view.setLayoutParams(params);
    }


    /**
     * Applies a level's bubble drawable and side images to view. Both margins are always set, 13
     * dp left and 12 dp right, to leave room for the side images. When holder is null, only the
     * background and the margins change.
     */
    private void setRoomMessageBackground(int level, View view, ViewHolder holder) {
        Drawable drawable = null;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        params.rightMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);
        if (holder != null) {
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        // 贵族等级对应的聊天气泡背景
        switch (level) {
            // Levels 1, 2 and 4 to 7 have their own resources; for example, level 6 loads
            // bg_chat_duke together with its left and right images.
            case 1:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_right);
                }
                break;
            case 2:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_right);
                }
                break;
            case 4:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_right);
                }
                break;
            case 5:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_right);
                }
                break;
            case 6:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_right);
                }
                break;
            case 7:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_right);
                }
                break;
            // Any other level, such as 3 or 8, hides the side images made visible above but keeps
            // the wider margins and the existing background.
            default:
                if (holder != null) {
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                }
                break;
        }
        // The margins are applied for every level, the default case included.
        view.setLayoutParams(params);
        // With no matching level the background is left as it was, which is the default bubble
        // that bindView set beforehand.
        if (drawable != null) {
            view.setBackground(drawable);
        }

    }

}
