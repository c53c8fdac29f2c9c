/*
 * Renders sign-in notice messages in a chat list and opens the matching sign-in page on tap.
 * newView inflates the bubble layout and caches its views in a holder stored as the view's tag,
 * which bindView reads back to fill in text and the left or right background. bindView writes a
 * plain sign-in tip or a highlighted carve-up-gold announcement, depending on the attachment's
 * sub-type. onItemClick asks the sign-in model whether today's sign-in is done, then routes to a
 * full web page or a web dialog using URLs from the config core.
 */
package com.dratavan.selnerex.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.SpanBuilder;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.module_im.im.impl.RongSignMessageContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@ProviderTag(messageContent = RongSignMessageContent.class, showReadState = true)
public class SignInNoticeProvider extends IContainerItemProvider.MessageProvider<RongSignMessageContent> implements ItemProviderBgImpl {
    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes in the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_sign_in_notice, null);
        SignInViewHolder holder = new SignInViewHolder();
        holder.contentText = view.findViewById(R.id.tv_content);
        holder.titleText = view.findViewById(R.id.tv_title);
        holder.containerLayout = view.findViewById(R.id.ll_sign_in_container);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RongSignMessageContent content, UIMessage data) {
        SignInViewHolder holder = (SignInViewHolder) v.getTag();
        // Only sign-in and third-level carve-up attachments are drawn; any other content returns
        // early and leaves the view as it is.
        if (content == null || content.getCustomAttachment() == null
                || !(content.getCustomAttachment() instanceof OpenSignInAttachment
                || content.getCustomAttachment() instanceof CarveUpGoldThirdLevelAttachment)) {
            return;
        }

        // The width is reset on every bind because holders, and therefore views, are reused: 250.0
        // goes through dip2px and the height wraps the text.
        holder.containerLayout.setLayoutParams(new FrameLayout.LayoutParams(com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(v.getContext(), 250.0), ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.titleText.setVisibility(View.GONE);
        // The sub-type picks the text; any sub-type other than these two falls back to the same
        // sign-in tip as the jump sub-type.
        if (content.getCustomAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY) {
            holder.contentText.setText(v.getContext().getString(R.string.sign_in_tip));
        } else if (content.getCustomAttachment().getSecond() == CustomAttachment.CUSTOM_MSG_SUB_CARVE_UP_GOLD_THIRD_LEVEL) {
            // The cast compiles because the third-level attachment is a CarveUpGoldAttachment;
            // only nick and gold amount are read from it.
            CarveUpGoldAttachment attachment = (CarveUpGoldThirdLevelAttachment) content.getCustomAttachment();
            int highlightColor = v.getContext().getResources().getColor(R.color.appColor);
            // Builds the congratulation prefix, the nick plus a space, the "to get" text, then the
            // formatted price, with nick and price in the app colour. For example, nick "Ann" and
            // goldNum 500 give prefix + "Ann " + middle + price format of "500" + "！".
            SpanBuilder sb = new SpanBuilder();
            sb.append(v.getContext().getString(R.string.sign_in_to_millions_of_dollars_congratulations));
            sb.appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(highlightColor));
            sb.append(v.getContext().getString(R.string.sign_in_to_millions_of_dollars_to_get));
            sb.appendSpan(v.getContext().getString(R.string.label_format_price, String.valueOf(attachment.getGoldNum())), new ForegroundColorSpan(highlightColor));
            sb.append("！");
            holder.contentText.setText(sb.getText());
        } else {
            holder.contentText.setText(v.getContext().getString(R.string.sign_in_tip));
        }


        // A sent message gets the right-side bubble; every other direction gets the left one.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.containerLayout.setBackgroundResource(getRightBg());
        } else {
            holder.containerLayout.setBackgroundResource(getLeftBg());
        }
    }

    @Override
    public Spannable getContentSummary(RongSignMessageContent data) {
        // The Context-free overload yields no summary; the overload below supplies the recent
        // check-in text.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RongSignMessageContent data) {
        return new SpannableString(context.getString(R.string.recent_check_in_tip));
    }

    @Override
    public void onItemClick(View view, int position, RongSignMessageContent content, UIMessage message) {
        // The click outcome depends on a fresh sign-in status request, not on anything stored in
        // the message.
        ModelHelper.getModel(ISignInModel.class)
                .getSignStatus()
                .subscribe(new BeanObserver<PbHttpResp.PbSignTodayStatusRespV2>() {
                    @Override
                    public void onSuccess(PbHttpResp.PbSignTodayStatusRespV2 bean) {
                        Map map = new HashMap<>();
                        H5UrlModel h5Urls = CoreManager.get(IConfigCore.class).getH5Urls();
                        // If the H5 URL config has not been loaded, the tap does nothing.
                        if (h5Urls == null) return;
                        // Only a signed value of exactly 1 counts as signed and opens the daily
                        // task page; any other value, such as 0, opens the sign URL in a web
                        // dialog.
                        if (bean.getSigned() == 1) {
                            // requireNonNull throws NullPointerException inside onSuccess when the
                            // configured URL is null.
                            map.put("url", Objects.requireNonNull(h5Urls.getDailyTaskUrl()));
                            Router.go("/Jump/Pager/other/web", map);
                        } else {
                            map.put("url", Objects.requireNonNull(h5Urls.getSignUrl()));
                            Router.go("/Jump/Pager/other/web_dialog", map);
                        }
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        ToastUtils.showToast(message);
                    }
                });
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
     * Holds the three views looked up once in newView so bindView can avoid repeated findViewById
     * calls.
     */
    private static class SignInViewHolder {
        TextView contentText;
        TextView titleText;
        LinearLayout containerLayout;
    }
}
