/*
 * Shows the master's invitation mission card: title, tips, the content lines wrapped in dots, and
 * a button that sends an invitation from master to apprentice. The invited flag is read from the
 * stored copy's local extension at inflate time and written back after a successful invitation, so
 * later binds show the sent state. The inherited isHandling flag stops a second click from
 * starting another request while one is still running.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.Map;

/**
 * <p> 师父任务四：展示任务内容，可发送邀请
 */
public class MasterMissionFourViewHolder extends MissionViewHolderBase {
    private Map<String, Object> localExtension;
    /**
     * A raw MissionVo, so the content items come back as Object and are turned into text with
     * toString.
     */
    private MissionVo missionVo;

    MasterMissionFourViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_master_mission_four;
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        IMMessage message = IMNetEaseManager.get()
                .queryMessageByUuid(this.message.getUuid());
        // Null when no stored copy exists; bindContentView then shows the button as laid out.
        localExtension = message != null ? message.getLocalExtension() : null;

        MentoringMasterMissionFourAttachment attachment = (MentoringMasterMissionFourAttachment) this.message.getAttachment();

        missionVo = attachment.getMissionVo();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(missionVo.getTitle());
        tips.setText(missionVo.getTips());
        // Old rows are cleared first because a reused view still holds the rows from its previous
        // bind.
        content.removeAllViews();
        for (Object s : missionVo.getContent()) {
            TextView textView = new TextView(context);
            // For example, the item "Invite a friend" shows as "·Invite a friend·".
            textView.setText("·" + s.toString() + "·");
            textView.setTextSize(14);
            content.addView(textView);
        }
        // The cast value is unboxed, so an extension without "key_has_invited" would throw here.
        if (localExtension != null && ((Boolean) localExtension.get("key_has_invited"))) {
            button.setEnabled(false);
            button.setText(R.string.btn_has_send_invitation);
        } else {
            button.setEnabled(true);
            button.setText(R.string.btn_send_invitation);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        MentoringRelationshipModel.get().sendInvitation(missionVo.getMasterUid(), missionVo.getApprenticeUid())
                .compose(RxHelper.handleSchedulers())
                .doOnSubscribe(disposable -> {
                    // A click during a running request disposes its own new subscription, and the
                    // running request goes on.
                    if (isHandling) {
                        disposable.dispose();
                    } else {
                        isHandling = true;
                    }
                })
                .subscribe((result, throwable) -> {
                    // On success the button is disabled and the invited state is saved in the
                    // local extension, so it survives rebinding.
                    if (throwable == null) {
                        button.setEnabled(false);
                        button.setText(R.string.btn_has_send_invitation);
                        localExtension = MentoringRelationshipModel.get().updateInviteState(message);
                        message.setLocalExtension(localExtension);
                        IMNetEaseManager.get().updateMessageToLocal(message);
                    } else {
                        ToastUtil.show(throwable.getMessage());
                    }
                    // Cleared after both success and failure, so the button can be used again
                    // after an error.
                    isHandling = false;
                });
    }
}
