/*
 * Renders the public-chat text message rows of a Rong IM conversation list: newView inflates a row
 * and caches its child views in a ViewHolder tag, and bindView fills that holder for each message.
 * For sent messages the sender's profile comes from the message's user extra JSON, the cached
 * login user, or an asynchronous fetch that binds the row again. For received messages it comes
 * only from the extra JSON. A noble level in that profile selects a themed bubble, side ornaments,
 * text colour and margins through setRoomMessageBackground, and an unexpired tail light shows a
 * hanging image. The text is checked, emoji-converted, made link-clickable and copyable on long
 * press.
 */
package com.dratavan.xchat_android_core.module_im.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicTextMessageContent;
import com.dratavan.xchat_android_core.module_im.utils.EditUtils;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for RongPublicTextMessageContent rows with read state shown; the generic
 * type ties every content parameter below to that class.
 */
@ProviderTag(
        messageContent = RongPublicTextMessageContent.class,
        showReadState = true
)
public class PublicTextItemProvider extends IContainerItemProvider.MessageProvider<RongPublicTextMessageContent> implements ItemProviderBgImpl {

    /**
     * Default bubble selectors returned by getLeftBg and getRightBg; bindView applies them first,
     * and a noble level may then replace them.
     */
    private int bgLeftRes = R.drawable.nim_message_item_left_selector;
    private int bgRightRes = R.drawable.nim_message_item_right_selector;
    /**
     * Shared by every row this provider instance binds and overwritten on each sent-message bind,
     * so it holds the sender of the last sent row bound; bindView reads it only within that same
     * call.
     */
    private UserInfo currentUser = null;


    /**
     * Child views are looked up once in newView and kept as the row's tag so bindView avoids
     * repeated findViewById calls.
     */
    private static class ViewHolder {

        TextView message;
        public View vContent;
        public ImageView ivRight;
        public ImageView ivLeft;
        public SimpleDraweeView ivHanging;
        public SimpleDraweeView ivHangingLeft;
        /** The message the row was bound with last; a late user info rebinds only that one. */
        UIMessage bound;

    }

    /**
     * 设置气泡边距
     */

    private void clearMargin(View view, boolean isRight) {

        // 13 and 12 are passed to DensityUtils.dip2px with the app context, so the margins track
        // screen density.
        int dp13 = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);

