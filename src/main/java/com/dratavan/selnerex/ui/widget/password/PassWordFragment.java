/*
 * A dialog that builds its own layout in code: a title and a numeric password field limited to six
 * digits. When the sixth digit is typed, the watcher calls onPasswordEntered. That method
 * dismisses the dialog and passes the digits to whichever of three activity types hosts it, along
 * with the amount and gold from the arguments. The arguments must be set through newInstance for
 * the amount and gold to arrive.
 */
package com.dratavan.selnerex.ui.widget.password;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.wallet.ExchangeGoldActivity;
import com.dratavan.selnerex.ui.wallet.RedPacketWithdrawActivity;
import com.dratavan.selnerex.ui.withdraw.WithdrawActivity;

/**
 * Asks for the six-digit payment password and hands it to the screen that opened it: an
 * exchange of diamonds to gold, or a withdrawal.
 */
public class PassWordFragment extends DialogFragment {

    private static final int PASSWORD_LENGTH = 6;
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_GOLD = "gold";

    public static PassWordFragment newInstance(long amount) {
        // Gold is 0 here; only the ExchangeGoldActivity branch reads amount and gold.
        return newInstance(amount, 0);
    }

    public static PassWordFragment newInstance(long amount, int gold) {
        Bundle args = new Bundle();
        args.putLong(KEY_AMOUNT, amount);
        args.putInt(KEY_GOLD, gold);
        PassWordFragment fragment = new PassWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // 16dp of padding converted to pixels; at density 3 this gives 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.input_pay_password);
        root.addView(title);
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the field from passing six characters, so the check below fires
        // as the field reaches six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on the sixth digit with no confirm button; fewer digits do nothing.
                if (s.length() == PASSWORD_LENGTH) {
                    onPasswordEntered(s.toString());
                }
            }
        });
        root.addView(input);
        dialog.setContentView(root);
        return dialog;
    }

    private void onPasswordEntered(String password) {
        // The dialog is dismissed before the activity is called. Allowing state loss keeps the
        // dismissal from throwing if the activity's state has already been saved.
        dismissAllowingStateLoss();
        FragmentActivity activity = getActivity();
        // With no arguments, an empty Bundle yields amount 0 and gold 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // A null activity or any other host matches no branch, and the password is dropped.
        if (activity instanceof ExchangeGoldActivity) {
            ((ExchangeGoldActivity) activity).requestExchange(args.getLong(KEY_AMOUNT), args.getInt(KEY_GOLD), password);
        } else if (activity instanceof RedPacketWithdrawActivity) {
            ((RedPacketWithdrawActivity) activity).requestWithdraw(password);
        } else if (activity instanceof WithdrawActivity) {
            ((WithdrawActivity) activity).exchange(password);
        }
    }
}
