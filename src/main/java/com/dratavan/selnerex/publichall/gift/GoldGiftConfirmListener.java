/*
 * Handles the two buttons of the confirmation dialog that the chat hall fragment shows before a
 * gold gift is sent. Cancel only reports failure to the gift panel callback. OK closes the
 * fragment's goldGiftDialog and asks the gift model to send the gift to the single target uid. It
 * then shows a toast and reports success or failure to the same callback. Its subscription is
 * added to the fragment's disposables, so it is disposed together with the fragment.
 */
package com.dratavan.selnerex.publichall.gift;

import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.CancelConfirmDialog;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

class GoldGiftConfirmListener implements CancelConfirmDialog.Listener {
    final PublicChatHallMessageFragment fragment;
    final GiftDialog.GiftSendCallback callback;
    final long targetUid;
    final GiftInfo gift;
    final int giftNum;

    GoldGiftConfirmListener(PublicChatHallMessageFragment fragment, GiftDialog.GiftSendCallback callback, long targetUid, GiftInfo gift, int giftNum) {
        this.fragment = fragment;
        this.callback = callback;
        this.targetUid = targetUid;
        this.gift = gift;
        this.giftNum = giftNum;
    }

    @Override
    public void onCancel() {
        // Cancel sends no request, but the gift panel still hears a failure so it can leave its
        // sending state.
        callback.onFail();
    }

    @Override
    public void onOk() {
        fragment.goldGiftDialog.dismiss();
        // The target uid is passed as a string because the model call takes a list-style target
        // argument.
        Single<ServiceResult<String>> single = ModelHelper.getModel(IGiftModel.class).sendGoldGiftToMultiPeople(String.valueOf(targetUid), "", gift.getGiftId(), giftNum);
        // The local copy shadows the field so the lambdas below capture the callback directly.
        GiftDialog.GiftSendCallback callback = this.callback;
        Disposable disposable =
                single.doOnSuccess(result -> {
                    if (result.isSuccess()) {
                        ToastUtils.show(fragment.getString(R.string.send_gold_gift_tip_success));
                        callback.onSuccess();
                    } else {
                        // Prefers the server's own error text and falls back to the generic
                        // network message when it is empty.
                        if (!TextUtils.isEmpty(result.getErrorMessage())) {
                            ToastUtils.show(result.getErrorMessage());
                        } else {
                            ToastUtils.show(fragment.getString(R.string.netword_error));
                        }
                        callback.onFail();
                    }
                }).doOnError(throwable -> {
                    ToastUtils.show(fragment.getString(R.string.netword_error));
                    callback.onFail();
                }).subscribe(result -> { }, throwable -> { });
        // Tied to the fragment's CompositeDisposable, so a reply arriving after onDestroy is
        // dropped.
        fragment.disposables.add(disposable);
    }
}
