/*
 * Shows system "assistant" text messages in a chat bubble. The text comes from one of five
 * attachment types, and a tap is routed to a screen chosen by the attachment type. bindView styles
 * the bubble by message direction and builds the text: it runs emoji handling and prefixes a
 * left-to-right mark. When no supported attachment is present, it falls back to the "content"
 * field of the raw JSON. bindView also installs listeners on the text view: a click forwards to
 * onItemClick and a long click copies the text. newView stores a TextHolder in the view's tag, and
 * bindView reads it back.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.utils.SpanBuilder;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongAssistantMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

/**
 * The tag registers this provider for RongAssistantMessageContent and lets the kit show read state
 * for these items.
 */
@ProviderTag(messageContent = RongAssistantMessageContent.class, showReadState = true)
public class AssistantMessageProvider extends IContainerItemProvider.MessageProvider<RongAssistantMessageContent> implements ItemProviderBgImpl {
    @Override
    public void bindView(View view, int i, RongAssistantMessageContent content, UIMessage uiMessage) {
        TextHolder holder = (TextHolder) view.getTag();
        // Any direction other than SEND counts as received and gets the left bubble with dark text
        // 0xFF141445; sent messages get the right bubble with white text.
        if (uiMessage.getMessageDirection() != Message.MessageDirection.SEND) {
            holder.body.setBackgroundResource(getLeftBg());
            holder.body.setTextColor(0xFF141445);
        } else {
            holder.body.setBackgroundResource(getRightBg());
            holder.body.setTextColor(0xFFFFFFFF);
        }
        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the 10dp horizontal and 14dp vertical padding is applied again after each background
        // change.
        holder.body.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(14), ScreenUtil.dip2px(10), ScreenUtil.dip2px(14));
        TextView msgView = holder.body;
        // Only these five attachment types supply text here. A CarveUpGoldAttachment that is not
        // the third-level subtype fails this check and goes to the JSON fallback.
        if (content != null && content.getCustomAttachment() != null && (content.getCustomAttachment() instanceof AssistantAttachment ||
                content.getCustomAttachment() instanceof NobleAttachment || content.getCustomAttachment() instanceof RoomMemberAttachment
                || content.getCustomAttachment() instanceof CarAttachment || content.getCustomAttachment() instanceof CarveUpGoldThirdLevelAttachment)) {
            CharSequence charSequence = "";
            if (content.getCustomAttachment() instanceof AssistantAttachment) {
                AssistantAttachment assistantAttachment = (AssistantAttachment) content.getCustomAttachment();
                charSequence = assistantAttachment.getMsg();
            } else if (content.getCustomAttachment() instanceof NobleAttachment) {
                NobleAttachment nobleAttachment = (NobleAttachment) content.getCustomAttachment();
                charSequence = nobleAttachment.getMsg();
            } else if (content.getCustomAttachment() instanceof RoomMemberAttachment) {
                RoomMemberAttachment memberAttachment = (RoomMemberAttachment) content.getCustomAttachment();
                charSequence = memberAttachment.getMsgContent();
            } else if (content.getCustomAttachment() instanceof CarAttachment) {
                charSequence = ((CarAttachment) content.getCustomAttachment()).msg;
            } else if (content.getCustomAttachment() instanceof CarveUpGoldThirdLevelAttachment) {
                // The text is built as: congratulations string, then the nick plus a space in
                // appColor, then the "to get" string, then the formatted price in appColor, then a
                // full-width exclamation mark. For example, a goldNum of 500 is passed to
                // label_format_price as "500".
                CarveUpGoldAttachment attachment = (CarveUpGoldThirdLevelAttachment) content.getCustomAttachment();
                int color = view.getContext().getResources().getColor(R.color.appColor);
                SpanBuilder sb = new SpanBuilder();
                sb.append(view.getContext().getString(R.string.sign_in_to_millions_of_dollars_congratulations));
                sb.appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(color));
                sb.append(view.getContext().getString(R.string.sign_in_to_millions_of_dollars_to_get));
                sb.appendSpan(view.getContext().getString(R.string.label_format_price, String.valueOf(attachment.getGoldNum())), new ForegroundColorSpan(color));
                sb.append("！");
                charSequence = sb.getText();
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(charSequence);
            // The builder is reassigned to the result of replaceEmojiWithText and then passed to
            // AndroidEmoji.ensure, which applies its emoji handling to the spannable before it is
            // shown.
            sb = AndroidEmoji.replaceEmojiWithText(sb);
            AndroidEmoji.ensure(sb);
            // prefixed with a left-to-right mark
            sb.insert(0, "\u200e");
            // U+200E is a strong left-to-right character, so the paragraph direction resolves
            // left-to-right even when the message starts with right-to-left or neutral characters.
            msgView.setText(sb);
        } else {
            // The text is cleared first, so a recycled view shows nothing stale when the JSON has
            // no "content" key or fails to parse. Any exception is printed and swallowed, which
            // leaves the bubble empty.
            msgView.setText("");
            if (content != null) {
                try {
                    String json = content.getJson();
                    JSONObject object = new JSONObject(json);
                    if (object.has("content")) {
                        String show = object.getString("content");
                        msgView.setText("\u200e" + show);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // LinkMovementMethod makes any link spans in the text clickable, and links are drawn in
        // the fixed colour #522f0c.
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        msgView.setLinkTextColor(Color.parseColor("#522f0c"));
        // The listeners are created again on every bind and capture that bind's content, so a
        // recycled view routes taps for the message it currently shows. The click passes position
        // 0 and a null UIMessage; onItemClick uses neither.
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, 0, content, null);
            }
        });
        msgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Empty text copies nothing. The handler returns false in every case, so the long
                // press is not reported as consumed, and the toast appears only when the copy
                // succeeds.
                if (TextUtils.isEmpty(msgView.getText())) {
                    return false;
                }
                boolean success = ClipboardUtil.clipboardCopyUrl(v.getContext(), msgView.getText());
                if (success) {
                    ToastUtils.showToast(v.getContext().getString(R.string.core_copy_success));
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(View view, int i, RongAssistantMessageContent content, UIMessage uiMessage) {
        if (content == null || content.getCustomAttachment() == null) {
            return;
        }
        // An assistant attachment is routed through JumpRouter, using its public routerType and
        // routerValue fields.
        if (content.getCustomAttachment() instanceof AssistantAttachment) {
            AssistantAttachment assistantAttachment = (AssistantAttachment) content.getCustomAttachment();
            JumpRouter.handleJump(view.getContext(), assistantAttachment.routerType, assistantAttachment.routerValue);
        } else if (content.getCustomAttachment() instanceof NobleAttachment) {
            NobleAttachment nobleAttachment = (NobleAttachment) content.getCustomAttachment();
            // For a noble attachment, any subtype except good-number-inactive opens the noble
            // intro page from the H5 config, and nothing happens when that config is null. The
            // inactive subtype opens the number-apply URI.
            if (nobleAttachment.mSecond != CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GOOD_NUMBER_INACTIVE) {
                H5UrlModel urls = CoreManager.get(IConfigCore.class).getH5Urls();
                if (urls != null) {
                    String url = urls.getNobleIntroUrl();
                    CommonWebViewActivity.launch(view.getContext(), url);
                }
            } else {
                CommonWebViewActivity.launch(view.getContext(), UriProvider.getNumApplyUri());
            }
        } else if (content.getCustomAttachment() instanceof CarAttachment) {
            CarAttachment attachment = (CarAttachment) content.getCustomAttachment();
            // A car attachment opens the decoration screen with argument 1 only for the expiry
            // subtype. Other car subtypes, room-member and carve-up attachments do nothing on tap.
            if (attachment.mSecond == CustomAttachment.CUSTOM_MESS_SUB_CAR_EXPIRE) {
                MyDecorationActivity.start(view.getContext(), 1);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dc_message_item_text, null);
        TextHolder textHolder = new TextHolder();
        TextView textView = view.findViewById(R.id.nim_message_item_text_body);
        textHolder.body = textView;
        view.setTag(textHolder);
        return view;
    }

    @Override
    public Spannable getContentSummary(RongAssistantMessageContent content) {
        return null;
    }
    @Override
    public Spannable getContentSummary(Context context, RongAssistantMessageContent content) {
        // Only an AssistantAttachment yields a summary; other types and a null msg return null.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof AssistantAttachment)) {
            return null;
        }
        AssistantAttachment attachment = (AssistantAttachment) content.getCustomAttachment();
        String msgStr;
        String msg = attachment.getMsg();
        if (msg == null) {
            return null;
        }
        // Messages over 100 characters are cut to their first 100. For example, a 250-character
        // message keeps indices 0–99, while a 100-character one is kept whole.
        if (msg.length() > 100) {
            msgStr = msg.substring(0, 100);
        } else {
            msgStr = msg;
        }
        return new SpannableString(AndroidEmoji.ensure(msgStr));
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
     * The holder caches the bubble's text view for bindView.
     */
    private static class TextHolder {
        TextView body;
    }
}
