/*
 * Fills the form from an optional WithdrawInfo extra, then wires two buttons. One fetches the
 * current user and sends a verification code through PhoneCodeSender and SmsCodeObserver. The
 * other submits the name, account and code through IWithdrawModel. A successful bind posts
 * RefreshInfo on the default EventBus and closes the screen.
 */
package com.dratavan.selnerex.ui.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定支付宝: the account name and number, and the code sent to the bound phone. Opened with the
 * current WithdrawInfo under "withdrawInfo"; a bound account is shown for editing.
 */
public class BinderAlipayActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText accountEdit;
    private EditText codeEdit;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_alipay);
        initTitleBar(getString(R.string.bind_your_alipay));
        nameEdit = findViewById(R.id.et_name);
        accountEdit = findViewById(R.id.et_account);
        codeEdit = findViewById(R.id.et_code);
        tipText = findViewById(R.id.tv_tip);

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key leave the fields blank.
        WithdrawInfo withdrawInfo = extras == null ? null : (WithdrawInfo) extras.getSerializable("withdrawInfo");
        if (withdrawInfo != null) {
            nameEdit.setText(withdrawInfo.alipayAccountName);
            accountEdit.setText(withdrawInfo.alipayAccount);
        }

        findViewById(R.id.btn_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    private void sendCode() {
        // The same buffer instance goes to both the flatMap step and the observer, so both hold
        // one shared StringBuffer.
        StringBuffer phone = new StringBuffer();
        ModelHelper.getModel(IUserModel.class).getCurrentUserInfo()
                .flatMap(new PhoneCodeSender(this, phone))
                .subscribe(new SmsCodeObserver(this, phone));
    }

    private void bind() {
        String name = nameEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // The trimmed values must all be non-empty; otherwise a toast shows and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account) || TextUtils.isEmpty(code)) {
            toast(getString(R.string.bind_your_alipay));
            return;
        }
        ModelHelper.getModel(IWithdrawModel.class).binderAlipay(name, account, code)
                .subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Posted on success only; an error keeps the screen open and toasts the
                        // message.
                        EventBus.getDefault().post(new RefreshInfo());
                        finish();
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        toast(error);
                    }
                });
    }

    /**
     * Package-private, so classes in this package can update the tip text and report errors.
     */
    void showCodeSentTip(String tip) {
        tipText.setText(tip);
    }

    void showCodeError(String error) {
        toast(error);
    }
}
