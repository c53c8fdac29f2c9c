/*
 * Displays several kinds of custom notices as one text row and routes taps by kind.
 * bindContentView clears three attachment fields, stores a car, noble or assistant attachment in
 * its matching field and shows its msg. For the carve-up gold attachment it builds styled text
 * instead. onItemClick then checks the fields in the order noble, car, assistant to decide where a
 * tap goes. Any other attachment type shows empty text, and a tap on it does nothing.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.utils.SpanBuilder;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView mTvMsg;

    /**
     * These fields remember the attachment of the bound message so onItemClick can act on it; at
     * most one is non-null after a bind.
     */
    private CarAttachment mCarAttachment;
    private NobleAttachment mNobleAttachment;
    private AssistantAttachment awardAttachment;


    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        // the holder is reused, so clear attachments of a previously bound message
        mCarAttachment = null;
        mNobleAttachment = null;
        awardAttachment = null;
        CharSequence msg = "";
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof CarAttachment) {
            mCarAttachment = (CarAttachment) msgAttachment;
            msg = mCarAttachment.msg;
        } else if (msgAttachment instanceof NobleAttachment) {
            mNobleAttachment = (NobleAttachment) msgAttachment;
            msg = mNobleAttachment.msg;
        } else if (msgAttachment instanceof AssistantAttachment) {
            awardAttachment = (AssistantAttachment) msgAttachment;
            msg = awardAttachment.msg;
        } else if (msgAttachment instanceof CarveUpGoldThirdLevelAttachment) {
            CarveUpGoldThirdLevelAttachment attachment = (CarveUpGoldThirdLevelAttachment) msgAttachment;
            // One color highlights both the nick and the price in the built text.
            int  miilionsColor = context.getResources().getColor(R.color.appColor);
            // The text is a fixed congratulation, the highlighted nick plus a space, a fixed "to
            // get" phrase, the highlighted price label and a full-width exclamation mark. For a
            // nick "N" and a gold number of 500, the highlighted parts are "N " and the price
            // label filled with "500". This attachment is not stored in a field, so tapping the
            // row does nothing.
            msg = new SpanBuilder()
                    .append(context.getString(R.string.sign_in_to_millions_of_dollars_congratulations))
                    .appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(miilionsColor))
                    .append(context.getString(R.string.sign_in_to_millions_of_dollars_to_get))
                    .appendSpan(context.getString(R.string.label_format_price, String.valueOf(attachment.getGoldNum())), new ForegroundColorSpan(miilionsColor))
                    .append("！")
                    .getText();
        }
        // Always called, so a row reused for an unknown attachment type is cleared to an empty
        // string.
        mTvMsg.setText(msg);
    }

    @Override
    protected void onItemClick() {
        // Three noble subtypes open the order, noble intro and number-apply pages; any other
        // subtype does nothing.
        if (mNobleAttachment != null) {
            switch (mNobleAttachment.mSecond) {
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOBLE_END:
                    CommonWebViewActivity.launch(mTvMsg.getContext(), UriProvider.getOrderUri());
                    break;
                case CustomAttachment.CUSTOM_MESS_SUB_HADEXPIRE:
                    CommonWebViewActivity.launch(mTvMsg.getContext(), UriProvider.getNobleIntro());
                    break;
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GOOD_NUMBER_INACTIVE:
                    CommonWebViewActivity.launch(mTvMsg.getContext(), UriProvider.getNumApplyUri());
                    break;
            }
        } else if (mCarAttachment != null) {
            // Only the car-expiry subtype reacts, opening MyDecorationActivity with the value 1.
            if (mCarAttachment.mSecond == CustomAttachment.CUSTOM_MESS_SUB_CAR_EXPIRE) {
                MyDecorationActivity.start(mTvMsg.getContext(), 1);
            }
        } else if (awardAttachment != null) {
            // Assistant messages are routed by their own routerType and routerValue through
            // JumpRouter.
            JumpRouter.handleJump(context, awardAttachment.routerType, awardAttachment.routerValue);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }
}
