/*
 * Puts a gift button in the chat extension panel and handles the sends made from the gift dialog
 * it opens for the conversation target. onClick stores the host activity and shows a GiftDialog
 * that calls back into sendGiftToUser or sendMagicToUser. Later toasts and dialogs use that stored
 * activity, including those of GiftSendObserver. Gold gifts pass a minimum-total check and a
 * confirmation dialog before the server call. Other gifts are sent directly if the user's noble
 * rank allows it; a custom private IM message then announces the gift and local balances are
 * adjusted. Failures show recharge, radish or error prompts and report onFail to the dialog's
 * callback.
 */
package com.dratavan.selnerex.chat.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.CancelConfirmDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.report.EventReporter;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftActionPlugin implements IPluginModule, GiftDialog.GiftSendListener {
    /**
     * Host activity captured on each onClick; getActivity returns it for toasts, dialogs and
     * GiftSendObserver, so it is null until the first click.
     */
    private Activity activity;
    /**
     * Confirmation dialog for gold gifts, built lazily in sendGoldGift and reused across sends
     * until its dismiss listener drops it.
     */
    private transient CancelConfirmDialog goldGiftDialog;
    /**
     * Created on demand in onClick and cleared by its dismiss listener, so each opening after a
     * dismiss builds a fresh dialog on the current activity.
     */
    private transient GiftDialog giftDialog;
    /**
     * Stops showRechargeDialog from stacking a second prompt while one is open; cleared by either
     * button of that prompt and reset on every onClick.
     */
    private boolean balanceDialogShowing;

    public GiftActionPlugin() {

    }

    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_gift_action);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.gift_action);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Bails out when there is no live host activity, since the dialog and every later prompt
        // need one.
        if (currentFragment == null || extension == null ||
                currentFragment.getActivity() == null || currentFragment.getActivity().isDestroyed()) {
            return;
        }
        activity = currentFragment.getActivity();
        // Reset here so each opening of the gift panel starts with no recharge prompt counted as
        // open.
        balanceDialogShowing = false;
        // Reuses a dialog that has not been dismissed yet; otherwise builds one for the target id
        // parsed to a long and registers this plugin as its send listener.
        if (giftDialog == null) {
            //聊天框中的的单聊送礼
            giftDialog = new GiftDialog(currentFragment.getActivity(), IntUtils.parseLong(extension.getTargetId()), false, false, true);
            giftDialog.setSendListener(this);
            giftDialog.setOnDismissListener((dialog) -> {
                // Dropping the reference on dismiss lets the next click build a dialog for
                // whatever activity is current then.
                giftDialog = null;
            });
        }
        // Showing only when not already visible avoids calling show again on a dialog that an
        // earlier tap left open.
        if (giftDialog != null && !giftDialog.isShowing()) {
            giftDialog.show();
        }
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    /**
     * Asks whether to recharge after a balance shortfall; OK opens ChargeActivity on the stored
     * activity, and both buttons clear the guard flag so the prompt can appear again.
     */
    private void showRechargeDialog() {
        if (balanceDialogShowing) {
            return;
        }
        balanceDialogShowing = true;
        Context context = getActivity();
        new DialogManager(context).showOkCancelDialog(NimUIKit.getString(R.string.insufficient_balance_whether_recharge), new DialogManager.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                balanceDialogShowing = false;
            }

            @Override
            public void onOk() {
                balanceDialogShowing = false;
                ChargeActivity.start(context);
            }
        });
    }

    /**
     * Package-private so GiftSendObserver can reach the host activity for its error toast.
     */
    final Activity getActivity() {
        return this.activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftToUser(GiftInfo giftInfo, long uid, String targetUserNick, int giftNum, String comboId, boolean useGiftPurse, GiftDialog.GiftSendCallback callback) {
        // A null gift ends the call without notifying the callback.
        if (giftInfo == null) {
            return;
        }
        // Branch order matters: a gift the gold-gift check accepts never reaches the noble check,
        // and only gifts failing both fall through to the noble upgrade prompt.
        if (ModelHelper.getModel(IGiftModel.class).canSendGoldGiftOrNot(giftInfo)) {
            sendGoldGift(giftInfo, uid, targetUserNick, giftNum, callback);
        } else if (ModelHelper.getModel(IGiftModel.class).canUseNobleGiftOrNot(giftInfo)) {
            // Errors are handled in doOnError, which picks a prompt by exception type and reports
            // onFail to any callback; the empty error consumer in subscribe keeps RxJava from
            // treating the error as unhandled.
            ModelHelper.getModel(IGiftModel.class).sendPersonalGift(giftInfo.getGiftId(), uid, giftNum, comboId, useGiftPurse, giftInfo.getConsumeType())
                    .doOnError((error) -> {
                        if (error instanceof BalanceNotEnoughExeption) {
                            showRechargeDialog();
                        } else if (error instanceof GiftOutOfDateException) {
                            ToastUtils.show(((GiftOutOfDateException) error).getMessage());
                        } else if (error instanceof RadishNotEnoughException) {
                            InsufficientBalanceDialogs.showRadishDialog(getActivity(), null);
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                    })
                    .subscribe((r) -> {
                        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
                        // Without a cached login user there is no sender to name, so no gift
                        // message is sent and none of the later steps on this path run.
                        if (userInfo == null) {
                            return;
                        }
                        // The attachment carries the sender uid as a string plus a GiftReceiveInfo
                        // describing sender, receiver, gift and count.
                        GiftAttachment giftAttachment = new GiftAttachment(3, 31);
                        giftAttachment.setUid("" + userInfo.getUid());
                        final GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
                        giftReceiveInfo.setNick(userInfo.getNick());
                        giftReceiveInfo.setTargetNick(targetUserNick);
                        giftReceiveInfo.setTargetUid(uid);
                        giftReceiveInfo.setAvatar(userInfo.getAvatar());
                        giftReceiveInfo.setGiftId(giftInfo.getGiftId());
                        giftReceiveInfo.setUid(userInfo.getUid());
                        giftReceiveInfo.setGiftNum(giftNum);
                        // Starts with the gift object returned by the server; it is replaced below
                        // by the locally known gift when one with an image URL exists.
                        giftReceiveInfo.setGift(r.getData().getGift());
                        giftAttachment.setGiftReceiveInfo(giftReceiveInfo);
                        GiftInfo findGiftInfo = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftReceiveInfo.getGiftId());
                        // A local catalog entry without a URL counts as missing, so a gift absent
                        // from the cached list falls back to the server's copy.
                        if (findGiftInfo == null || TextUtils.isEmpty(findGiftInfo.getGiftUrl())) {
                            findGiftInfo = giftReceiveInfo.getGift(); //赠送背包礼物根据背包里面取 有可能本地没有
                        }

                        giftReceiveInfo.setGift(findGiftInfo);
                        // Addressed to the receiver's uid as a private custom message;
                        // GiftSendObserver watches the send only to report errors.
                        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.CUSTOM, IMMessage.SessionType.PRIVATE, String.valueOf(uid))
                                .builderCustomMessage(giftAttachment);


                        IIMManager.getInstance().sendMessage(message).subscribe(new GiftSendObserver(GiftActionPlugin.this));
                        // Backpack sends post UpdateKnapEvent with the gift id and count and leave
                        // balances alone; paid sends adjust the cached balance instead.
                        if (useGiftPurse) {
                            EventBus.getDefault().post(new UpdateKnapEvent(giftInfo.getGiftId(), giftNum));
                        } else {

                            // The deduction is the gift's gold price times the count, e.g. price
                            // 20 sent 5 times takes 100; consume type 2 lowers the radish balance,
                            // type 4 the diamond balance, and other types change nothing here.
                            if (giftInfo.getConsumeType() == 2) { // 萝卜的时候,更新萝卜
                                if (findGiftInfo != null) {
                                    ModelHelper.getModel(IPayModel.class).minusRadishGold(findGiftInfo.getGoldPrice() * giftNum);
                                }

                            } else if (giftInfo.getConsumeType() == 4) { // 钻石的时候更新钻石
                                if (findGiftInfo != null) {
                                    ModelHelper.getModel(IPayModel.class).minusDiamond(findGiftInfo.getGoldPrice() * giftNum);
                                }
                            }

                        }
                        // Success is reported once the IM send has been started, without waiting
                        // for its result.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // When the server reports that noble gold paid for the gift, a notice is
                        // shown, but only on a live BaseActivity host.
                        if (r.getData() != null && r.getData().isUseNobleGold()) {
                            if (!ActivityUtils.isActivityAlive(getActivity())) {
                                return;
                            }
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).getDialogManager().showOkDialog(getActivity(), getActivity().getString(R.string.noble_paid_tip), null);
                            }
                        }

                    }, (error) -> {
                    });
        } else {
            // Reached when the user cannot use this noble gift: the prompt compares the user's
            // noble level, 0 with no noble info, to the gift's level, and the send counts as
            // failed.
            UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            int nobleLevel = 0;
            if (userInfo != null && userInfo.getNobleInfo() != null) {
                nobleLevel = userInfo.getNobleInfo().getLevel();
            }
            NobleOpenDialog dialog = new NobleOpenDialog(getActivity(), nobleLevel, giftInfo.getLevel(), NimUIKit.getString(R.string.this_gift));
            dialog.show();
            if (callback != null) {
                callback.onFail();
            }
        }

    }

    /**
     * Fetches the gold-gift limits, rejects sends whose total is below the minimum, then asks for
     * confirmation before calling the server; the failure paths report onFail to the callback.
     */
    private void sendGoldGift(GiftInfo giftInfo, long uid, String targetUserNick, int giftNum, GiftDialog.GiftSendCallback callback) {
        ModelHelper.getModel(IGiftModel.class).getGoldGiftNum().subscribe(new SingleObserver<ServiceResult<GoldGiftNumBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ServiceResult<GoldGiftNumBean> serviceResult) {
                // A failed response shows the server's error text when there is any and fails the
                // send.
                if (!serviceResult.isSuccess()) {
                    if (!TextUtils.isEmpty(serviceResult.getError())) {
                        ToastUtils.show(serviceResult.getError());
                    }
                    if (callback != null) {
                        callback.onFail();
                    }
                } else {
                    if (serviceResult.getData() == null) {
                        ToastUtils.show(getActivity().getString(R.string.netword_error));
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    try {
                        // The minimum arrives as a string; a non-numeric value throws here and
                        // lands in the catch below, which shows the network error.
                        int goldMin = Integer.valueOf(serviceResult.getData().getMinGold());
                        if (giftInfo != null && giftInfo.getGoldPrice() > 0) { //拥有价格
                            // Checks the total, not the unit price: 3 gifts at 10 gold make 30,
                            // which against a minimum of 50 is rejected with a toast naming 50.
                            // Gifts without a positive price skip the check.
                            if (giftNum * giftInfo.getGoldPrice() < goldMin) { //送的金额比最小金额少了
                                ToastUtils.show(getActivity().getString(R.string.send_gold_gift_tip_error, String.valueOf(goldMin))); //提示最小金额
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return;
                            }
                        }

                        if (goldGiftDialog == null) {
                            goldGiftDialog = new CancelConfirmDialog(getActivity());
                            goldGiftDialog.setTitle(getActivity().getString(R.string.notice));
                            // The isShowing check keeps the reference when the same dialog has
                            // been shown again by the time this listener runs, so only a closed
                            // dialog is dropped.
                            goldGiftDialog.setOnDismissListener((dialog) -> {
                                if (goldGiftDialog != null && !goldGiftDialog.isShowing()) {
                                    goldGiftDialog = null;
                                }
                            });
                        }

                        // Closing a still-open prompt first lets it be shown again with the new
                        // message.
                        if (goldGiftDialog.isShowing()) {
                            goldGiftDialog.dismiss();
                        }
                        // Shows the user's gold as 0 when the server sends none, and names the
                        // receiver by nick or, if that is empty, by uid.
                        String goldStr = TextUtils.isEmpty(serviceResult.getData().getUserGold()) ? "0" : serviceResult.getData().getUserGold();
                        String uidStr = TextUtils.isEmpty(targetUserNick) ? String.valueOf(uid) : targetUserNick;
                        String msg = getActivity().getString(R.string.send_gold_gift_tip_one, uidStr, String.valueOf(giftNum), goldStr);
                        goldGiftDialog.setMessage(msg);
                        goldGiftDialog.show();

                        // The listener is replaced on every call so the buttons act on this send's
                        // gift, count and callback.
                        goldGiftDialog.setListener(new CancelConfirmDialog.Listener() {
                            @Override
                            public void onCancel() {
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }

                            @Override
                            public void onOk() {
                                goldGiftDialog.dismiss();

                                // Sent as a batch with one receiver: the uid as a string, an empty
                                // second argument, the gift id and the count.
                                ModelHelper.getModel(IGiftModel.class).sendGoldGiftToMultiPeople(String.valueOf(uid), "", giftInfo.getGiftId(), giftNum)
                                        .doOnSuccess((response) -> {
                                            // A response can arrive and still be a failure; its
                                            // error message is shown when present, else the
                                            // generic network error.
                                            if (response.isSuccess()) {
                                                ToastUtils.show(getActivity().getString(R.string.send_gold_gift_tip_success));
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }

                                            } else {
                                                if (!TextUtils.isEmpty(response.getErrorMessage())) {
                                                    ToastUtils.show(response.getErrorMessage());
                                                } else {
                                                    ToastUtils.show(getActivity().getString(R.string.netword_error));
                                                }
                                                if (callback != null) {
                                                    callback.onFail();
                                                }
                                            }

                                        })
                                        .doOnError((error) -> {
                                            // Transport errors show the network message and fail
                                            // the send; the empty consumers in subscribe only
                                            // start the request and absorb the error.
                                            ToastUtils.show(getActivity().getString(R.string.netword_error));
                                            if (callback != null) {
                                                callback.onFail();
                                            }

                                        })
                                        .subscribe((response) -> {
                                        }, (error) -> {
                                        });
                            }
                        });

                    } catch (Exception e) {
                        // Any exception in the check-and-prompt steps closes an open prompt, fails
                        // the send and shows the network error.
                        if (goldGiftDialog != null && goldGiftDialog.isShowing()) {
                            goldGiftDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                        ToastUtils.show(getActivity().getString(R.string.netword_error));
                    }

                }
            }

            @Override
            public void onError(Throwable error) {
                // Failing to fetch the limits ends the send before any prompt is shown.
                ToastUtils.show(getActivity().getString(R.string.netword_error));
                if (callback != null) {
                    callback.onFail();
                }

            }
        });

    }

    @Override
    public void sendMagicToUser(MagicInfo magicInfo, long uid, GiftDialog.GiftSendCallback callback) {
        // The reporter is created before the request so both outcomes are logged under the same
        // event key: 200 on success, -1 plus the message on error.
        EventReporter reportCallBack = CoreManager.get(IReportCore.class).createEventReporter("KEY_EVENT_SENT_GIFT");
        ModelHelper.getModel(IMagicModel.class).sendMagic(magicInfo.getMagicId(), uid)
                .subscribe(new BeanObserver<MagicReceivedInfo>() {
                    @Override
                    public void onSuccess(MagicReceivedInfo magicReceivedInfo) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        reportCallBack.send("200", "success");
                        // As with gifts, the noble-gold notice needs a live BaseActivity host.
                        if (magicReceivedInfo != null && magicReceivedInfo.isUseNobleGold()) { //被贵族折扣了
                            if (!ActivityUtils.isActivityAlive(getActivity())) {
                                return;
                            }
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).getDialogManager().showOkDialog(getActivity(), getActivity().getString(R.string.noble_paid_tip), null);
                            }
                        }
                    }

                    @Override
                    public void onErrorMsg(String errMsg) {
                        // The error text from BeanObserver is shown as given before the send is
                        // failed and reported.
                        ToastUtils.show(errMsg);
                        if (callback != null) {
                            callback.onFail();
                        }
                        reportCallBack.send("-1", errMsg);
                    }
                });

    }

    /**
     * Sends to several receivers have no effect here; this plugin sends only to the single chat
     * target.
     */
    @Override
    public void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> micMemberInfoList, int giftNum, String comboId, boolean useGiftPurse, boolean isAllSend, GiftDialog.GiftSendCallback callback) {

    }

    @Override
    public void onUserInfoClick(long uid) {

    }
}
