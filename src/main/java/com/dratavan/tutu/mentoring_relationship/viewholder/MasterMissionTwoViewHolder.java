/*
 * Shows a chat card for the gift-giving mission and, on click, has the master send the mission's
 * gift to the apprentice. inflateContentView reads the mission payload and the stored sent flag,
 * and bindContentView draws the gift picture, its name, the content lines and the button state. A
 * click runs one Rx chain: the model sends the gift, the sent flag is saved on the message, then a
 * gift custom message and the mission's text message go into the peer-to-peer chat. isHandling,
 * set in doOnSubscribe and cleared in the subscriber, keeps two chains from overlapping.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import java.util.Map;

/**
 * 送礼物任务
 */

public class MasterMissionTwoViewHolder extends MissionViewHolderBase {
    /**
     * The mission payload is typed with the gift it asks for, and simpleGiftVo is that payload's
     * data. Both are set in inflateContentView and read by bind and by the click chain.
     */
    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;
    private SimpleGiftVo simpleGiftVo;

    private Map<String, Object> localExtension;

    MasterMissionTwoViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // The local extension is read from the copy stored by the IM manager. If none is found,
        // localExtension is cleared.
        IMMessage message = IMNetEaseManager.get().queryMessageByUuid(this.message.getUuid());
        if (message != null) {
            localExtension = message.getLocalExtension();
        } else {
            localExtension = null;
        }

        // The cast assumes the mission-two attachment; any other attachment type throws
        // ClassCastException here.
        MentoringMasterMissionTwoAttachment attachment = (MentoringMasterMissionTwoAttachment) this.message.getAttachment(); // 获得该条消息对应的附加消息
        simpleGiftVoMissionVo = attachment.getSimpleGiftVoMissionVo();
        simpleGiftVo = simpleGiftVoMissionVo.getData();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(simpleGiftVoMissionVo.getTitle());
        tips.setText(simpleGiftVoMissionVo.getTips());
        ImageLoadUtils.loadImage(context, simpleGiftVo.getPicUrl(), pic);
        name.setText(simpleGiftVo.getGiftName());
        // Clearing first keeps a re-bound holder from adding the content lines twice.
        content.removeAllViews();
        for (String content : simpleGiftVoMissionVo.getContent()) {
            TextView textView = new TextView(context);
            textView.setText(content);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
            textView.setCompoundDrawablePadding(5);
            textView.setTextSize(14);
            this.content.addView(textView);
        }
        // When the extension exists it must hold this key. A missing value fails the unboxing
        // cast. Without an extension the button shows the not-yet-given state.
        boolean has_send_gift = localExtension != null && (boolean) localExtension.get("key_has_send_gift");
        // Once the gift is sent, the button stays disabled so the same gift is not sent again from
        // this card.
        if (has_send_gift) {
            button.setEnabled(false);
            button.setText(R.string.btn_has_handsel);
        } else {
            button.setEnabled(true);
            button.setText(R.string.btn_handsel_now);
        }
    }

    @SuppressLint({"CheckResult"})
    @Override
    protected void onButtonClick() {
        // Sends a count of 1 of the mission's gift to the apprentice, and each later step runs
        // only if the one before it succeeded.
        MentoringRelationshipModel.get()
                .sendGift(simpleGiftVo.getGiftId(), simpleGiftVoMissionVo.getApprenticeUid(), 1, "")
                .flatMap((serviceResult) -> {
                    button.setEnabled(false);
                    button.setText(R.string.btn_has_handsel);
                    // The sent flag is saved on the message before either chat message is sent, so
                    // it stays set even if sending them fails.
                    localExtension = MentoringRelationshipModel.get().updateHandselState(message);
                    message.setLocalExtension(localExtension);
                    IMNetEaseManager.get().updateMessageToLocal(message);
                    return Single.just(serviceResult);
                })
                .flatMap((serviceResult) -> {
                    GiftAttachment giftAttachment = new GiftAttachment(3, 31);
                    giftAttachment.setUid(String.valueOf(simpleGiftVoMissionVo.getMasterUid()));
                    GiftReceiveInfo info = new GiftReceiveInfo();
                    // Falls back to an empty nick and avatar when no logged-in user is cached.
                    info.setNick(UserModel.get().getCacheLoginUserInfo() != null ? UserModel.get().getCacheLoginUserInfo().getNick() : "");
                    info.setTargetUid(simpleGiftVoMissionVo.getApprenticeUid());
                    info.setAvatar(UserModel.get().getCacheLoginUserInfo() != null ? UserModel.get().getCacheLoginUserInfo().getAvatar() : "");
                    info.setGiftId(simpleGiftVo.getGiftId());
                    info.setUid(simpleGiftVoMissionVo.getMasterUid());
                    info.setGiftNum(1);
                    info.setGift(serviceResult.getData().getGift());
                    giftAttachment.setGiftReceiveInfo(info);
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setGiftId(simpleGiftVo.getGiftId());
                    giftInfo.setGiftName(simpleGiftVo.getGiftName());
                    giftInfo.setGiftUrl(simpleGiftVo.getPicUrl());
                    info.setGift(giftInfo);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // Turning push off means the gift message is delivered without a push
                    // notification.
                    config.enablePush = false;
                    IMMessage imMessage = MessageBuilder.createCustomMessage(String.valueOf(simpleGiftVoMissionVo.getApprenticeUid()), SessionTypeEnum.P2P, "", giftAttachment, config);
                    return IMNetEaseManager.get().sendMessageSingle(imMessage);
                })
                .flatMap((imMessage) -> {
                    // The sent gift message is added to the list first; the mission's text message
                    // then follows it into the same chat.
                    MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                    IMMessage textMessage = MessageBuilder.createTextMessage(String.valueOf(simpleGiftVoMissionVo.getApprenticeUid()), SessionTypeEnum.P2P, simpleGiftVoMissionVo.getMessage());
                    return IMNetEaseManager.get().sendMessageSingle(textMessage);
                })
                .doOnError((throwable) -> {
                    if (throwable instanceof BalanceNotEnoughExeption) {
                        ToastUtil.show(throwable.getMessage());
                    } else if (throwable instanceof GiftOutOfDateException) {
                        ToastUtil.show(((GiftOutOfDateException) throwable).getMessage());
                    }
                })
                .doOnSubscribe((disposable) -> {
                    // If a chain is already running, the new subscription is disposed at once, and
                    // its subscriber never runs, so it cannot clear the running chain's flag.
                    if (isHandling) disposable.dispose();
                    else isHandling = true;
                })
                .subscribe((message, throwable) -> {
                    if (null == throwable) {
                        // Here message is the sent text message, not the field; the flag is
                        // cleared on success and on failure.
                        MessageListPanelHelper.getInstance().notifyAddMessage(message);
                    }
                    isHandling = false;
                });
    }

    @Override
    protected int getContentResId() {
        // Supplies the layout inflated for this mission card.
        return R.layout.view_holder_master_mission_two;
    }
}
