/*
 * Dialog for contributing an amount of a family currency. It shows the currency name and current
 * balance from a FamilyMoneyManagementInfo, limits the typed amount to at most two fraction
 * digits, checks it on confirm and hands it to a ContributionListener. Views are built in
 * onCreate, so moneyInfo must be supplied through the two-argument constructor before the dialog
 * is shown. The dialog never dismisses itself, and setCancelable(false) also blocks back-press and
 * outside taps, so closing after cancel or contribute is left to the listener.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * <p> 家族币捐赠弹窗 </p>
 *
 */
public class FamilyContributionDialog extends Dialog {

    private TextView titleView;
    private TextView balanceTipView;
    private TextView balanceValueView;
    private EditText amountInput;
    private TextView currencyNameView;
    private TextView cancelView;
    private TextView okView;

    /**
     * Source of the currency name and balance; it is read only once, when onCreate builds the
     * views.
     */
    private FamilyMoneyManagementInfo moneyInfo;

    /**
     * May be set before or after show, because the buttons read it at click time and do nothing
     * when it is null.
     */
    private ContributionListener listener;

    public FamilyContributionDialog(Context context) {
        super(context, R.style.easy_dialog_style);
    }

    public FamilyContributionDialog(Context context, FamilyMoneyManagementInfo moneyInfo) {
        this(context);
        this.moneyInfo = moneyInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_family_currency_contribution);
        titleView = findViewById(R.id.tv_title);
        balanceTipView = findViewById(R.id.tv_family_currency_balance_tip);
        balanceValueView = findViewById(R.id.tv_family_currency_balance_value);
        TextView memberNameView = findViewById(R.id.tv_member_name);
        amountInput = findViewById(R.id.et_input);
        currencyNameView = findViewById(R.id.tv_currency_name);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);

        titleView.setText(String.format(getContext().getResources().getString(R
                .string.family_currency_contribution), moneyInfo.getMoneyName()));
        balanceTipView.setText(String.format(getContext().getResources().getString(R
                .string.family_currency_contribution_balance_tip), moneyInfo.getMoneyName()));
        // The balance text takes two arguments: the total amount formatted by ScoreFormatUtils and
        // the currency name.
        balanceValueView.setText(String.format(getContext().getResources().getString(R
                .string.family_currency_count), ScoreFormatUtils.formatAmount(moneyInfo.getTotalAmount()), moneyInfo.getMoneyName()));
        currencyNameView.setText(moneyInfo.getMoneyName());

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDialogUtils.hideSoftInput(getContext(),amountInput);
                if (listener != null) {
                    listener.onCancel(FamilyContributionDialog.this);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                ActivityDialogUtils.hideSoftInput(getContext(),amountInput);
                // Trimmed, so input made only of spaces counts as empty and gets the enter-amount
                // toast.
                String amountStr = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amountStr)) {
                    Toast.makeText(getContext(),BasicConfig.INSTANCE.getString(R.string.enter_correct_amount),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text watcher below caps fraction digits at two and turns a lone "." into
                // "0.", so a typed dot reaches here as "0." and parses to 0.
                double amount = Double.valueOf(amountStr);
                // Rejects anything below one hundredth; for example "0" or "0.00" shows the
                // minimum-amount toast and the listener is not called.
                if (amount < 0.01f) {
                    Toast.makeText(getContext(),BasicConfig.INSTANCE.getString(R.string.minimum_operating_family_currency_is_not_less_than_001),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onContribute(FamilyContributionDialog.this, amount);
                }
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims to two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 > 2,
                // so the text becomes "12.34" with the cursor at the end. setText fires this
                // watcher again on the shortened text, which then passes the check.
                if ((s.toString().contains(".")) &&
                        (s.length() - 1 - s.toString().indexOf(".") > 2)) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    amountInput.setText(s);
                    amountInput.setSelection(s.length());
                }
                // A lone "." becomes "0.", and the cursor goes after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    amountInput.setText(s);
                    amountInput.setSelection(2);
                }
                // Blocks leading zeros before digits. "05" has a second character other than ".",
                // so the field resets to "0" with the cursor at 1, while "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountInput.setText(s.subSequence(0, 1));
                        amountInput.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void setListener(ContributionListener listener) {
        this.listener = listener;
    }

    public interface ContributionListener {
        void onContribute(DialogInterface dialog, double amount);

        void onCancel(DialogInterface dialog);
    }
}
