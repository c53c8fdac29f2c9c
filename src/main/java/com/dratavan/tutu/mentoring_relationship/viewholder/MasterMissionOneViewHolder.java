/*
 * Shows the master's greeting mission card with the apprentice's avatar, nickname, gender icon and
 * content lines, plus taps that open the apprentice's profile or a report page. The greet button
 * calls sayHi, then records the follow state in the message's local extension and saves it, then
 * sends the mission's text to the apprentice and adds it to the chat list. The followed flag, read
 * from the stored copy at inflate time, decides whether the button shows as already greeted.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import java.util.Map;

/**
 * <p> 师父任务一：展示徒弟信息，可打招呼或举报
 */
public class MasterMissionOneViewHolder extends MissionViewHolderBase {
    private Map<String, Object> localExtension;

    private TextView report;
    private SimpleUserVo simpleUserVo;
    private MissionVo<SimpleUserVo> simpleUserVoMissionVo;

    public MasterMissionOneViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_master_mission_one;
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        IMMessage message = IMNetEaseManager.get().queryMessageByUuid(this.message.getUuid());
        // Null when no stored copy exists; the greet button then shows its layout state.
        localExtension = message != null ? message.getLocalExtension() : null;

        MentoringMasterMissionOneAttachment attachment = (MentoringMasterMissionOneAttachment) this.message.getAttachment();

        // Both mission fields come from the attachment; the cast expects a
        // MentoringMasterMissionOneAttachment on every message bound to this holder.
        simpleUserVoMissionVo = attachment.getSimpleUserVoMissionVo();
        simpleUserVo = simpleUserVoMissionVo.getData();

        report = findViewById(R.id.tv_report);
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(simpleUserVoMissionVo.getTitle());
        tips.setText(simpleUserVoMissionVo.getTips());
        //头像
        ImageLoadUtils.loadAvatar(context, simpleUserVo.getAvatar(), pic, true);
        name.setText(simpleUserVo.getNick());
        //性别图标
        int genderIcon = simpleUserVo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female;
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, genderIcon, 0);
        //内容列表
        content.removeAllViews();
        for (String s : simpleUserVoMissionVo.getContent()) {
            TextView contentTv = new TextView(context);
            contentTv.setText(s);
            // Each line gets a dot drawable at its start, 5dp from the text.
            contentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
            contentTv.setCompoundDrawablePadding(UIUtil.dip2px(context, 5));
            contentTv.setTextSize(14);
            content.addView(contentTv);
        }
        //按钮
        // Expects "key_has_followed" to be present whenever an extension exists, since the
        // cast value is unboxed.
        if (localExtension != null && ((Boolean) localExtension.get("key_has_followed"))) {
            button.setEnabled(false);
            button.setText(R.string.btn_has_said_hi);
        } else {
            button.setEnabled(true);
            button.setText(R.string.btn_say_hi);
        }
        // onClick routes these by view id: the avatar opens the apprentice's profile and the
        // report text opens the report page, both by apprentice uid.
        report.setOnClickListener(this);
        pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pic:
                UserInfoActivity.IntentLauncher.start(context, simpleUserVoMissionVo.getApprenticeUid());
                break;
            case R.id.tv_report:
                IntentNavigator.openReport(context, simpleUserVoMissionVo.getApprenticeUid());
                break;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        message.setStatus(MsgStatusEnum.success);
        MentoringRelationshipModel.get().sayHi(simpleUserVoMissionVo.getMasterUid(), simpleUserVoMissionVo.getApprenticeUid())
                .doOnSubscribe(disposable -> {
                    // A click during a running request disposes its own new subscription, and the
                    // running request goes on.
                    if (isHandling) {
                        disposable.dispose();
                    } else {
                        isHandling = true;
                    }
                })
                .flatMap(s -> {
                    // Runs only after sayHi succeeds. The greeted state is saved before the text
                    // is sent, so if the text then fails the button stays greeted and only a toast
                    // appears.
                    button.setEnabled(false);
                    button.setText(R.string.btn_has_said_hi);
                    localExtension = MentoringRelationshipModel.get().updateFollowState(message);
                    message.setLocalExtension(localExtension);
                    IMNetEaseManager.get().updateMessageToLocal(message);
                    return Single.just(message);
                })
                .flatMap(iMMessage -> {
                    // The greeting is a P2P text message to the apprentice's uid, holding the
                    // mission's message text.
                    IMMessage imMessage = MessageBuilder.createTextMessage(
                            String.valueOf(simpleUserVoMissionVo.getApprenticeUid()),
                            SessionTypeEnum.P2P, simpleUserVoMissionVo.getMessage());
                    return IMNetEaseManager.get().sendMessageSingle(imMessage);
                })
                .subscribe((imMessage, throwable) -> {
                    if (throwable == null) {
                        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                    } else {
                        // An error from either sayHi or the text send is shown as a toast.
                        ToastUtil.show(throwable.getMessage());
                    }
                    // Cleared after both outcomes, so another click can start a new request.
                    isHandling = false;
                });
    }
}
