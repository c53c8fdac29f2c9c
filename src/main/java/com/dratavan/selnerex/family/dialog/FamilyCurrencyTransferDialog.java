/*
 * Shows a non-cancelable dialog for moving a family's currency to one member. It fills its labels
 * from the family's currency name and balance and shows the member's name. A text watcher trims
 * the typed amount as the user types. On confirm it checks the input and hands the member and
 * parsed amount to a TransferListener. The dialog never dismisses itself: both buttons only hide
 * the keyboard and call the listener, which gets the dialog as a DialogInterface and decides when
 * to close it.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 家族币转赠
 */

public class FamilyCurrencyTransferDialog extends Dialog {

    /**
     * Optional receiver for both button outcomes; when it is null, the buttons only hide the
     * keyboard and run the checks.
     */
    private TransferListener transferListener;
    private TextView titleView;
    private TextView balanceTipView;
    private TextView balanceValueView;
    private TextView memberNameView;
    private EditText inputView;
    private TextView currencyNameView;
    private TextView cancelView;
    private TextView confirmView;
    private FamilyInfo familyInfo;
    private FamilyMemberInfo memberInfo;

    /**
     * The views are built and filled inside the constructor, so familyInfo and memberInfo must be
     * non-null when the dialog is created, not just when it is shown.
     */
    public FamilyCurrencyTransferDialog(Context context, FamilyInfo familyInfo, FamilyMemberInfo memberInfo) {
        super(context, R.style.easy_dialog_style);
        this.familyInfo = familyInfo;
        this.memberInfo = memberInfo;
        initViews();
    }

    public void setTransferListener(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    private void initViews() {
        // Back presses and outside taps cannot close the dialog, so the listener is the only way
        // it goes away.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_family_currency_transfer);
        titleView = findViewById(R.id.tv_title);
        balanceTipView = findViewById(R.id.tv_family_currency_balance_tip);
        balanceValueView = findViewById(R.id.tv_family_currency_balance_value);
        memberNameView = findViewById(R.id.tv_member_name);
        inputView = findViewById(R.id.et_input);
        currencyNameView = findViewById(R.id.tv_currency_name);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_ok);

        // Each format string takes the currency name; the balance string takes two arguments, the
        // balance formatted by ScoreFormatUtils and then the name.
        titleView.setText(String.format(getContext().getResources().getString(R.string.family_currency_transfer), familyInfo.getMoneyName()));
        balanceTipView.setText(String.format(getContext().getResources().getString(R.string.family_currency_transfer_label1), familyInfo.getMoneyName()));
        balanceValueView.setText(String.format(getContext().getResources().getString(R.string.family_currency_count),
                ScoreFormatUtils.format(familyInfo.getFamilyMoney()), familyInfo.getMoneyName()));
        memberNameView.setText(memberInfo.getName());
        currencyNameView.setText(familyInfo.getMoneyName());

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the listener runs, so it does not stay up if the
                // listener dismisses the dialog.
                ActivityDialogUtils.hideSoftInput(getContext(), inputView);
                if (transferListener != null)
                    transferListener.onCancel(FamilyCurrencyTransferDialog.this);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDialogUtils.hideSoftInput(getContext(), inputView);
                // The member's uid is compared with the signed-in user's uid, and sending to
                // oneself stops here with a toast.
                if (memberInfo.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                    Toast.makeText(getContext(), BasicConfig.INSTANCE.getString(R.string.cant_transfer_to_yourself), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A blank or whitespace-only entry is rejected before parsing.
                if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                    Toast.makeText(getContext(), BasicConfig.INSTANCE.getString(R.string.enter_correct_amount), Toast.LENGTH_SHORT).show();
                    return;
                }
                final double num = Double.valueOf(inputView.getText().toString().trim());
                // For example "0.00" parses to 0.0 and is rejected, while "0.01" passes and goes
                // on to the listener.
                if (num < 0.01f) {
                    Toast.makeText(getContext(), BasicConfig.INSTANCE.getString(R.string.minimum_operating_family_currency_is_not_less_than_001), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays open after this call; dismissing it is the listener's job.
                if (transferListener != null) {
                    transferListener.onTransfer(FamilyCurrencyTransferDialog.this, memberInfo, num);
                }
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keep at most two decimal places and normalise leading zeros
                if (charSequence.toString().contains(".")) {
                    // The count of characters after the dot is length minus one minus the dot's
                    // index. For "12.345" that is 6 - 1 - 2 = 3, which is more than 2, so the text
                    // is cut to indexOf(".") + 3 = 5 characters, giving "12.34".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        // setText runs this watcher again on the shortened text, which then passes
                        // the check, and the cursor is moved to the end.
                        inputView.setText(charSequence);
                        inputView.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after the dot at position 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    inputView.setText(charSequence);
                    inputView.setSelection(2);
                }

                // A leading zero followed by anything other than a dot is cut back to just "0".
                // For example "05" becomes "0", while "0.5" is kept.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        inputView.setText(charSequence.subSequence(0, 1));
                        inputView.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * The dialog is passed to both callbacks so the receiver can dismiss it.
     */
    public interface TransferListener {
        void onTransfer(DialogInterface dialog, FamilyMemberInfo info, double count);

        void onCancel(DialogInterface dialog);
    }
}
