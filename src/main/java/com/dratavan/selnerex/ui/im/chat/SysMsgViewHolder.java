/*
 * Renders a server-driven system message and lets the user approve or reject it. bindContentView
 * first settles which info object describes the message: a stored copy found by uuid wins over the
 * incoming one, and its local extension, once written, wins over the raw attachment. The
 * attachment sub-type then decides whether the agree and reject buttons show. A fastjson layout
 * string fills title, time and styled content, and the info's state may replace the buttons with a
 * result label. onClick acts on the message and info kept by the last bind, and both rely on
 * inflateContentView having created the views, listeners and request object.
 */
package com.dratavan.selnerex.ui.im.chat;

import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.approve.ApproveMsgRequest;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgComponent;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.SelnerexSysMsgLayout;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

public class SysMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    /**
     * One request helper per holder, created in inflateContentView and reused for every approve or
     * reject click.
     */
    private ApproveMsgRequest viewModel;
    private View container;
    private TextView approvalState;
    private RelativeLayout resultLayout;
    private RelativeLayout operationLayout;
    /**
     * Info for the currently bound message, set by bindContentView and read by onClick and the
     * error log.
     */
    private SelnerexSysMsgInfo selnerexSysMsgInfo;
    private TextView title;
    private TextView timestamp;
    private TextView content;

    public SysMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        container = findViewById(R.id.ll_container);
        approvalState = findViewById(R.id.tv_result);
        resultLayout = findViewById(R.id.rl_result_layout);
        operationLayout = findViewById(R.id.rl_operators);
        title = findViewById(R.id.tv_title);
        timestamp = findViewById(R.id.tv_timestamp);
        content = findViewById(R.id.tv_content);
        viewModel = new ApproveMsgRequest();
        // The container and both buttons share onClick, which tells them apart by view id.
        container.setOnClickListener(this);
        findViewById(R.id.btn_reject).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        SysMsgAttachment attachment;
        // The stored copy is preferred because only it can carry state written back after an
        // earlier approval.
        IMMessage imMessage =IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        // With no stored copy yet, the incoming message is saved, then its local extension and
        // stored info are seeded from the attachment, so the next bind takes the else branch.
        if(imMessage==null){
            attachment = (SysMsgAttachment) message.getAttachment();
            IMNetEaseManager.get().saveMessageToLocal(message);
            selnerexSysMsgInfo = attachment.getSelnerexSysMsgInfo();
            message.setLocalExtension(SelnerexSysMsgInfo.convertToMap(selnerexSysMsgInfo));
            IMNetEaseManager.get().updateSelnerexSysMsgInfoMessage(message.getUuid(), selnerexSysMsgInfo);
        }else{
            attachment = (SysMsgAttachment) imMessage.getAttachment();
            // A null local extension means no info was ever written back, so the attachment's
            // original info is used; otherwise the extension map is turned back into the object.
            if(imMessage.getLocalExtension()==null){
                selnerexSysMsgInfo = attachment.getSelnerexSysMsgInfo();
            }else{
                selnerexSysMsgInfo = SelnerexSysMsgInfo.convertMapToObject(imMessage.getLocalExtension());
            }
            // The chosen info is written back on every bind, so the extension and the stored info
            // stay in step.
            imMessage.setLocalExtension(SelnerexSysMsgInfo.convertToMap(selnerexSysMsgInfo));
            IMNetEaseManager.get().updateSelnerexSysMsgInfoMessage(imMessage.getUuid(),selnerexSysMsgInfo);
        }
        // This switch sets the baseline only; the state switch further down runs later and can
        // hide the buttons again. Any other sub-type leaves both layouts untouched.
        switch (attachment.getSecond()) {
            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_TEXT: { // plain notice: no operation buttons, no result
                operationLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            }
            case CustomAttachment.CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_APPROVAL: { // needs approval: show operation buttons
                operationLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        try {
            // A null layout string or malformed JSON throws here and jumps to the catch, leaving
            // title, time and content as they were.
            SelnerexSysMsgLayout selnerexSysMsgLayout = JSON.parseObject(selnerexSysMsgInfo.getLayout(), SelnerexSysMsgLayout.class);
            //title
            setupView(title, selnerexSysMsgLayout.getTitle());
            //timestamp
            setupView(timestamp, selnerexSysMsgLayout.getTime());
            List<SelnerexSysMsgComponent> components = selnerexSysMsgLayout.getContents();
            // With no content list, the content view keeps its previous text.
            if (null != components) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                for (SelnerexSysMsgComponent selnerexSysMsgComponent : components) {
                    // start marks where this component begins, so each span covers only its own
                    // text: with "Hi " already built (length 3), appending "Bob" gives spans from
                    // 3 to 6.
                    int start = spannableStringBuilder.length();
                    String contentStr = selnerexSysMsgComponent.getContent();
                    // A component whose content is exactly "/r/n" acts as a line break: it appends
                    // a real CRLF and gets no color, size or bold span.
                    if (Objects.equals(contentStr, "/r/n")) {
                        spannableStringBuilder.append("\r\n");
                        continue;
                    }
                    spannableStringBuilder.append(contentStr);
                    // Color.parseColor throws on a malformed value, which aborts the whole build
                    // and lands in the catch.
                    if (selnerexSysMsgComponent.getFontColor() != null) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(selnerexSysMsgComponent.getFontColor())),
                                start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
                    }
                    // Size is in sp, converted to pixels with the view's display metrics; for
                    // example, 14 sp at a scaled density of 2 gives 28 px. Setting it in both
                    // measure and draw keeps line layout and painting at the same size. A zero or
                    // negative size keeps the TextView's own size.
                    if (selnerexSysMsgComponent.getFontSize() > 0) {
                        spannableStringBuilder.setSpan(new MetricAffectingSpan() {

                            @Override
                            public void updateMeasureState(@NonNull TextPaint paint) {
                                paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selnerexSysMsgComponent.getFontSize(),
                                        content.getContext().getResources().getDisplayMetrics()));
                            }

                            @Override
                            public void updateDrawState(TextPaint tp) {
                                tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selnerexSysMsgComponent.getFontSize(),
                                        content.getContext().getResources().getDisplayMetrics()));
                            }
                        }, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Every text component gets this span, setting fake bold to true or false. It
                    // is applied only when drawing, so measurement uses the regular width.
                    spannableStringBuilder.setSpan(new MetricAffectingSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setFakeBoldText(selnerexSysMsgComponent.isFontBold());
                        }

                        @Override
                        public void updateMeasureState(@NonNull TextPaint paint) {
                        }
                    }, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                content.setText(spannableStringBuilder);
            }
            // This runs after the sub-type switch, so a decided state replaces the buttons with a
            // result label. State 2 shows agreed, 3 rejected and 4 expired; any other value keeps
            // what the sub-type chose.
            switch (selnerexSysMsgInfo.getState()) {
                case 2: { // 审核通过
                    displayAgreedResult();
                    break;
                }
                case 3: { // 审核拒绝
                    displayRejectedResult();
                    break;
                }
                case 4: { // 审核过期
                    displayOutDateResult();
                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception in parsing or rendering is logged with the current uid and the raw
            // layout string, which is empty when no info is set, and is not rethrown.
            StatisticManager.Instance()
                    .sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR,
                            LogProtocol.Topic.JSON_ERROR, LogProtocol.Event.EVENT_JSON_SYSTEM_MSG)
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("json", selnerexSysMsgInfo == null ? "" : selnerexSysMsgInfo.getLayout())
                            .append("remarks", "json解析失败"));
        }
    }

    /**
     * A null component leaves the TextView untouched.
     */
    public void setupView(TextView textView, SelnerexSysMsgComponent selnerexSysMsgComponent) {
        if (selnerexSysMsgComponent != null) {
            setupComponent(textView, selnerexSysMsgComponent.getContent(), selnerexSysMsgComponent.getFontColor(), selnerexSysMsgComponent.getFontSize(), selnerexSysMsgComponent.getRouterType(), selnerexSysMsgComponent.getRouterValue());
        }
    }

    /**
     * setTextSize with a bare float is in sp. Color.parseColor throws on a null or malformed
     * color, which the try block in bindContentView catches.
     */
    public void setupComponent(final TextView textView, String content, String color, float font, int routerType, final int routerValue) {
        textView.setText(content);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(font);
        // A positive routerType makes the text open that route, passing routerValue as a string.
        // Otherwise the listener is cleared and clickability is turned off, so a holder reused for
        // another message does not keep the old link.
        if (routerType > 0) {
            textView.setOnClickListener(v -> {
                JumpRouter.handleJump(context, routerType, String.valueOf(routerValue));
            });
        } else {
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_sys_msg_view_holder;
    }

    @Override
    public void onClick(View v) {
        // These are captured at click time because the reply arrives asynchronously, and by then a
        // rebind may have changed message and selnerexSysMsgInfo.
        final IMMessage clickedMessage = message;
        final SelnerexSysMsgInfo clickedInfo = selnerexSysMsgInfo;
        switch (v.getId()) {
            case R.id.ll_container: {
                // Tapping the body opens the info's own route, separate from any title or time
                // link.
                JumpRouter.handleJump(context, selnerexSysMsgInfo.getRouterType(), String.valueOf(selnerexSysMsgInfo.getRouterValue()));
                break;
            }
            case R.id.btn_reject: { // 拒绝
                // Rejecting sends 0 with the info's url and params. On error the error text is
                // shown as a toast and nothing is stored. Status 4 shows expired and 3 shows
                // rejected; any other status changes no views but is still stored.
                viewModel.requestApproveMsg(selnerexSysMsgInfo.getUrl(), 0, selnerexSysMsgInfo.getParams()).subscribe((info, err) -> {
                    if (err != null) {
                        err.printStackTrace();
                        ToastUtil.show(context, err.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        if (info.getStatus() == 4) {
                            displayOutDateResult();
                        } else if (info.getStatus() == 3) {
                            displayRejectedResult();
                        }
                        updateMessageToLocal(clickedMessage, clickedInfo, info);
                    }
                });
                break;
            }
            case R.id.btn_agree: { // 同意
                // This works the same as reject but sends 1, and status 2 shows agreed.
                viewModel.requestApproveMsg(selnerexSysMsgInfo.getUrl(), 1, selnerexSysMsgInfo.getParams()).subscribe((info, err) -> {
                    if (err != null) {
                        err.printStackTrace();
                        ToastUtil.show(context, err.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        if (info.getStatus() == 4) {
                            displayOutDateResult();
                        } else if (info.getStatus() == 2) {
                            displayAgreedResult();
                        }
                        updateMessageToLocal(clickedMessage, clickedInfo, info);
                    }
                });
                break;
            }
        }
    }

    /**
     * Keeps the clicked message's info in step with the server result and stores it under that
     * message's uuid, so a later bind shows the same state.
     */
    private void updateMessageToLocal(IMMessage msg, SelnerexSysMsgInfo msgInfo, ApproveMsgInfo info) {
        // The server status goes into state, the same field whose values 2, 3 and 4 pick a result
        // label in bindContentView.
        msgInfo.setState(info.getStatus());
        IMNetEaseManager.get().updateSelnerexSysMsgInfoMessage(msg.getUuid(), msgInfo);
    }

    /**
     * Each display method shows the result row, hides the buttons and sets the state label's icon,
     * text and color.
     */
    private void displayAgreedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_agreed, 0, 0, 0);
        approvalState.setText(R.string.text_selnerex_sys_msg_state_agreed);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.green_color_light));

    }

    private void displayRejectedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_rejected, 0, 0, 0);
        approvalState.setText(R.string.text_selnerex_sys_msg_state_rejected);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_ff6565));

    }

    private void displayOutDateResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        // Passing zeros removes any left icon that a reused holder might still show from an agreed
        // or rejected message.
        approvalState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        approvalState.setText(R.string.text_selnerex_sys_msg_state_out_date);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_ff6565));

    }

}
