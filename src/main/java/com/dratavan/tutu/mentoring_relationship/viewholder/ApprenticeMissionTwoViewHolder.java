/*
 * Shows the apprentice's gift mission card for a custom IM message, and lets the apprentice thank
 * the master with a text message or send a gift back. inflateContentView reads the mission data
 * from the message attachment and the local extension from the stored copy of the message.
 * bindContentView then colors the gift name in the title lines and sets the thanks button from the
 * stored flag. A successful thanks writes the flag back into the local extension and saves it, so
 * later binds keep the button disabled. Gifts go through GiftDialog, which calls back into
 * sendGiftToUser or sendMagicToUser; a balance error opens at most one recharge prompt at a time.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * <p> 徒弟任务二：展示礼物，可感谢或回赠师父
 */
public class ApprenticeMissionTwoViewHolder extends MissionViewHolderBase implements GiftDialog.GiftSendListener {
    /**
     * Taken from the stored copy of this message; null when no stored copy is found, and then
     * the thanks button shows its layout state.
     */
    private Map<String, Object> localExtension;

    private TextView thanks;
    private TextView rebate;
    /**
     * Keeps a second recharge prompt from opening while one is shown; onNeedCharge sets it, and
     * the dialog's ok and cancel handlers clear it.
     */
    private boolean isShowingChargeDialog;
    /**
     * Kept only while the dialog exists; its dismiss listener sets it back to null, so the next
     * rebate click builds a new dialog.
     */
    private transient GiftDialog giftDialog;

    /**
     * Filled in inflateContentView and read by bindContentView and the click handlers, so
     * inflation has to run before either of them.
     */
    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;
    private SimpleGiftVo simpleGiftVo;


    ApprenticeMissionTwoViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_apprentice_mission_two;
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // The stored copy is looked up by uuid, so a thanks flag saved by an earlier click is read
        // back on the next inflate.
        IMMessage message = IMNetEaseManager.get()
                .queryMessageByUuid(this.message.getUuid());
        localExtension = message != null ? message.getLocalExtension() : null;

        thanks = findViewById(R.id.tv_thanks);
        rebate = findViewById(R.id.tv_rebate);

        // The cast expects every message bound to this holder to carry a
        // MentoringMasterMissionTwoAttachment; any other attachment type throws
        // ClassCastException.
        MentoringMasterMissionTwoAttachment attachment = (MentoringMasterMissionTwoAttachment) this.message.getAttachment();

        simpleGiftVoMissionVo = attachment.getSimpleGiftVoMissionVo();
        simpleGiftVo = simpleGiftVoMissionVo.getData();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        String giftName = simpleGiftVo.getGiftName();
        //标题处理
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Each content string becomes one line, and the first match of the gift name in that line
        // is colored. For content "abc" and "send Rose now" with gift name "Rose", the second line
        // starts at offset 4 after "abc\n", the match is at 5 in that line, and the span covers 9
        // to 13.
        for (String s : simpleGiftVoMissionVo.getContent()) {
            // The newline goes only between lines, so the title has no leading blank line.
            if (spannable.length() > 0) spannable.append("\n");
            // The offset is taken after the newline and before the line is appended, so span
            // positions within the line map onto the whole builder.
            int lineStart = spannable.length();
            spannable.append(s);
            int indexOfStart = s.indexOf(giftName);
            if (indexOfStart >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF3D56));
                spannable.setSpan(span, lineStart + indexOfStart, lineStart + indexOfStart + giftName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        title.setText(spannable);
        ImageLoadUtils.loadImage(context, simpleGiftVo.getPicUrl(), pic, R.drawable.default_avatar);

        //按钮
        thanks.setOnClickListener(this);
        rebate.setOnClickListener(this);

        //根据本地扩展中记录的感谢状态设置感谢按钮
        if (localExtension != null && ((Boolean) localExtension.get("key_has_thanks"))) {
            thanks.setEnabled(false);
            thanks.setTextColor(ContextCompat.getColor(context, R.color.color_DBDBDB));
        } else {
            // Both branches set the enabled state and the color, so a reused view that was bound
            // to a thanked item does not keep its grey, disabled look.
            thanks.setEnabled(true);
            thanks.setTextColor(ContextCompat.getColor(context, R.color.appColor));
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_thanks:
                // The thanks is a plain P2P text message to the master's uid, holding the
                // mission's message text.
                IMMessage imMessage = MessageBuilder.createTextMessage(
                        String.valueOf(simpleGiftVoMissionVo.getMasterUid()),
                        SessionTypeEnum.P2P, simpleGiftVoMissionVo.getMessage());
                IMNetEaseManager.get()
                        .sendMessage(imMessage)
                        .subscribe((success, t) -> {
                            // Only a successful send changes anything; after a failure the button
                            // stays enabled and the apprentice can try again.
                            if (t == null) {
                                MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                                thanks.setEnabled(false);
                                thanks.setTextColor(ContextCompat.getColor(context, R.color.color_DBDBDB));
                                // updateThanksState returns the new extension map; it is set on
                                // the message and saved locally so that inflateContentView reads
                                // the thanked state on the next bind.
                                localExtension = MentoringRelationshipModel.get().updateThanksState(message);
                                message.setLocalExtension(localExtension);
                                IMNetEaseManager.get().updateMessageToLocal(message);
                            }
                        });

                break;
            case R.id.tv_rebate:
                if (giftDialog == null) {
                    giftDialog = new GiftDialog(
                            context, simpleGiftVoMissionVo.getMasterUid(), false, false, true);
                    giftDialog.setSendListener(this);
                    giftDialog.setOnDismissListener(dialog -> giftDialog = null);
                }

                // Checking isShowing stops a second tap from showing a dialog that is already
                // visible.
                if (!giftDialog.isShowing()) {
                    giftDialog.show();
                }
                break;
        }
    }

