/*
 * Builds a number field and an OK button in onCreate. The button parses the trimmed text and then
 * either toasts the hint again or passes the quantity to the listener. The dialog stays open after
 * a valid entry, so closing it is left to the listener or the user.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * Lets the user type how many gifts to send; a positive number goes to the listener.
 */
public class ManualQuantityDialog extends Dialog {

    public interface QuantityListener {
        void onQuantity(int quantity);
    }

    private QuantityListener listener;

    public ManualQuantityDialog(Context context) {
        super(context);
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        EditText input = new EditText(context);
        // Digits-only input, with no sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.please_enter_quantity);
        root.addView(input);
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            int quantity = 0;
            // Fewer than 10 digits keeps the value under int's 2147483647 limit: 999999999 parses,
            // while a 10-digit entry is left at 0 and rejected below.
            if (!TextUtils.isEmpty(text) && text.length() < 10) {
                quantity = Integer.parseInt(text);
            }
            // Empty input, all-zero input such as "000", and over-long input all end here with 0.
            if (quantity <= 0) {
                ToastUtils.show(context.getString(R.string.please_enter_quantity));
                return;
            }
            if (listener != null) {
                listener.onQuantity(quantity);
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
