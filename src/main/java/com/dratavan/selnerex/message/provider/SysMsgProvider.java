/*
 * Renders system notice messages whose attachment carries a JSON layout, and lets the user approve
 * or reject them. newView caches the bubble's views in a holder stored as the tag; bindView sets
 * bubble side and width, shows or hides the approval buttons by sub-type, parses the layout into
 * title, time and a multi-styled body, shows a result banner from the message state, then wires
 * the buttons. A button posts the decision (1 agree, 0 reject) with the message's URL and params
 * and, once that succeeds, deletes the message through the IM manager. A tap on the item routes by
 * the info's router type and value; layout parse failures are logged instead of thrown.
 */
package com.dratavan.selnerex.message.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.approve.ApproveMsgRequest;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.im.impl.RongRoomSysMsgContent;
import com.dratavan.xchat_android_core.module_im.provider.ItemProviderBgImpl;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgComponent;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgLayout;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Objects;

@ProviderTag(messageContent = RongRoomSysMsgContent.class, showReadState = true)
public class SysMsgProvider extends IContainerItemProvider.MessageProvider<RongRoomSysMsgContent> implements ItemProviderBgImpl {
    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the root's XML layout_ attributes are dropped; the width
        // is set later in bindView.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_sys_msg_view_holder, null);
        SysMsgViewHolder holder = new SysMsgViewHolder();

