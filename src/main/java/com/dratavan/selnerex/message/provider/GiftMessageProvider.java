/*
 * Draws gift messages in the chat list: the gift picture, name and count inside a bubble styled by
 * the sender. bindView reads the gift from the message's attachment, or looks it up by id. It then
 * styles the bubble from user info parsed from the message's JSON extra, and for sent messages it
 * falls back to the cached login user. Users with a noble level above zero get a themed
 * background, side decorations and text colours from applyNobleBackground. Other users get the
 * plain bubble with margins from clearMargin. If no info is known for a sent message, the row is
 * drawn plain and bound again once the user info has been fetched.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongGiftMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RongGiftMessageContent.class,showReadState = true)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<RongGiftMessageContent> implements ItemProviderBgImpl {

    /**左右气泡布局 需要增加自己的话在增加自己的布局**/
    private int leftBgRes = R.drawable.nim_message_item_left_selector;
    /**
     * Neither bubble field is changed in this class; getLeftBg and getRightBg return them.
     */
    private int rightBgRes = R.drawable.nim_message_item_right_selector;
    /**
     * Shared by every row this provider binds. It is overwritten on each bind of a sent message
     * and is only read in that same bind.
     */
    private UserInfo currentUserInfo = null;

    /**
     * Sets the plain-bubble margins in pixels from dp. A sent bubble gets left 13 dp and right 0;
     * a received one gets left 0 and right 12 dp. At a density of 2 that is 26 px and 24 px.
     */
    private void clearMargin(View view, boolean isSend) {
        int right = DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 13);
        int rightText = DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 12);
        ViewGroup.MarginLayoutParams mp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        mp.leftMargin = isSend ? right : 0;
        mp.rightMargin = isSend ? 0 : rightText;
        view.setLayoutParams(mp);
    }

    @Override
    public void bindView(View v, int position, RongGiftMessageContent content, UIMessage message) {
        // Without a gift attachment the row is not touched and keeps whatever it showed before.
        if (content.getCustomAttachment() == null) {
            return;
        }

        if (!(content.getCustomAttachment() instanceof GiftAttachment)) {
            return;
        }

        GiftViewHolder holder = (GiftViewHolder) v.getTag();
        // This is recorded before the receive-info check, so a pending user-info callback compares
        // against the newest message even if this bind stops early.
        holder.message = message;
        GiftAttachment attachment = (GiftAttachment) content.getCustomAttachment();
        GiftReceiveInfo receiveInfo = attachment.getGiftReceiveInfo();
        if (receiveInfo == null) {
            return;
        }
        // These are ARGB literals: an opaque grey for received messages and a light colour with
        // alpha 0xb3 (about 70%) for sent ones. A noble style set later in this bind overrides
        // them.
        holder.sendView.setTextColor(isReceived(message) ? 0xffa4acbb : 0xb3f5f5f5);
        GiftInfo giftInfo = receiveInfo.getGift();
        if (giftInfo == null) {
            // If the receive info carries no gift object, the gift model looks it up by id.
            giftInfo = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(receiveInfo.getGiftId());
        }
        // If no gift is found, the picture and title keep their previous values.
        if (giftInfo != null) {
            ImageLoadUtils.loadImage(v.getContext(), giftInfo.getGiftUrl(), holder.picView);
            holder.titleView.setText(giftInfo.getGiftName());
            holder.titleView.setTextColor(isReceived(message) ? ContextCompat.getColor(v.getContext(), R.color.color_141445) : ContextCompat.getColor(v.getContext(), R.color.color_f5f5f5));
        }
        // A count of 3 shows as "x3".
        holder.numView.setText(String.format("x%s", receiveInfo.getGiftNum()));

        holder.numView.setTextColor(isReceived(message) ? ContextCompat.getColor(v.getContext(), R.color.color_FE5C5C) : ContextCompat.getColor(v.getContext(), R.color.color_F5F5F5));
        // Any direction other than SEND is treated as received. The left pendant is only for the
        // sender's own bubble.
        if (message.getMessageDirection() != Message.MessageDirection.SEND) {//接收的消息
            holder.leftHanging.setVisibility(View.GONE);
            UserInfo msgReceiverInfo = null;
            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                // The sender's profile comes from the JSON in the message user's extra field. A
                // parse that fails leaves it null, and the plain style is drawn.
                msgReceiverInfo = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
                // The left bubble is set first. applyNobleBackground then replaces it with a
                // themed drawable for the levels it knows.
                if (msgReceiverInfo != null && msgReceiverInfo.getNobleUsers() != null && msgReceiverInfo.getNobleUsers().getLevel() > 0) {
                    holder.contentView.setBackgroundResource(getLeftBg());
                    applyNobleBackground(msgReceiverInfo.getNobleUsers().getLevel(), holder.contentView, holder);
                } else {
                    holder.contentView.setBackgroundResource(getLeftBg());
                    holder.leftDecor.setVisibility(View.GONE);
                    holder.rightDecor.setVisibility(View.GONE);
                    // Resets margins that an earlier noble bind on this recycled row may have set.
                    clearMargin(holder.contentView, false);
                }

                //币挂
                if(holder.rightHanging != null){
                    // The pendant shows only while its expire time is still in the future,
                    // compared in milliseconds against System.currentTimeMillis.
                    if(msgReceiverInfo != null && msgReceiverInfo.getUsersTailLight() != null && msgReceiverInfo.getUsersTailLight().getExpireTime() > System.currentTimeMillis()){
                        holder.rightHanging.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImage(v.getContext(), msgReceiverInfo.getUsersTailLight().getPicUrl(), holder.rightHanging);
                    }else{
                        if(holder.rightHanging != null){
                            holder.rightHanging.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A message without user info falls back to the plain received style with no
                // pendant.
                holder.contentView.setBackgroundResource(getLeftBg());
                holder.leftDecor.setVisibility(View.GONE);
                holder.rightDecor.setVisibility(View.GONE);
                clearMargin(holder.contentView, false);
                holder.rightHanging.setVisibility(View.GONE);
            }

        } else {
            // Sent bubbles show the pendant on the left, so the right one is hidden.
            holder.rightHanging.setVisibility(View.GONE);
            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                // The message's own extra comes first, then the cached login user. Either result
                // is stored in the shared field.
                currentUserInfo = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
            } else {
                currentUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            }
            if (currentUserInfo == null) {
                //拿不到用户信息则取不到用户贵族信息
                long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                // Without a logged-in uid nothing more is drawn, so the bubble keeps its earlier
                // background and margins.
                if (uid <= 0)
                    return;
                // The user info is fetched without blocking: the bubble is drawn plain now and bound
                // again when the info comes, if the row still shows this message.
                ModelHelper.getModel(IUserModel.class).getUserInfo(uid).subscribe((info, e) -> {
                    // The fetched info is not passed on; the rebind reads user info again from the
                    // extra or the login cache.
                    if (info != null && holder.message == message) bindView(v, position, content, message);
                });
            }

            // Same rule as for received messages: a level above zero gets the noble theme over the
            // right bubble.
            if (currentUserInfo != null && currentUserInfo.getNobleUsers() != null && currentUserInfo.getNobleUsers().getLevel() > 0) {
                holder.contentView.setBackgroundResource(getRightBg());
                applyNobleBackground(currentUserInfo.getNobleUsers().getLevel(), holder.contentView, holder);
            } else {
                holder.leftDecor.setVisibility(View.GONE);
                holder.rightDecor.setVisibility(View.GONE);
                // Passing true gives the sent-side margins, 13 dp on the left and none on the
                // right.
                clearMargin(holder.contentView, true);
                holder.contentView.setBackgroundResource(getRightBg());
            }

            //左侧挂件
            if (holder.leftHanging != null) {
                // The left pendant follows the same expiry rule as the right one, using the
                // current user's tail light.
                if (currentUserInfo != null && currentUserInfo.getUsersTailLight() != null && currentUserInfo.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                    holder.leftHanging.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(v.getContext(), currentUserInfo.getUsersTailLight().getPicUrl(), holder.leftHanging);
                } else {
                    if (holder.leftHanging != null) {
                        holder.leftHanging.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getRightBg() {
        // Bubble for sent messages; bindView applies it before any noble override.
        return rightBgRes;
    }

    @Override
    public int getLeftBg() {
        // Bubble for received messages; bindView applies it before any noble override.
        return leftBgRes;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The gift layout is inflated without a parent, and bindView reads its holder from the
        // tag.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_gift, null);
        GiftViewHolder holder = new GiftViewHolder();
        holder.titleView = layout.findViewById(R.id.tv_gift_title);
        holder.picView = layout.findViewById(R.id.iv_gift_pic);
        holder.numView = layout.findViewById(R.id.tv_gift_num);
        holder.sendView = layout.findViewById(R.id.tv_send);
        holder.contentView = layout.findViewById(R.id.v_content);
        holder.rightDecor = layout.findViewById(R.id.iv_right);
        holder.leftDecor = layout.findViewById(R.id.iv_left);
        // One pendant view sits on each side; bindView shows at most one and hides the other.
        holder.rightHanging = layout.findViewById(R.id.iv_hangings);
        holder.leftHanging = layout.findViewById(R.id.iv_hangings_left);
        layout.setTag(holder);
        return layout;
    }

    @Override
    public void onItemClick(View view, int position, RongGiftMessageContent content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(RongGiftMessageContent content) {
        // This single-argument summary gives no text.
        return null;
    }

    private boolean isReceived(UIMessage message) {
        // Any direction other than SEND counts as received here.
        return message.getMessageDirection() != Message.MessageDirection.SEND;
    }

    @Override
    public Spannable getContentSummary(Context context, RongGiftMessageContent rongGiftMessageContent) {
        // With a context, the summary is the image message string rather than the gift name.
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }

    /**
     * The views found once per row, plus the message the row was last bound with.
     */
    private class GiftViewHolder {

        private TextView titleView;
        private ImageView picView;
        private TextView numView;
        private TextView sendView;//sent/giver

        public View contentView;
        public ImageView rightDecor;
        public ImageView leftDecor;
        public SimpleDraweeView rightHanging;
        public SimpleDraweeView leftHanging;
        /** The message the row was bound with last; a late user info rebinds only that one. */
        private UIMessage message;
    }

    /**
     * Sets margins of 13 dp left and 12 dp right and shows both side decorations. It then picks a
     * background, decorations and one text colour for the level. Levels 1, 2, 4, 5, 6 and 7 are
     * themed. Level 3 or any other value goes to default, which hides the decorations and zeroes
     * the margins.
     */
    private void applyNobleBackground(int nobleLevel, View view, GiftViewHolder holder) {
        Drawable drawable = null;
        ViewGroup.MarginLayoutParams mp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        mp.leftMargin = DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 13);
        mp.rightMargin = DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 12);
        if (holder != null) {
            holder.leftDecor.setVisibility(View.VISIBLE);
            holder.rightDecor.setVisibility(View.VISIBLE);
        }
        // The text colours set here override the received or sent colours chosen earlier in
        // bindView, so this call must come after them.
        switch (nobleLevel) {
            case 1:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_knight);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_knight_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_knight_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_knight));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_knight));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_knight));
                }
                break;
            case 2:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_baron);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_baron_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_baron_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_baron));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_baron));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_baron));
                }
                break;
            case 4:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_viscount);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_viscount_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_viscount_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_viscount));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_viscount));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_viscount));
                }
                break;
            case 5:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_marquess);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_marquess_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_marquess_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_marquess));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_marquess));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_marquess));
                }
                break;
            case 6:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_duke);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_duke_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_duke_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_duke));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_duke));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_duke));
                }
                break;
            case 7:
                drawable = view.getResources().getDrawable(R.drawable.bg_chat_emperor);
                if (holder != null) {
                    holder.leftDecor.setImageResource(R.drawable.bg_chat_emperor_left);
                    holder.rightDecor.setImageResource(R.drawable.bg_chat_emperor_right);
                    holder.sendView.setTextColor(view.getContext().getResources().getColor(R.color.col_emperor));
                    holder.numView.setTextColor(view.getContext().getResources().getColor(R.color.col_emperor));
                    holder.titleView.setTextColor(view.getContext().getResources().getColor(R.color.col_emperor));
                }
                break;
            default:
                if (holder != null) {
                    holder.leftDecor.setVisibility(View.GONE);
                    holder.rightDecor.setVisibility(View.GONE);
                }
                // Without a theme the margins are zero on both sides, unlike clearMargin's 13 dp
                // or 12 dp.
                mp.leftMargin = 0;
                mp.rightMargin = 0;
                break;

        }
        // The background changes only when a level matched. Otherwise it stays the bubble selector
        // that bindView set just before this call.
        view.setLayoutParams(mp);
        if (drawable != null)
            view.setBackground(drawable);
    }
}
