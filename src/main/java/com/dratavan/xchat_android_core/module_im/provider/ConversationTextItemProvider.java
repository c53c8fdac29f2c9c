/*
 * Renders Rong IM text messages in a conversation list and styles each bubble from the sender's
 * profile data. newView inflates the row and stores a ViewHolder in the view's tag, and bindView
 * reads that holder back. bindView sets the text, or a placeholder when EditUtils.checkSendMsg
 * rejects it, then picks the left or right bubble by message direction. Profile data comes from
 * JSON in the message's user extra, or for sent messages from the cached login user; a noble level
 * above zero hands off to setRoomMessageBackground for a tiered background, side images and text
 * colour. The holder's message view carries the bound UIMessage as its tag, so deferred work can
 * tell whether the row has been reused.
 */
package com.dratavan.xchat_android_core.module_im.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.module_im.utils.EditUtils;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DisplayUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Binds this provider to TextMessage content, with read state shown, through the kit's ProviderTag
 * attributes.
 */
@ProviderTag(
        messageContent = TextMessage.class
        , showReadState = true
)
public class ConversationTextItemProvider extends TextMessageItemProvider implements ItemProviderBgImpl {

    /**
     * Cached child views of one inflated row, so lookups by id happen once per row. ivLeft and
     * ivRight are decoration images beside the bubble. ivHanging shows a tail-light picture on
     * received rows and ivHangingLeft shows it on sent rows.
     */
    private static class ViewHolder {
        TextView message;
        public View vContent;
        public ImageView ivLeft, ivRight;
        public SimpleDraweeView ivHanging;
        public SimpleDraweeView ivHangingLeft;
    }

    /**
     * Plain bubble backgrounds returned by getLeftBg and getRightBg. bindView applies one before
     * any noble styling, so levels without their own drawable still get a bubble.
     */
    private int bgLeftRes = R.drawable.nim_message_item_left_selector;
    private int bgRightRes = R.drawable.nim_message_item_right_selector;

