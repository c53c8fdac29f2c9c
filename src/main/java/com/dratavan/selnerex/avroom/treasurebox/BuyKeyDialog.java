/*
 * Dialog for choosing how many keys to buy and placing the purchase. Every change to the count,
 * typed or from the plus/minus buttons, passes through afterTextChanged, which clamps it to
 * maxKeys, rewrites the field if needed and refreshes the total-cost label. The buy button sends
 * that count to IBoxModel.buyKey and hands the result to the KeyInfoCallback after the dialog
 * closes, and the subscription is kept so it can be disposed on detach.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.content.Context;
import com.dratavan.xchat_android_library.utils.IntUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.DialogBuyKeyBinding;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.box.IBoxModel;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;

/**
 * 购买钥匙dialog
 * */
@BindLayout(R.layout.dialog_buy_key)
public class BuyKeyDialog extends BindingDialog<DialogBuyKeyBinding> implements TextWatcher, View.OnClickListener {

    private KeyInfoCallback callback;
    private volatile Disposable keyDisposable;
    private EditText numberInput;
    private int keyPrice;
    private int maxKeys;

    public BuyKeyDialog(Context context, int keyPrice) {
        super(context);
        this.keyPrice = keyPrice;
        // keyPrice must be non-zero. maxKeys is the largest count whose total still fits in an
        // int, so count * keyPrice cannot overflow; with keyPrice 20 it is 107374182.
        this.maxKeys = Integer.MAX_VALUE / keyPrice;
    }

    private int getInputCount() {
        // Never returns more than maxKeys; what an empty or non-numeric field yields is up to
        // IntUtils.toInt.
        return Math.min(IntUtils.toInt(numberInput.getText().toString()), maxKeys);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = (Editable) s;
        // Caps the field at 8 characters by dropping whatever the edit placed past index 8;
        // pasting "1234567890" into an empty field gives start 0 and count 10, so delete(8, 10)
        // leaves "12345678".
        if (start + count > 8) editable.delete(8, start + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        int inputCount = getInputCount();
        String str = inputCount + "";
        // setText re-enters this watcher; on that second pass the text already equals str, so the
        // rewriting stops there.
        if (!str.equals(s.toString())) {
            numberInput.setText(str);
        }
        numberInput.setSelection(str.length());
        // With price 20 and a count of 5 the label reads "100" followed by the coins string.
        binding.tvCoins.setText(MessageFormat.format("{0}{1}", getInputCount() * keyPrice, context.getString(R.string.coins)));
    }

    @Override
    protected void initViews() {
        binding.setClickListener(this);
        numberInput = binding.edtNum;
        numberInput.setCursorVisible(false);
        // The label starts at the cost of 50 keys, or of maxKeys if that is smaller. It is set
        // before the watcher is attached, so it changes only on the first edit.
        binding.tvCoins.setText(MessageFormat.format("{0}{1}", Math.min(maxKeys,50) * keyPrice, context.getString(R.string.coins)));
        numberInput.addTextChangedListener(this);
        numberInput.setLongClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                int value = getInputCount() + 10;
                numberInput.setText(String.valueOf(Math.min(maxKeys, value)));
                break;
            case R.id.btn_sub:
                int count = getInputCount();
                // Subtracts 10 but never goes below 1: 15 becomes 5 and 7 becomes 1.
                numberInput.setText(String.valueOf(count > 10 ? count - 10 : 1));
                break;
            case R.id.edt_num:
                numberInput.setCursorVisible(true);
                break;
            case R.id.stv_buy:
                if (getInputCount() == 0) {
                    ToastUtils.show(getContext().getString(R.string.hammers_purchased_cannot_be_0));
                    return;
                }
                // doOnError shows the error message as a toast, and the empty error consumer below
                // keeps that same error from reaching RxJava as unhandled. On success the dialog
                // closes before the callback runs.
                keyDisposable = ModelHelper.getModel(IBoxModel.class).buyKey(getInputCount())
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
        // Disposing a pending purchase stops its success handler from dismissing the dialog or
        // calling back after the dialog has detached.
        if (keyDisposable != null && !keyDisposable.isDisposed()) {
            keyDisposable.dispose();
        }
    }

    public BuyKeyDialog setOnBuyListener(KeyInfoCallback callback) {
        this.callback = callback;
        return this;
    }

}
