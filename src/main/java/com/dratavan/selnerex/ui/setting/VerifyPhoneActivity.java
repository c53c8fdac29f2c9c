/*
 * Runs a two-stage phone check: the user first proves the current number with an SMS code, then
 * reuses the same inputs to bind a new number, unless the screen was opened for a password reset
 * or a forgotten password. The edit flag picks the stage in submitPhoneChange, and the type field
 * carries the code type between stages. As the calls show, codeEdit holds the phone number,
 * phoneEdit the code and hintText the area code. A countdown timer throttles the send button and
 * is cancelled on restart, on the stage switch and in onDestroy.
 */
package com.dratavan.selnerex.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityVerifyPhoneBinding;
import com.dratavan.selnerex.ui.login.BindSuccessDialog;
import com.dratavan.selnerex.ui.login.CountryActivity;
import com.dratavan.selnerex.ui.login.SendCodeTimer;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

@BindLayout(R.layout.activity_verify_phone)
public class VerifyPhoneActivity extends BaseBindingActivity<ActivityVerifyPhoneBinding> implements View.OnClickListener, BindSuccessDialog.CloseListener {

    /**
     * 是否需要重置密码
     */
    private boolean resetPwd;
    /**
     * 是否忘记密码
     */
    private boolean forgetPwd;
    /**
     * 倒计时
     */
    private SendCodeTimer sendCodeTimer;
    /**
     * 验证码类型
     */
    private int type = 7;
    /**
     * 修改手机号码
     */
    private boolean edit;

    /**
     * Both views are looked up only after the country stub is inflated in init. countryRl gets no
     * click listener until switchToModifyPhone.
     */
    private View countryRl;
    private TextView mConTv;