    /**
     * Pixel margins filled lazily by clearMargin; a value of zero or below means not yet computed.
     */
    private int leftMargin, rightMargin;
    /**
     * Profile behind the most recently bound sent message. It is shared across rows and
     * overwritten on each sent-message bind, so it only describes the row currently being bound.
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

    /**
     * Converts 13dp and 12dp to pixels through the app context on the first call and caches them,
     * so later calls with both fields above zero do no work.
     */
    private void clearMargin(View vContent, boolean isSelf) {
        if (leftMargin <= 0)
            leftMargin = DisplayUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        if (rightMargin <= 0)
            rightMargin = DisplayUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);
    }

    /**
     * Overlays noble styling for a level: levels 1, 2, 4, 5, 6 and 7 each swap in their own bubble
     * drawable, side images and text colour. Any other level, such as 3, hides both side images
     * and keeps whatever background the caller set, which is why bindView sets the plain bubble
     * first. With a null holder only the background changes.
     */
    private void setRoomMessageBackground(int level, View vContent, ViewHolder holder) {
        Drawable drawable = null;
        // Both side images are made visible up front; the default branch hides them again for
        // levels without their own art.
        if (holder != null) {
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        switch (level) {
            case 1://骑士
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_knight));
                }
                break;
            case 2://男爵
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_baron));
                }
                break;
            case 4://子爵
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_viscount));
                }
                break;
            case 5://侯爵
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_marquess));
                }
                break;
            case 6://公爵
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_duke));
                }
                break;
            case 7://皇帝
                drawable = vContent.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_right);
                    holder.message.setTextColor(vContent.getResources().getColor(com.dratavan.xchat_android_core.R.color.col_emperor));
                }
                break;
            default:
                if (holder != null) {
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                }
                break;
        }
        // A null drawable means the level had no mapping, so the background set by the caller
        // stays in place.
        if (drawable != null)
            vContent.setBackground(drawable);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the root's layout parameters from the layout file are
        // not applied here.
        View view = LayoutInflater.from(context).inflate(com.dratavan.xchat_android_core.R.layout.dc_message_item_text, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(com.dratavan.xchat_android_core.R.id.nim_message_item_text_body);
        holder.vContent = view.findViewById(com.dratavan.xchat_android_core.R.id.v_content);
        holder.ivRight = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_right);
        holder.ivLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_left);
        holder.ivHanging = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings);
        holder.ivHangingLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings_left);
        // The holder rides on the row's tag; bindView casts it back and relies on newView having
        // run for this view.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View v, int position, TextMessage data, UIMessage message) {
        // The UIMessage tag is checked by both the delayed text check and the user-info callback,
        // so they skip rows since recycled to another message.
        final ViewHolder holder = (ViewHolder) v.getTag();
        holder.message.setTag(message);
        if (message.getTextMessageContent() != null) {
            // Length in characters. A 501-character text on an attached view (one with a handler)
            // is checked 50 ms later; 500 characters, or a view with no handler, is checked at
            // once.
            int l = message.getTextMessageContent().length();
            // long texts are checked after a short delay
            if (null != v.getHandler() && l > 500) {
                v.getHandler().postDelayed(() -> {
                    if (holder.message.getTag() != message)
                        return;
                    // Empty content is checked as an empty string. A failed check shows the
                    // not_show_text_message placeholder instead of the text.
                    boolean remarkOk = EditUtils.checkSendMsg(!TextUtils.isEmpty(message.getTextMessageContent()) ? message.getTextMessageContent().toString() : "");
                    if (!remarkOk) {
                        String nstr = v.getContext().getString(com.dratavan.xchat_android_core.R.string.not_show_text_message);
                        holder.message.setText(nstr);
                    } else {
                        holder.message.setText(message.getTextMessageContent());
                    }
                }, 50);
            } else {
                boolean remarkOk = EditUtils.checkSendMsg(!TextUtils.isEmpty(message.getTextMessageContent()) ? message.getTextMessageContent().toString() : "");
                if (!remarkOk) {
                    String nstr = v.getContext().getString(com.dratavan.xchat_android_core.R.string.not_show_text_message);
                    holder.message.setText(nstr);
                } else {
                    holder.message.setText(message.getTextMessageContent());
                }
            }
        }
        // LinkMovementMethod makes link spans in the text respond to taps, and links are drawn in
        // one fixed colour.
        holder.message.setMovementMethod(LinkMovementMethod.getInstance());
        holder.message.setLinkTextColor(Color.parseColor("#522f0c"));
        // Anything not SEND is drawn as a received bubble on the left. The sent-side tail light is
        // hidden and the text gets a dark default colour, which mapped noble levels then override.
        if (message.getMessageDirection() != Message.MessageDirection.SEND) {
            holder.ivHangingLeft.setVisibility(View.GONE);
            holder.message.setTextColor(0xff141445);
            if (message.getUserInfo() != null
                    && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                // The sender's profile travels as JSON in the user info extra; a null parse result
                // falls into the plain branch below.
                UserInfo userinfo = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
                if (userinfo != null && userinfo.getNobleUsers() != null && userinfo.getNobleUsers().getLevel() > 0) {
                    holder.vContent.setBackgroundResource(getLeftBg());
                    setRoomMessageBackground(userinfo.getNobleUsers().getLevel(), holder.vContent, holder);
                } else {
                    holder.vContent.setBackgroundResource(getLeftBg());
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                    clearMargin(holder.vContent, false);
                }
                // The tail light shows only while its expire time is later than
                // System.currentTimeMillis(). For example, an expire time one second in the past
                // hides it.
                if (holder.ivHanging != null && userinfo != null && userinfo.getUsersTailLight() != null && userinfo.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                    holder.ivHanging.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(v.getContext(), userinfo.getUsersTailLight().getPicUrl(), holder.ivHanging);
                } else {
                    if (holder.ivHanging != null)
                        holder.ivHanging.setVisibility(View.GONE);
                }
            } else {
                // No extra data means no profile. The row is reset to the plain left bubble with
                // every decoration hidden, which clears whatever a recycled row may still show.
                holder.vContent.setBackgroundResource(getLeftBg());
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                clearMargin(holder.vContent, false);
                holder.ivHanging.setVisibility(View.GONE);
            }
        } else {
            // Sent rows hide the received-side tail light and use white text. Their profile comes
            // from the message's own extra when present, otherwise from the cached login user.
            holder.ivHanging.setVisibility(View.GONE);
            holder.message.setTextColor(0xffffffff);
            if (message.getUserInfo() != null
                    && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                currentUser = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
            } else {
                currentUser = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            }

            // Falls back to fetching by the logged-in uid without blocking: the bubble is drawn
            // plain now and bound again when the info comes, if the row still shows this message.
            // With no uid above zero, binding stops here, leaving the styling and long-click
            // listener from any earlier bind in place.
            if (currentUser == null) {
                long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                if (currentUid <= 0)
                    return;
                ModelHelper.getModel(IUserModel.class).getUserInfo(currentUid).subscribe((info, e) -> {
                    if (info != null && holder.message.getTag() == message) bindView(v, position, data, message);
                });
            }

            // Same order as the received side: plain right bubble first, then the level overlay.
            // An unmapped level such as 3 keeps the plain bubble with its side images hidden.
            if (currentUser != null && currentUser.getNobleUsers() != null && currentUser.getNobleUsers().getLevel() > 0) {
                holder.vContent.setBackgroundResource(getRightBg());
                setRoomMessageBackground(currentUser.getNobleUsers().getLevel(), holder.vContent, holder);
            } else {
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                clearMargin(holder.vContent, true);
                holder.vContent.setBackgroundResource(getRightBg());
            }
            // For sent messages the tail light goes into ivHangingLeft, under the same
            // future-expiry rule as received rows.
            if (holder.ivHanging != null && currentUser != null && currentUser.getUsersTailLight() != null && currentUser.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                holder.ivHangingLeft.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(v.getContext(), currentUser.getUsersTailLight().getPicUrl(), holder.ivHangingLeft);
            } else {
                if (holder.ivHangingLeft != null)
                    holder.ivHangingLeft.setVisibility(View.GONE);
            }
        }

        // Long-press copies the text as currently displayed, which may be the placeholder, and
        // shows a toast only when ClipboardUtil reports success. Empty text skips the copy, and
        // returning false leaves the event unconsumed in every case.
        holder.message.setOnLongClickListener(v1 -> {
            if (TextUtils.isEmpty(holder.message.getText()))
                return false;
            boolean res = ClipboardUtil.clipboardCopyUrl(v1.getContext(), holder.message.getText());
            if (res) {
                ToastUtils.show(v1.getContext().getString(com.dratavan.xchat_android_core.R.string.core_copy_success));
            }
            return false;
        });
    }

}