        holder.container = view.findViewById(R.id.ll_container);
        holder.resultView = view.findViewById(R.id.tv_result);
        holder.resultLayout = view.findViewById(R.id.rl_result_layout);
        holder.operatorsLayout = view.findViewById(R.id.rl_operators);
        holder.titleView = view.findViewById(R.id.tv_title);
        holder.timestampView = view.findViewById(R.id.tv_timestamp);
        holder.contentView = view.findViewById(R.id.tv_content);
        holder.agreeButton = view.findViewById(R.id.btn_agree);
        holder.rejectButton = view.findViewById(R.id.btn_reject);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RongRoomSysMsgContent content, UIMessage data) {
        // Only SysMsgAttachment content is drawn; anything else returns before any view is
        // touched.
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof SysMsgAttachment)) {
            return;
        }

        SysMsgViewHolder holder = (SysMsgViewHolder) v.getTag();
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.container.setBackgroundResource(getRightBg());
        } else {
            holder.container.setBackgroundResource(getLeftBg());
        }

        // Reapplied on every bind because views are reused; 280.0 goes through dip2px and the
        // height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil.dip2px(v.getContext(), 280.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.container.setLayoutParams(params);

        SysMsgAttachment attachment = (SysMsgAttachment) content.getCustomAttachment();
        SelnerexSysMsgInfo sysMsgInfo = attachment.getSelnerexSysMsgInfo();
        int subType = attachment.getSecond();
        // The approval sub-type shows the buttons and hides the result; the text sub-type hides
        // both. Any other sub-type leaves both layouts as they are, and the state switch below can
        // still show the result.
        switch (subType) {
            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_APPROVAL:
                holder.operatorsLayout.setVisibility(View.VISIBLE);
                holder.resultLayout.setVisibility(View.GONE);
                break;
            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_TEXT:
                holder.operatorsLayout.setVisibility(View.GONE);
                holder.resultLayout.setVisibility(View.GONE);
                break;
        }

        // Any exception here, such as a null sysMsgInfo, a layout that parses to null, or a colour
        // string Color.parseColor rejects, skips the rest of this block and is logged below;
        // bindOperators still runs afterwards.
        try {
            SelnerexSysMsgLayout layout = JSON.parseObject(sysMsgInfo.getLayout(), SelnerexSysMsgLayout.class);
            setComponentText(holder.titleView, layout.getTitle());
            setComponentText(holder.timestampView, layout.getTime());

            // All components are concatenated into one builder, and each one's spans cover only
            // its own range [start, end). For example, "Hi " in red, the line-break marker, then
            // "Bob" in bold give "Hi \r\nBob" with red on 0..3 and bold on 5..8.
            List<SelnerexSysMsgComponent> contents = layout.getContents();
            if (contents != null) {
                SpannableStringBuilder ss = new SpannableStringBuilder();
                for (SelnerexSysMsgComponent component : contents) {
                    final int start = ss.length();
                    String text = component.getContent();
                    // "/r/n" 标记换行
                    if (Objects.equals(text, "/r/n")) {
                        // continue skips the span code, so the inserted line break carries no
                        // colour, size or bold.
                        ss.append("\r" + "\n");
                        continue;
                    }
                    ss.append(text);
                    if (component.getFontColor() != null) {
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(component.getFontColor()));
                        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended
                        // at its end, so later components do not inherit this colour.
                        ss.setSpan(fcs, start, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // A size of 0 or less leaves the TextView's default size for this part. The
                    // value is read as sp and converted with the display metrics, and it is
                    // applied in both measure and draw so layout and painting agree; for example,
                    // 16 sp at density 2 with font scale 1 gives 32 px.
                    if (component.getFontSize() > 0) {
                        MetricAffectingSpan mas = new MetricAffectingSpan() {

                            @Override
                            public void updateMeasureState(TextPaint ds) {
                                ds.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, component.getFontSize(), v.getContext().getResources().getDisplayMetrics()));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, component.getFontSize(), v.getContext().getResources().getDisplayMetrics()));

                            }
                        };
                        ss.setSpan(mas, start, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // Added to every component, so isFontBold false explicitly turns fake bold
                    // off. It acts only at draw time because fake bold does not change measured
                    // width here.
                    MetricAffectingSpan mas = new MetricAffectingSpan() {

                        @Override
                        public void updateMeasureState(TextPaint ds) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setFakeBoldText(component.isFontBold());
                        }
                    };
                    ss.setSpan(mas, start, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }
                // When contents is null the body text is not replaced and keeps whatever the view
                // showed before.
                holder.contentView.setText(ss);
            }
            // State 2 shows agreed, 3 rejected and 4 out of date, each hiding the buttons; any
            // other value, such as 1, keeps the visibility chosen by the sub-type switch.
            int state = sysMsgInfo.getState();
            switch (state) {
                case 2:
                    setAgreedState(holder);
                    break;
                case 3:
                    setRejectedState(holder);
                    break;
                case 4:
                    setOutDateState(holder);
                    break;

            }
        } catch (Exception e) {
            // The error log carries the current uid and the raw layout JSON, or an empty string
            // when sysMsgInfo is null, so the failing payload can be inspected.
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(
                    LogProtocol.LogLevel.LEVEL_ERROR,
                    LogProtocol.Topic.JSON_ERROR,
                    LogProtocol.Event.EVENT_JSON_SYSTEM_MSG)
                    .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                    .append("json", sysMsgInfo == null ? "" : sysMsgInfo.getLayout())
                    .append("remarks", "json解析失败"));
        }

        // The listeners are rebound on every bind so that a click always uses this message's info
        // and id, not those of an earlier message in the reused view.
        bindOperators(holder, sysMsgInfo, data);
    }

    @Override
    public Spannable getContentSummary(RongRoomSysMsgContent data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int pos, RongRoomSysMsgContent content, UIMessage message) {
        if (content == null || content.getCustomAttachment() == null || !(content.getCustomAttachment() instanceof SysMsgAttachment)) {
            return;
        }
        SysMsgAttachment attachment = (SysMsgAttachment) content.getCustomAttachment();
        SelnerexSysMsgInfo sysMsgInfo = attachment.getSelnerexSysMsgInfo();
        // Without message info there is no router target, so the tap is ignored.
        if (sysMsgInfo == null) {
            return;
        }
        // The router value is passed as text, converted here with String.valueOf.
        JumpRouter.handleJump(view.getContext(), sysMsgInfo.getRouterType(), String.valueOf(sysMsgInfo.getRouterValue()));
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
     * Caches every view bindView and the state helpers change, found once in newView.
     */
    private static class SysMsgViewHolder {
        private View container;
        private TextView titleView;
        private TextView resultView;
        private TextView timestampView;
        private TextView contentView;
        private RelativeLayout resultLayout;
        private RelativeLayout operatorsLayout;
        private Button rejectButton;
        private Button agreeButton;
    }

    /**
     * CheckResult is suppressed because the Disposables returned by subscribe are not kept. Inside
     * each lambda, this is the enclosing click listener, which is what the delete observers
     * receive.
     */
    @SuppressLint("CheckResult")
    private void bindOperators(SysMsgViewHolder holder, final SelnerexSysMsgInfo info, final UIMessage message) {
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without info cannot be approved, so the click does nothing.
                if (info == null) {
                    return;
                }
                // 0 marks rejection. An error prints its stack trace and toasts its message and
                // the message stays; only on success is it deleted by id, and the observer reports
                // only failures of that delete.
                new ApproveMsgRequest().requestApproveMsg(info.getUrl(), 0, info.getParams()).subscribe((resp, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(v.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        // 移除消息
                        IIMManager.getInstance().deleteMessage(message.getMessageId()).subscribe(new RejectDeleteObserver(this));
                    }
                });
            }
        });

        holder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) {
                    return;
                }
                // 1 marks agreement; the error and delete handling mirror the reject button.
                new ApproveMsgRequest().requestApproveMsg(info.getUrl(), 1, info.getParams()).subscribe((resp, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(v.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        // 移除消息
                        IIMManager.getInstance().deleteMessage(message.getMessageId()).subscribe(new AgreeDeleteObserver(this));
                    }
                });
            }
        });
    }


    /**
     * A null component leaves the TextView untouched, keeping any previous text and style.
     */
    private void setComponentText(TextView textView, SelnerexSysMsgComponent component) {
        if (component != null) {
            bindTextStyle(textView,
                    component.getContent(),
                    component.getFontColor(),
                    component.getFontSize(),
                    component.getRouterType(),
                    component.getRouterValue()
            );
        }
    }

    /**
     * setTextSize(float) reads the value as sp. A route type above 0 makes the text tap-to-route;
     * otherwise the listener is cleared and clickable is then set false, because
     * setOnClickListener marks the view clickable even for null.
     */
    private void bindTextStyle(TextView textView, String content, String fontColor, float fontSize, int routeType, int routeValue) {
        textView.setText(content);
        if (fontColor != null) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        textView.setTextSize(fontSize);
        if (routeType > 0) {
            textView.setOnClickListener(view -> {
                JumpRouter.handleJump(textView.getContext(), routeType, String.valueOf(routeValue));
            });
        } else {
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    }

    /**
     * Agreed shows the result row with the agreed icon, green text and the agreed label, and hides
     * the buttons.
     */
    private void setAgreedState(SysMsgViewHolder holder) {
        holder.resultLayout.setVisibility(View.VISIBLE);
        holder.operatorsLayout.setVisibility(View.GONE);
        holder.resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_agreed, 0, 0, 0);
        holder.resultView.setText(R.string.text_selnerex_sys_msg_state_agreed);
        holder.resultView.setTextColor(ContextCompat.getColor(holder.container.getContext(), R.color.green_color_light));
    }

    /**
     * Same as agreed, but with the rejected icon, label and red colour.
     */
    private void setRejectedState(SysMsgViewHolder holder) {
        holder.resultLayout.setVisibility(View.VISIBLE);
        holder.operatorsLayout.setVisibility(View.GONE);
        holder.resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_rejected, 0, 0, 0);
        holder.resultView.setText(R.string.text_selnerex_sys_msg_state_rejected);
        holder.resultView.setTextColor(ContextCompat.getColor(holder.container.getContext(), R.color.color_ff6565));
    }

    /**
     * Passing 0 for every drawable clears any icon a previous state left on the reused result
     * view.
     */
    private void setOutDateState(SysMsgViewHolder holder) {
        holder.resultLayout.setVisibility(View.VISIBLE);
        holder.operatorsLayout.setVisibility(View.GONE);
        holder.resultView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.resultView.setText(R.string.text_selnerex_sys_msg_state_out_date);
        holder.resultView.setTextColor(ContextCompat.getColor(holder.container.getContext(), R.color.color_ff6565));
    }
}