    private void showBindSuccessDialog() {
        // The dialog calls back into close() through the listener, which finishes this screen.
        BindSuccessDialog dialog = new BindSuccessDialog();
        dialog.setCloseListener(this);
        dialog.show(getSupportFragmentManager(), "bindSuccess");
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.verify_identity));
        // 获取忘记密码状态
        forgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
        resetPwd = getIntent().getBooleanExtra("resetPwd", false);
        // The stub must be inflated before the two findViewById calls, because its views do not
        // exist until then.
        mBinding.countryStub.getViewStub().inflate();
        countryRl = findViewById(R.id.rl_phone_country);
        mConTv = findViewById(R.id.tv_country);
        // 获取缓存的电话号码信息
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null && !TextUtils.isEmpty(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone())) {
            // A cached phone is shown and locked so the first stage verifies the user's own
            // number. loadBoundPhone may later overwrite it with the server's value.
            mBinding.codeEdit.setText(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone());
            mBinding.codeEdit.setEnabled(false);
        }
        // The country name and area code come from the values stored by applyCountry, with
        // built-in defaults when none were stored.
        String conName = ((String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates"));
        String conNum = ((String) SharedPreferenceUtils.get("phoneLogin_conNum", "971"));
        mConTv.setText(conName);
        mBinding.hintText.setText(conNum);
        mBinding.getCodeButton.setOnClickListener(this);
        mBinding.registerButton.setOnClickListener(this);
        mBinding.codeDeleteIcon.setOnClickListener(this);
        // 验证注册按钮是否可用
        mBinding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply one rule from opposite sides. The submit button is enabled
                // only when the code has at least 4 characters and the phone field is non-empty.
                // For example, code 123 keeps it disabled, while 1234 with a number enables it.
                if (editable.length() < 4 || mBinding.codeEdit.getText().toString().length() <= 0)
                    mBinding.registerButton.setEnabled(false);
                else
                    mBinding.registerButton.setEnabled(true);
            }
        });
        mBinding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mBinding.phoneEdit.getText().toString().length() < 4 || editable.length() <= 0)
                    mBinding.registerButton.setEnabled(false);
                else
                    mBinding.registerButton.setEnabled(true);
            }
        });

        loadBoundPhone();
    }

    /**
     * 申请切换国家
     *
     * @param selectedCountry country
     */
    private void applyCountry(CountryInfo selectedCountry) {
        if (selectedCountry == null)
            return;
        // Persisting the choice makes it the default for the next init, through the same
        // preference keys.
        SharedPreferenceUtils.put("phoneLogin_conName", selectedCountry.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(selectedCountry.getRegionNo()));

        // hintText is the area code sent with every sendCode, verifyCode and bindPhone call, so a
        // change here affects all later requests.
        mBinding.hintText.setText(String.valueOf(selectedCountry.getRegionNo()));
        mConTv.setText(selectedCountry.getCountryName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1013 that carries a data extra changes the
        // country; cancelling the picker leaves the current one.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("data") != null) {
                CountryInfo c = (CountryInfo) data.getSerializableExtra("data");
                applyCountry(c);
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Forgotten-password flows use code type 6 instead of the default 7;
                // sendVerifyCode repeats this check.
                if (forgetPwd) {
                    type = 6;
                }
                sendVerifyCode("");
                break;
            case R.id.btn_regist:
                submitPhoneChange();
                break;
            case R.id.iv_code_delete:
                // This clears the verification code field, not the phone number.
                mBinding.phoneEdit.setText("");
                break;
            case R.id.rl_phone_country:
                CountryActivity.start(this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消定时器
        cancelCountDown();
    }

    /**
     * 启动
     */
    public static void startForResetPwd(Context context, boolean resetPwd) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        // Opened without a result; a successful reset hands over to ModifyPwdActivity in mode 5
        // and closes this screen.
        intent.putExtra("resetPwd", resetPwd);
        context.startActivity(intent);
    }

    /**
     * 启动
     */
    public static void startForForgetPwd(Activity activity, boolean forgetPwd) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        // Opened for result with request code 1001; success returns RESULT_OK to the caller and
        // finishes.
        intent.putExtra("isForgetPwd", forgetPwd);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 开启定时器
     */
    private void startCountDown() {
        // Cancelling first means at most one timer drives the button, even if a code is resent
        // before the 60-second countdown of 1000 ms ticks ends.
        cancelCountDown();
        this.sendCodeTimer = new SendCodeTimer(mBinding.getCodeButton, 60 * 1000, 1000);
        sendCodeTimer.start();
    }

    /**
     * 取消定时器
     */
    private void cancelCountDown() {
        if (this.sendCodeTimer != null) {
            // Nulling the field means a second call does nothing.
            this.sendCodeTimer.cancel();
            this.sendCodeTimer = null;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String energy) {
        // energy is passed to sendCode unchanged; the only caller passes an empty string.
        if (forgetPwd) {
            type = 6;
        }
        // The phone number in codeEdit must be non-empty; the area code and type are sent as they
        // are.
        if (TextUtils.isEmpty(mBinding.codeEdit.getText().toString())) {
            toast(getString(R.string.phone_num_not_allow_empty));
            return;
        }
        //发送短信
        ModelHelper.getModel(ICodeModel.class)
                .sendCode(mBinding.codeEdit.getText().toString(), mBinding.hintText.getText().toString(), type, energy)
                .compose(bindToLifecycle())
                .doOnError(throwable -> toast(throwable.getMessage()))
                .doOnSubscribe(disposable -> getDialogManager().showProgressDialog(VerifyPhoneActivity.this, getString(R.string.loading)))
                .doAfterTerminate(() -> getDialogManager().dismissDialog())
                .subscribe((sendSuccess, throwable) -> {
                    // The progress dialog is shown on subscribe and dismissed after either
                    // outcome, and errors are toasted in doOnError. Here an error only needs to
                    // skip the countdown, which starts only after a successful send.
                    if (throwable != null) {
                        return;
                    }

                    toast(getString(R.string.verify_code_sended));
                    startCountDown();
                });
    }


    private void submitPhoneChange() {
        // Checks run in order, phone number first and then verification code, each with its own
        // toast.
        if (TextUtils.isEmpty(mBinding.codeEdit.getText().toString())) {
            toast(getString(R.string.phone_num_not_allow_empty));
            return;
        }
        if (TextUtils.isEmpty(mBinding.phoneEdit.getText().toString())) {
            toast(getString(R.string.verify_code_not_allow_empty));
            return;
        }
        // Stage one verifies the code for the current number with the current type: 7, or 6 for a
        // forgotten password.
        if (!edit) {
            getDialogManager().showProgressDialog(this, getString(R.string.loading));
            ModelHelper.getModel(IPayModel.class)
                    .verifyCode(mBinding.codeEdit.getText().toString(), mBinding.hintText.getText().toString(), mBinding.phoneEdit.getText().toString(), type)
                    .compose(bindToLifecycle())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            getDialogManager().dismissDialog();
                            //绑定或者重置密码
                            type = 4;
                            // type is set to 4 before branching, so the second stage's sendCode
                            // uses it. resetPwd is checked before forgetPwd, so if both extras are
                            // true the reset path wins.
                            if (resetPwd) {
                                //进入输入新密码界面
                                ModifyPwdActivity.start(VerifyPhoneActivity.this, 5);
                                VerifyPhoneActivity.this.finish();
                            } else if (forgetPwd) {
                                //返回到上一界面
                                setResult(RESULT_OK);
                                VerifyPhoneActivity.this.finish();
                            } else {
                                //修改手机号码绑定
                                switchToModifyPhone();
                            }
                        }

                        @Override
                        public void onErrorMsg(String msg) {
                            getDialogManager().dismissDialog();
                            toast(msg);
                        }
                    });
        } else {
            // Stage two binds the new number. The uid is sent as a string and the number as area
            // code, dash, phone; for example, 971 and 5551234 become 971-5551234.
            getDialogManager().showProgressDialog(this, getString(R.string.loading));
            //提交数据进行手机号码绑定,如果成功则弹出成功框
            ModelHelper.getModel(IPayModel.class)
                    .bindPhone(
                            ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "",
                            mBinding.hintText.getText().toString() + "-" + mBinding.codeEdit.getText().toString(),
                            mBinding.phoneEdit.getText().toString(),
                            ModelHelper.getModel(IAuthModel.class).getTicket())
                    .compose(bindToLifecycle())
                    .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                        @Override
                        public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                            // A server reply that is not successful is turned into an error
                            // carrying its message, so onError below handles both network failures
                            // and rejected binds with one toast.
                            if (stringServiceResult.isSuccess()) {
                                return Single.just(getString(R.string.modify_success));
                            } else {
                                return Single.error(new Throwable(stringServiceResult.getMessage()));
                            }
                        }
                    })
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            // Success shows BindSuccessDialog, and closing that dialog finishes
                            // this screen through close().
                            getDialogManager().dismissDialog();
                            //表示操作成功
                            showBindSuccessDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getDialogManager().dismissDialog();
                            toast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 修改手机号码绑定
     */
    private void switchToModifyPhone() {
        // edit is never reset, so after this call every submit goes to the bind branch.
        edit = true;
        initTitleBar(getString(R.string.modify_binded_phone));
        // The countdown from stage one is stopped, and the send button's text, colour and
        // clickability are restored directly, so a new code can be requested at once.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        mBinding.codeCountryText.setVisibility(View.GONE);
        mBinding.getCodeButton.setText(getString(R.string.send));
        mBinding.getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        mBinding.getCodeButton.setClickable(true);
        mBinding.registerButton.setText(getString(R.string.confirm));
        // Clearing both fields fires the watchers with empty text, which disables the submit
        // button until the new number and code are entered. Enabling codeEdit undoes the lock set
        // by init or loadBoundPhone.
        mBinding.codeEdit.setText("");
        mBinding.codeEdit.setEnabled(true);
        mBinding.codeEdit.requestFocus();
        mBinding.phoneEdit.setText("");
        mBinding.dividerView.setVisibility(View.VISIBLE);
        // Only now does the country row respond, letting the new number use another area code.
        countryRl.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void loadBoundPhone() {
        ModelHelper.getModel(IAuthModel.class).getAccountBindinfo()
                .compose(bindToLifecycle())
                .subscribe((info, error) -> {
                    if (error != null) {
                        return;
                    }
                    // Errors and empty values leave the phone field as init set it.
                    if (info != null && !TextUtils.isEmpty(info.getIsPh())) {
                        String phone = info.getIsPh();
                        // The second dash-separated piece is kept, so for example 971-5551234
                        // becomes 5551234. That value then replaces and locks the phone field.
                        if (phone.contains("-")) {
                            phone = phone.indexOf("-") != phone.length() ? phone.split("-")[1] : phone;
                        }
                        mBinding.codeEdit.setText(phone);
                        mBinding.codeEdit.setEnabled(false);
                    }
                });
    }

    @Override
    public void close() {
        // Called by BindSuccessDialog when it closes; finishing here ends the flow without setting
        // a result.
        finish();
    }
}
