/*
 * Title-less dialog that shows a price formatted into a label and closes when its only button is
 * pressed.
 */
package com.dratavan.selnerex.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class ChargeDialog extends Dialog implements View.OnClickListener {

    private TextView goldText;
    private Button chargeButton;
    private int price;

    public ChargeDialog(Context context, int price) {
        super(context, R.style.dialog);
        this.price = price;
    }

    /**
     * Must run after setContentView, since findViewById only finds views once the content is set.
     */
    private void initViews() {
        goldText = findViewById(R.id.gold_text);
        chargeButton = findViewById(R.id.btn_charge);
        // The price is formatted into the label_format_price string through the app-wide
        // BasicConfig context rather than the dialog's own context.
        goldText.setText(BasicConfig.INSTANCE.getString(R.string.label_format_price, price));
    }

    private void bindListeners() {
        chargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.charge_dialog);
        initViews();
        bindListeners();
    }
}
