/*
 * Renders a sign-in notice chat message as a tappable box. inflateContentView looks up the three
 * views once. bindContentView then runs for each bound message: it sets a tap that opens the
 * sign-in screen, hides the title and fills the content from a string resource.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.radish.signin.SignInActivity;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class SignInNoticeMsgViewHolder extends MsgViewHolderBase {
    private View llSignInContainer;
    private TextView tvContent;
    private TextView tvTitle;

    public SignInNoticeMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        llSignInContainer = findViewById(R.id.ll_sign_in_container);
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        // The listener is replaced on every bind and needs only the holder's context, not the
        // message.
        llSignInContainer.setOnClickListener(v -> {
            SignInActivity.start(context);
        });
        OpenSignInAttachment signInAttachment = (OpenSignInAttachment) message.getAttachment();
        if (signInAttachment != null && signInAttachment.getImNotice() != null) {
            signInAttachment.getImNotice().getTitle();
            signInAttachment.getImNotice().getContent();
        }
        // The title stays hidden and the content comes from the app string resource, so every
        // notice of this type shows the same text.
        tvTitle.setVisibility(View.GONE);
        tvContent.setText(BasicConfig.INSTANCE.getString(R.string.sign_in_tip));
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_sign_in_notice;
    }

}
