/*
 * Handles the result of the SMS code request. On success it masks the phone number that the sender
 * put in the shared buffer and shows it in a "code sent" tip. On failure it passes the error
 * message to the activity.
 */
package com.dratavan.selnerex.ui.withdraw;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class SmsCodeObserver implements SingleObserver<String> {

    final StringBuffer buffer;
    final BinderAlipayActivity activity;

    SmsCodeObserver(BinderAlipayActivity activity, StringBuffer buffer) {
        this.activity = activity;
        this.buffer = buffer;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String response) {
        // Reads the number from the buffer, so the sender must have appended it before the request
        // succeeds. The 3 and 7 bounds are passed straight to maskRange.
        String maskedPhone = ScoreFormatUtils.maskRange(buffer.toString(), 3, 7);
        String bigStr = activity.getResources().getString(R.string.tips_bind_alipay_sms_code, maskedPhone);
        activity.showCodeSentTip(bigStr);
    }

    @Override
    public void onError(Throwable e) {
        // For an unbound phone this message is the no-binding-phone text set by the sender.
        activity.showCodeError(e.getMessage());
    }
}
