/*
 * Chat toolbar action that opens a gift picker for the current peer account and carries out the
 * sends it requests. Gold gifts first fetch a minimum count and the user's gold, then ask for
 * confirmation in a GoldGiftDialog before sendGoldGiftToMultiPeople runs. Other gifts must pass a
 * noble-level check; after sendPersonalGift succeeds, a custom P2P message with a GiftAttachment
 * is posted and the local knapsack, radish or gold balance is reduced. Outcomes go back through
 * the picker's GiftSendCallback. The three fields are shared state: each dialog field is cleared
 * when its dialog is dismissed, and isShowingChargeDialog keeps recharge prompts from stacking.
 */
package com.dratavan.selnerex.ui.im.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.selnerex.ui.widget.GoldGiftDialog;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftAction extends BaseAction implements GiftDialog.GiftSendListener {
    /**
     * Kept only while the picker exists; the dismiss listener sets it back to null, so the next
     * click builds a fresh dialog for the current account.
     */
    private transient GiftDialog giftDialog;
    private transient GoldGiftDialog goldGiftDialog;
    /**
     * Set while the recharge prompt is open, so repeated balance errors show one prompt; cleared
     * by that prompt's OK or Cancel and by onClick.
     */
    private boolean isShowingChargeDialog;

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    @Override
    public void onClick() {
        // Each opening of the picker clears the flag, so a flag left set by an earlier prompt
        // cannot block later recharge prompts.
        isShowingChargeDialog = false;
        if (giftDialog == null) {
            // getAccount() is parsed as a long, so a non-numeric account throws
            // NumberFormatException here.
            giftDialog = new GiftDialog(getActivity(), Long.valueOf(getAccount()), false, false, true);
            giftDialog.setSendListener(this);
            giftDialog.setOnDismissListener(dialog -> giftDialog = null);
        }
        // Repeated clicks while the picker is already visible do nothing.
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    /**
     * Profile taps from the picker are ignored in this action.
     */
    @Override
    public void onUserInfoClick(long uid) {

    }

    /**
     * The recharge button opens ChargeActivity directly, without the confirm step used by
     * onNeedCharge.
     */
    public void onRechargeBtnClick() {
        ChargeActivity.start(getActivity());
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftToUser(GiftInfo giftInfo, long uid, String nick, int giftNum, String buid,
                                   boolean isFromKnapsack, GiftDialog.GiftSendCallback callback) {
        // A null gift returns at once, and the callback is not invoked.
        if (giftInfo == null) {
            return;
        }
        // Gold gifts go entirely to isShowGoldDialog; buid and isFromKnapsack are not used on that
        // path.
        boolean canSendGoldGift = GiftModel.get().canSendGoldGiftOrNot(giftInfo);
        if (canSendGoldGift) {
            isShowGoldDialog(giftInfo, uid, nick, giftNum, callback);
        } else {
            boolean canUseNobleGift = GiftModel.get().canUseNobleGiftOrNot(giftInfo);
            // The noble dialog compares the user's level, 0 when there is no cached user or noble
            // info, with the gift's level; the send then fails without a network call.
            if (!canUseNobleGift) {

                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                int curNobleLevel = 0;
                if (userInfo != null && userInfo.getNobleInfo() != null) {
                    curNobleLevel = userInfo.getNobleInfo().getLevel();
                }

                new NobleOpenDialog(getActivity(), curNobleLevel, giftInfo.getLevel(), NimUIKit.getString(R.string.this_gift)).show();
                callback.onFail();
                return;
            }
            //发送个人专享礼物
            GiftModel.get().sendPersonalGift(giftInfo.getGiftId(), uid, giftNum, buid, isFromKnapsack, giftInfo.getConsumeType())
                    .doOnError(throwable -> {
                        // Error handling sits in doOnError, so it runs before the empty error
                        // consumer in subscribe; errors of any other type only fail the callback.
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            onNeedCharge();
                        } else if (throwable instanceof GiftOutOfDateException) {
                            ToastUtil.show(throwable.getMessage());
                        } else if (throwable instanceof RadishNotEnoughException) {
                            InsufficientBalanceDialogs.showRadishDialog(getActivity(), null);
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                    })
                    .subscribe(personalGiftReceivedInfoServiceResult -> {
                        // Without a cached login user, no message is sent and the callback is
                        // never called.
                        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                        if (userInfo == null) {
                            return;
                        }
                        GiftAttachment giftAttachment = new GiftAttachment(3, 31);
                        // The sender uid is stored as a decimal string.
                        giftAttachment.setUid(userInfo.getUid() + "");

                        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
                        receiveInfo.setNick(userInfo.getNick());
                        receiveInfo.setTargetUid(uid);
                        receiveInfo.setAvatar(userInfo.getAvatar());
                        receiveInfo.setGiftId(giftInfo.getGiftId());
                        receiveInfo.setUid(userInfo.getUid());
                        receiveInfo.setGiftNum(giftNum);
                        receiveInfo.setGift(personalGiftReceivedInfoServiceResult.getData().getGift());
                        giftAttachment.setGiftReceiveInfo(receiveInfo);
                        // Cached gift info is preferred; the server's gift is used when the cache
                        // has no entry or no gift URL.
                        GiftInfo sendGiftInfo = GiftModel.get().findGiftInfoById(receiveInfo.getGiftId());
                        if (sendGiftInfo == null || TextUtils.isEmpty(sendGiftInfo.getGiftUrl())) {
                            sendGiftInfo = receiveInfo.getGift();
                        }
                        receiveInfo.setGift(sendGiftInfo);

                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enablePush = false; // 不推送
                        // The message is addressed to the recipient's uid as a P2P session, with
                        // empty text and the attachment as content.
                        IMMessage chatRoomMessage = MessageBuilder.createCustomMessage(uid + "", SessionTypeEnum.P2P,
                                "", giftAttachment, config);
                        sendMessage(chatRoomMessage);

                        // Knapsack sends only post UpdateKnapEvent with the id and count;
                        // purchased sends lower a local balance instead.
                        if (isFromKnapsack) {
                            EventBus.getDefault().post(new UpdateKnapEvent(giftInfo.getGiftId(), giftNum));
                        } else {
                            // Consume type 2 is charged to radish using the requested gift's
                            // price: goldPrice 10 and giftNum 3 lower radish by 30, with the int
                            // cast applied to the product.
                            if (giftInfo.getConsumeType() == 2) {
                                RadishModel.get().minusRadish((int) (giftInfo.getGoldPrice() * giftNum));
                            } else {
                                if (sendGiftInfo != null) {
                                    // Gold uses the resolved sendGiftInfo price, not the picker's
                                    // giftInfo.
                                    PayModel.get().minusGold(sendGiftInfo.getGoldPrice() * giftNum);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }, throwable -> {
                        // Already handled in doOnError above.
                    });
        }

    }

    /**
     * Fetches the gold-gift limit and the user's gold, rejects counts below the limit, then shows
     * a confirmation whose OK sends the gold gift.
     */
    private void isShowGoldDialog(GiftInfo giftInfo, long uid, String nick, int giftNum, GiftDialog.GiftSendCallback
            callback) {
        GiftModel.get().getGoldGiftNum().subscribe(new SingleObserver<ServiceResult<GoldGiftNumBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ServiceResult<GoldGiftNumBean> goldGiftNumBeanServiceResult) {
                handleResult(goldGiftNumBeanServiceResult);
            }

            private void handleResult(ServiceResult<GoldGiftNumBean> goldGiftNumBeanServiceResult) {
                // Failure: the server's error text is toasted when present, then the send fails.
                if (!goldGiftNumBeanServiceResult.isSuccess()) {
                    if (!TextUtils.isEmpty(goldGiftNumBeanServiceResult.getError())) {
                        ToastUtil.show(goldGiftNumBeanServiceResult.getError());
                    }
                    callback.onFail();
                } else {
                    // A success with no data is reported as a network error.
                    if (goldGiftNumBeanServiceResult.getData() == null) {
                        ToastUtil.show(getActivity().getString(R.string.netword_error));
                        callback.onFail();
                        return;
                    }
                    try {
                        // minGold arrives as a string; a non-numeric value throws here and ends in
                        // the catch below. Example: minGold "5" with giftNum 3 toasts the limit 5
                        // and fails.
                        int limitGoldNum = Integer.valueOf(goldGiftNumBeanServiceResult.getData().getMinGold());
                        if (giftNum < limitGoldNum) {
                            ToastUtil.show(getActivity().getString(R.string.send_gold_gift_tip_error, String.valueOf
                                    (limitGoldNum)));
                            callback.onFail();
                            return;
                        }
                        // One dialog is reused; its dismiss listener clears the field only if the
                        // dialog is no longer showing.
                        if (goldGiftDialog == null) {
                            goldGiftDialog = new GoldGiftDialog(getActivity());
                            goldGiftDialog.setTitle(getActivity().getString(R.string.notice));
                            goldGiftDialog.setOnDismissListener(dialog -> {
                                if (goldGiftDialog != null && !goldGiftDialog.isShowing()) {
                                    goldGiftDialog = null;
                                }
                            });
                        }
                        // A confirmation still open from an earlier request is closed before the
                        // content is replaced.
                        if (goldGiftDialog.isShowing()) {
                            goldGiftDialog.dismiss();
                        }
                        String userGold = goldGiftNumBeanServiceResult.getData().getUserGold();
                        // An empty gold value from the server is shown as "0".
                        userGold = TextUtils.isEmpty(userGold) ? "0" : userGold;

                        // The text falls back to the uid when nick is empty, followed by the count
                        // and the user's gold.
                        goldGiftDialog.setContent(getActivity().getString(R.string.send_gold_gift_tip_one,
                                TextUtils.isEmpty(nick) ? String.valueOf(uid) : nick,
                                String.valueOf(giftNum), userGold));
                        goldGiftDialog.show();
                        // The listener is replaced on each request, so OK and Cancel act on this
                        // request's gift, count, uid and callback.
                        goldGiftDialog.setListener(new GoldGiftDialog.GoldGiftDialogListener() {
                            @Override
                            public void onCancel() {
                                callback.onFail();
                            }

                            @Override
                            public void onConfirm() {
                                goldGiftDialog.dismiss();
                                // Sends to the single uid as a string, with an empty second
                                // argument; no local balance is changed on this path.
                                GiftModel.get().sendGoldGiftToMultiPeople(String.valueOf(uid), "",
                                        giftInfo.getGiftId(), giftNum)
                                        .subscribe(goldGiftResultServiceResult -> {
                                            // A non-success result toasts the server message, or a
                                            // network error when it is empty, then fails.
                                            if (!goldGiftResultServiceResult.isSuccess()) {
                                                if (!TextUtils.isEmpty(goldGiftResultServiceResult.getErrorMessage())) {
                                                    ToastUtil.show(goldGiftResultServiceResult.getErrorMessage());
                                                } else {

                                                    ToastUtil.show(getActivity().getString(R.string.netword_error));
                                                }
                                                callback.onFail();
                                            } else {
                                                ToastUtil.show(getActivity().getString(R.string.send_gold_gift_tip_success));
                                                callback.onSuccess();

                                            }
                                        }, throwable -> {
                                    // Stream errors from the gold send are shown as a network
                                    // error.
                                    ToastUtil.show(getActivity().getString(R.string.netword_error));
                                    callback.onFail();
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Covers parse and dialog-setup errors: any open confirmation is closed
                        // before the failure is reported.
                        if (goldGiftDialog != null && goldGiftDialog.isShowing()) {
                            goldGiftDialog.dismiss();
                        }
                        callback.onFail();
                        ToastUtil.show(getActivity().getString(R.string.netword_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed limit request is reported as a network error.
                ToastUtil.show(getActivity().getString(R.string.netword_error));
                callback.onFail();
            }
        });
    }

    /**
     * Sending to mic members does nothing here, and the callback is never invoked.
     */
    @Override
    public void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> micMemberInfos, int giftNum, String buid,
                                   boolean isFromKnapsack, boolean allMic, GiftDialog.GiftSendCallback callback) {

    }

    @Override
    public void sendMagicToUser(MagicInfo magicInfo, long targetUid, GiftDialog.GiftSendCallback callback) {
        // magicInfo is dereferenced at once, so it must not be null.
        MagicModel.get().sendMagic(magicInfo.getMagicId(), targetUid)
                .subscribe(new BeanObserver<MagicReceivedInfo>() {
                    @Override
                    public void onSuccess(MagicReceivedInfo magicReceivedInfo) {
                        handleMagicReceived(magicReceivedInfo);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        // BeanObserver delivers failures as a message; it is toasted, then the
                        // send fails.
                        ToastUtil.show(message);
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    void handleMagicReceived(MagicReceivedInfo result) {
                        // On success only the local gold is lowered by the magic's price; the
                        // returned result is not read.
                        PayModel.get().decreaseLocalGold(magicInfo.getPrice());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Shows at most one recharge confirm at a time; calls made while one is open return at once.
     */
    private void onNeedCharge() {
        if (isShowingChargeDialog) {
            return;
        }
        isShowingChargeDialog = true;
        // The activity is captured so OK opens ChargeActivity from the same context that showed
        // the prompt.
        Context context = getActivity();
        new ConfirmDialog(context).show(
                (CharSequence) NimUIKit.getString(R.string.insufficient_balance_whether_recharge),
                new ConfirmDialog.DialogListener() {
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
                        // dismiss only unregisters this listener from DialogHelper; the flag is
                        // cleared by OK, Cancel or the next onClick.
                        DialogHelper.removeDialogListener(this);
                    }
                });
    }


}