    @Override
    public void onUserInfoClick(long uId) {
    }

    public void onRechargeBtnClick() {
        ChargeActivity.start(context);
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftToUser(GiftInfo giftInfo, long targetUid, String zhonetext, int selectedCount, String payPwd, boolean comboEnd, GiftDialog.GiftSendCallback callback) {
        // A null gift returns at once, and the callback is not told either way.
        if (giftInfo == null) {
            return;
        }
        // A gift the user may not send opens NobleOpenDialog in the else branch; no request is
        // made.
        if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            // A one-element array lets the lambdas set the flag; doOnError reads it to decide
            // whether onFail still applies.
            final boolean[] charged = {false};
            GiftModel.get().sendPersonalGift(giftInfo.getGiftId(), targetUid, selectedCount, payPwd, comboEnd, giftInfo.getConsumeType())
                    .compose(RxHelper.handleSchedulers())
                    .flatMap((ServiceResult<GiftReceiveInfo> result) -> {
                        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                        if (userInfo == null) {
                            // Without a cached login user the chain fails here with charged still
                            // false, so doOnError calls onFail.
                            return Single.error(new Throwable("徒弟回赠师父时异常"));
                        }
                        GiftAttachment attachment = new GiftAttachment(3, 31);
                        attachment.setUid(userInfo.getUid() + "");
                        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
                        receiveInfo.setNick(userInfo.getNick());
                        receiveInfo.setTargetUid(targetUid);
                        receiveInfo.setAvatar(userInfo.getAvatar());
                        receiveInfo.setGiftId(giftInfo.getGiftId());
                        receiveInfo.setUid(userInfo.getUid());
                        receiveInfo.setGiftNum(selectedCount);
                        receiveInfo.setGift(result.getData().getGift());
                        attachment.setGiftReceiveInfo(receiveInfo);

                        // The local catalog entry is used when it has a gift URL; otherwise the
                        // gift returned by the server is kept.
                        GiftInfo giftInfoById = GiftModel.get().findGiftInfoById(receiveInfo.getGiftId());
                        if (giftInfoById == null || TextUtils.isEmpty(giftInfoById.getGiftUrl())) {
                            giftInfoById = receiveInfo.getGift();
                        }
                        receiveInfo.setGift(giftInfoById);

                        // With comboEnd set, the backpack is updated through UpdateKnapEvent
                        // instead of deducting any balance.
                        if (comboEnd) {
                            EventBus.getDefault().post(new UpdateKnapEvent(giftInfo.getGiftId(), selectedCount));
                        } else {
                            // Radish gifts deduct price times count, cast to int; other gifts
                            // deduct gold from the catalog entry. For example, a gold price of 10
                            // and a count of 3 deduct 30. When no catalog entry is found, no gold
                            // is deducted.
                            if (giftInfo.getConsumeType() == 2) {// 扣除萝卜
                                RadishModel.get().minusRadish(
                                        (int) (giftInfo.getGoldPrice() * selectedCount));
                            } else if (giftInfoById != null) {// 扣除用户自己的余额
                                PayModel.get().minusGold(
                                        giftInfoById.getGoldPrice() * selectedCount);
                            }
                        }

                        // This fires before the IM message is sent. A failed send below still
                        // reaches doOnError, but onFail is not called there once the gift is charged.
                        charged[0] = true;
                        if (callback != null) callback.onSuccess();
                        CustomMessageConfig config = new CustomMessageConfig();
                        // Push is turned off for this gift message.
                        config.enablePush = false;
                        IMMessage msg = MessageBuilder.createCustomMessage(
                                "" + targetUid, SessionTypeEnum.P2P,
                                "", attachment, config);
                        // The Single emits the sent message, which the final subscribe adds to the
                        // chat list.
                        return IMNetEaseManager.get().sendMessageSingle(msg);
                    })
                    .doOnError((Throwable throwable) -> {
                        // Balance, expiry and radish errors each get their own prompt; any other
                        // error only leads to onFail below.
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            onNeedCharge();
                        } else if (throwable instanceof GiftOutOfDateException) {
                            ToastUtil.show(((GiftOutOfDateException) throwable).getMessage());
                        } else if (throwable instanceof RadishNotEnoughException) {
                            InsufficientBalanceDialogs.showRadishDialog(context, null);
                        }
                        if (callback != null && !charged[0]) callback.onFail();
                    })
                    .subscribe((imMessage, throwable) -> {
                        // Errors were already handled in doOnError, so only a successful send is
                        // added to the chat list.
                        if (throwable == null) {
                            MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                        }
                    });
        } else {
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            // Level 0 is passed when there is no cached user or no noble info.
            int nobleLevel = 0;

            if (userInfo != null && userInfo.getNobleInfo() != null) {
                nobleLevel = userInfo.getNobleInfo().getLevel();
            }
            new NobleOpenDialog(context, nobleLevel, giftInfo.getLevel(), "送该礼物").show();
        }
    }

    @Override
    public void sendMagicToUser(MagicInfo magicInfo, long targetUid, GiftDialog.GiftSendCallback callback) {
        // A successful send lowers the local gold by the magic's price before reporting success;
        // an error shows its message as a toast and reports failure.
        MagicModel.get().sendMagic(magicInfo.getMagicId(), targetUid)
                .subscribe(new BeanObserver<MagicReceivedInfo>() {
                    @Override
                    public void onErrorMsg(String message) {
                        ToastUtil.show(message);
                        if (callback != null) callback.onFail();
                    }

                    @Override
                    public void onSuccess(MagicReceivedInfo info) {
                        PayModel.get().decreaseLocalGold(magicInfo.getPrice());
                        if (callback != null) callback.onSuccess();
                    }
                });
    }

    private void onNeedCharge() {
        // Returns while a prompt is already open, so repeated balance errors do not stack dialogs.
        if (isShowingChargeDialog) {
            return;
        }
        isShowingChargeDialog = true;
        new ConfirmDialog(context)
                .showOkCancelDialog((CharSequence) context.getString(R.string.insufficient_balance_whether_recharge), new ConfirmDialog.DialogListener() {

                    @Override
                    public void onOk() {
                        isShowingChargeDialog = false;
                        ChargeActivity.start(context);
                    }

                    @Override
                    public void onCancel() {
                        isShowingChargeDialog = false;
                    }

                    @Override
                    public void dismiss() {
                        DialogHelper.dismissDialog(this);
                    }
                });
    }

    @Override
    public void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> checkedList, int selectedCount, String payPwd, boolean comboEnd, boolean isBlindGiftPay, GiftDialog.GiftSendCallback callback) {

    }
}