        int dp12 = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);

        // The cast requires the bubble's parent layout to give it MarginLayoutParams; any other
        // params type throws ClassCastException.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // The gap is always on the outer side: right-side bubbles get 13 on the left and 0 on the
        // right, left-side bubbles get 0 on the left and 12 on the right.
        margin.leftMargin = isRight ? dp13 : 0;
        margin.rightMargin = isRight ? 0 : dp12;
        view.setLayoutParams(margin);

    }


    /**
     * Maps a noble level to a themed background, side ornament images and text colour; holder may
     * be null, and then only the background and margins change.
     */
    private void setRoomMessageBackground(int level, View v, ViewHolder holder) {


        // Both margins start non-zero so the side ornaments have room; only the default branch
        // zeroes them.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        margin.leftMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        margin.rightMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);

        Drawable drawable = null;

        // Ornaments are made visible before the switch, so each themed case needs only to set
        // images; the default case hides them again.
        if (null != holder) {

            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);

        }

        // Only levels 1, 2, 4, 5, 6 and 7 have themes; level 3 or any other value takes the
        // default branch, so for level 3 the ornaments are hidden, both margins become 0 and the
        // background set by the caller stays.
        switch (level) {

            case 1:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight);


                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_right);
                    // This overrides the colour bindView set before calling, which is why bindView
                    // sets its colour first.
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_knight));

                }


                break;
            case 2:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron);

                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_right);
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_baron));

                }

                break;
            case 4:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount);

                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_right);
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_viscount));

                }

                break;
            case 5:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess);

                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_right);
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_marquess));

                }

                break;
            case 6:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke);

                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_right);
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_duke));

                }

                break;
            case 7:

                drawable = v.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor);


                if (null != holder) {

                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_right);
                    holder.message.setTextColor(v.getContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.col_emperor));

                }


                break;
            default:
                
                if (null != holder) {

                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);

                }
                margin.leftMargin = 0;
                margin.rightMargin = 0;

                break;

        }

        // The margins are written back for every level, including the zeroed default.
        v.setLayoutParams(margin);
        // drawable stays null only in the default branch, leaving the caller's selector background
        // in place.
        if (drawable != null) {
            v.setBackground(drawable);
        }
    }

    @Override
    public int getLeftBg() {
        return bgLeftRes;
    }

    @Override
    public int getRightBg() {
        return bgRightRes;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the root's own layout params are not taken from the list
        // container.
        View view = LayoutInflater.from(context).inflate(com.dratavan.xchat_android_core.R.layout.dc_message_item_text, null);
        PublicTextItemProvider.ViewHolder holder = new PublicTextItemProvider.ViewHolder();
        holder.message = view.findViewById(com.dratavan.xchat_android_core.R.id.nim_message_item_text_body);
        holder.vContent = view.findViewById(com.dratavan.xchat_android_core.R.id.v_content);
        holder.ivRight = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_right);
        holder.ivLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_left);
        holder.ivHanging = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings);
        holder.ivHangingLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings_left);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final RongPublicTextMessageContent content, final UIMessage message) {
        // Requires v to come from newView; any other view would have no ViewHolder tag.
        PublicTextItemProvider.ViewHolder holder = (PublicTextItemProvider.ViewHolder) v.getTag();
        // Set before any async work so a callback from an earlier bind can tell it has been
        // superseded.
        holder.bound = message;

        if (message.getMessageDirection() == Message.MessageDirection.SEND) {

            holder.ivHanging.setVisibility(View.GONE);

            // -1 is 0xFFFFFFFF, opaque white; a noble theme may override it below.
            holder.message.setTextColor(-1);

            // If the extra is missing or empty, the cached login user is used instead; if either
            // source yields null, the uid lookup below runs.
            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {
                currentUser = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);
            } else {
                currentUser = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            }
            if (currentUser == null) {
                long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                // With no logged-in uid the lookup is skipped and the plain bubble is shown.
                if (uid > 0) {
                    // Fetched without blocking: the bubble is drawn plain now and bound again when
                    // the info comes, if the row still shows this message.
                    ModelHelper.getModel(IUserModel.class).getUserInfo(uid).subscribe((info, e) -> {
                        // The check compares by reference, so any later bind of the row, even with
                        // another UIMessage object, cancels the rebind. e is not inspected: a
                        // failed fetch with null info leaves the plain bubble.
                        if (info != null && holder.bound == message) bindView(v, position, content, message);
                    });
                }
            }

            // The selector is set first so that levels without a theme, such as 3, still show the
            // plain right bubble after setRoomMessageBackground.
            if (currentUser != null && currentUser.getNobleUsers() != null && currentUser.getNobleUsers().getLevel() > 0) {

                holder.vContent.setBackgroundResource(getRightBg());
                setRoomMessageBackground(currentUser.getNobleUsers().getLevel(), holder.vContent, holder);

            } else {

                // Without a noble level the ornaments are hidden and margins follow the right-side
                // rule.
                clearMargin(holder.vContent, true);

                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);

                holder.vContent.setBackgroundResource(getRightBg());
            }


            // The tail light shows only while its expiry time in epoch milliseconds is later than
            // now; an expired one hides the image.
            if (null != holder.ivHangingLeft && currentUser != null && currentUser.getUsersTailLight() != null && currentUser.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {

                holder.ivHangingLeft.setVisibility(View.VISIBLE);

                ImageLoadUtils.loadImage(v.getContext(), currentUser.getUsersTailLight().getPicUrl(), holder.ivHangingLeft);

            } else {

                if (null != holder.ivHangingLeft) {

                    holder.ivHangingLeft.setVisibility(View.GONE);

                }

            }

        } else {

            holder.ivHangingLeft.setVisibility(View.GONE);

            // An opaque fixed colour for received text; noble themes replace it in
            // setRoomMessageBackground.
            holder.message.setTextColor(0xFF141445);


            if (message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getExtra())) {

                // Received rows use only the sender's extra JSON; there is no cache or network
                // fallback as on the sending side.
                UserInfo dataFromExtra = JsonParser.parseJsonObject(message.getUserInfo().getExtra(), UserInfo.class);

                if (dataFromExtra != null && dataFromExtra.getNobleUsers() != null && dataFromExtra.getNobleUsers().getLevel() > 0) {

                    // As on the sending side, the plain left selector is the fallback that stays
                    // when the level has no theme.
                    holder.vContent.setBackgroundResource(getLeftBg());
                    setRoomMessageBackground(dataFromExtra.getNobleUsers().getLevel(), holder.vContent, holder);

                } else {

                    holder.vContent.setBackgroundResource(getLeftBg());

                    clearMargin(holder.vContent, false);

                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);

                }

                if (null != holder.ivHanging && dataFromExtra != null && dataFromExtra.getUsersTailLight() != null && dataFromExtra.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {

                    holder.ivHanging.setVisibility(View.VISIBLE);

                    ImageLoadUtils.loadImage(v.getContext(), dataFromExtra.getUsersTailLight().getPicUrl(), holder.ivHanging);

                } else {

                    if (null != holder.ivHanging) {

                        holder.ivHanging.setVisibility(View.GONE);

                    }

                }

            } else {

                // With no extra the row is always plain: left selector, left-side margins, and no
                // ornaments or hanging image.
                holder.vContent.setBackgroundResource(getLeftBg());

                clearMargin(holder.vContent, false);

                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                holder.ivHanging.setVisibility(View.GONE);

            }


        }

        TextView textView = holder.message;

        if (content != null) {
            String shownText = content.getContent();

            // Text failing EditUtils.checkSendMsg is replaced by a localized placeholder rather
            // than shown.
            if (!EditUtils.checkSendMsg(shownText)) {
                shownText = v.getContext().getString(com.dratavan.xchat_android_core.R.string.not_show_text_message);
            }

            // Emoji text codes are converted to emoji spans, and ensure then prepares them for
            // display before the text is set.
            SpannableStringBuilder spannableString = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(shownText));
            AndroidEmoji.ensure(spannableString);
            textView.setText(spannableString);
        }

        // LinkMovementMethod makes any clickable spans in the text respond to taps; the link
        // colour is fixed for every row.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(Color.parseColor("#522f0c"));


        // Returning false in every case leaves the long press unconsumed, so other long-click
        // handling can still run after the copy.
        textView.setOnLongClickListener(v12 -> {
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }
            // The toast appears only when ClipboardUtil reports success.
            boolean isCopy = ClipboardUtil.clipboardCopyUrl(v12.getContext(), textView.getText());
            if (isCopy){
                ToastUtils.show(v12.getContext().getString(com.dratavan.xchat_android_core.R.string.core_copy_success));
            }
            return false;
        });
    }

    /**
     * Taps on the row are ignored; link taps are handled by the TextView's movement method.
     */
    @Override
    public void onItemClick(View view, int position, RongPublicTextMessageContent content, UIMessage message) {
    }

    @Override
    public Spannable getContentSummary(RongPublicTextMessageContent data) {
        // Only the Context overload produces a summary; this one always returns null.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RongPublicTextMessageContent data) {
        if (data == null) {
            return null;
        }

        String content = data.getContent();
        Spannable spannable = null;

        if (content != null) {
            // Summaries are capped at 100 chars: a 150-char message keeps chars 0 to 99. Null
            // content or null data yields a null summary.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            spannable = new SpannableString(AndroidEmoji.ensure(content));
        }
        return spannable;
    }

}
