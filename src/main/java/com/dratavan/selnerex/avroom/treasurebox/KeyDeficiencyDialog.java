/*
 * Dialog telling the user they lack keys, with the needed count highlighted, and offering to buy
 * exactly that many. The buy button calls IBoxModel.buyKey(keysNeeded), closes the dialog on
 * success and passes the result to the KeyInfoCallback; the subscription is disposed if the dialog
 * detaches first.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.DialogKeyDeficiencyBinding;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.box.IBoxModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.Disposable;

@BindLayout(R.layout.dialog_key_deficiency)
public class KeyDeficiencyDialog extends BindingDialog<DialogKeyDeficiencyBinding>
        implements View.OnClickListener {

    private int keysNeeded;
    private volatile Disposable keyDisposable;
    private KeyInfoCallback callback;

    public KeyDeficiencyDialog(Context context, int needKeys) {
        super(context, R.style.MyAlertDialogStyle);
        this.keysNeeded = needKeys;
    }

    @Override
    protected void initViews() {
        binding.setClickListener(this);
        String str1 = BasicConfig.INSTANCE.getString(R.string.remaining_hammer_is_not_enough1);
        String str2 = BasicConfig.INSTANCE.getString(R.string.remaining_hammer_is_not_enough2, String.valueOf(keysNeeded));
        SpannableStringBuilder ssb = new SpannableStringBuilder(str1 + str2);
        // The colour span starts where str1 ends and is as long as the number's digits, so it
        // marks the number only when the second string begins with it; with 15 keys and a
        // 10-character str1 the span runs from 10 to 12.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.roomTextNick)),
                str1.length(), str1.length() + String.valueOf(keysNeeded).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContent.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_buy:
                // Errors are toasted in doOnError, and the empty error consumer keeps them from
                // surfacing in RxJava as unhandled.
                keyDisposable = ModelHelper.getModel(IBoxModel.class).buyKey(keysNeeded)
                        .doOnError(throwable -> ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage()))
                        .subscribe(keyInfo -> {
                            dismiss();
                            if (callback != null)
                                callback.onKeyInfo(keyInfo);
                        }, throwable -> {
                        });
                break;
            case R.id.stv_close:
                dismiss();
                break;

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending purchase so its handler cannot dismiss the dialog or call back after
        // detachment.
        if (keyDisposable != null && !keyDisposable.isDisposed()) {
            keyDisposable.dispose();
        }
    }

    public KeyDeficiencyDialog setOnBuyListener(KeyInfoCallback callback) {
        this.callback = callback;
        return this;
    }
}
