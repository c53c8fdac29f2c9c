/*
 * Renders RongPublicGameMessageContent in a Rong conversation as one padded text bubble. Its text
 * is the same summary that getContentSummary gives for the conversation list. The summary is
 * chosen only by the class of the message's attachment. Any other attachment, or no content at
 * all, yields null.
 */
package com.dratavan.selnerex.publicgame.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongPublicGameMessageContent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a public-hall game message (a guess game or a wheel game) in a conversation as the
 * game's name.
 */
@ProviderTag(messageContent = RongPublicGameMessageContent.class, showReadState = true)
public class PublicGameMessageProvider extends IContainerItemProvider.MessageProvider<RongPublicGameMessageContent> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        // 10dp is converted to pixels by screen density and truncated. At density 2.625, 26.25
        // becomes 26 pixels on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
        return textView;
    }

    /**
     * The view is always the TextView that newView created, so the cast holds. A null summary
     * leaves the bubble's text empty.
     */
    @Override
    public void bindView(View view, int position, RongPublicGameMessageContent content, UIMessage uiMessage) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(RongPublicGameMessageContent content) {
        if (content == null) {
            return null;
        }
        // Only the attachment's class is checked and none of its fields are read, so every guess
        // game shows the same text, and likewise every wheel game.
        CustomAttachment attachment = content.getCustomAttachment();
        if (attachment instanceof GuessGameAttachment) {
            return new SpannableStringBuilder(BasicConfig.INSTANCE.getString(R.string.public_game_guess));
        }
        if (attachment instanceof TurntableAttachment) {
            return new SpannableStringBuilder(BasicConfig.INSTANCE.getString(R.string.public_game_turntable));
        }
        return null;
    }
}
