/*
 * Screen that redeems a typed code. onCreate wires the button to onClick, which rejects an empty
 * code, shows a progress dialog and asks the pay model to charge the code. On success the progress
 * dialog is replaced by a ChargeDialog showing the returned amount. On error the dialog is
 * dismissed and the message is toasted.
 */
package com.dratavan.selnerex.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

public class CDKEYChargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText cdKeyEdit;
    private Button chargeButton;

    /**
     * Dismisses the progress dialog from onClick first, so it is not left open behind the new
     * charge dialog.
     */
    public void showChargeDialog(final int price) {
        getDialogManager().dismissDialog();
        ChargeDialog chargeDialog = new ChargeDialog(this, price);
        chargeDialog.show();
    }

    @Override
    protected int setBgColor() {
        return R.color.white;
    }

    @Override
    public void onClick(View v) {
        if (StringUtil.isEmpty(cdKeyEdit.getText().toString())) {
            toast(getString(R.string.redemption_code_null));
            return;
        }
        getDialogManager().showProgressDialog(this, getString(R.string.please_wait));

        // The request is composed with bindToLifecycle, so its callbacks stop arriving once the
        // activity's lifecycle ends.
        ModelHelper.getModel(IPayModel.class).requestCDKeyCharge(cdKeyEdit.getText().toString())
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer price) {
                        showChargeDialog(price);
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        showErrorMsg(error);
                    }
                });

        // Clearing runs right after subscribing; the code string was already read and passed to
        // the request, so clearing does not change what is sent.
        cdKeyEdit.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_key_charge);

        initTitleBar(getString(R.string.redemption_code_recharge));

        cdKeyEdit = findViewById(R.id.cd_key_edit);
        chargeButton = findViewById(R.id.btn_charge);
        chargeButton.setOnClickListener(this);
    }

    public void showErrorMsg(String errorMsg) {
        getDialogManager().dismissDialog();
        toast(errorMsg);
    }
}
