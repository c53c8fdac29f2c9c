/*
 * Collects a new password twice, then registers, resets a forgotten password, or binds a phone for
 * the first time, depending on the mode in the intent. init reads the phone, verify code, country
 * code and mode from extras, sets the title and registers with EventBus; onDestroy undoes the
 * registration. On confirm, the input is checked for emptiness, equality and length before the
 * mode's request runs under a progress dialog. Register and reset each chain a login with the new
 * password, and login finish events from EventBus close the screen.
 */
package com.dratavan.selnerex.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivitySetPasswordBinding;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.event.LoginFinishErrorEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.log.SwitchableLogger;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *         包含注册与忘记密码设置密码
 */
@BindLayout(R.layout.activity_set_password)
public class SetPassWordActivity extends BaseBindingActivity<ActivitySetPasswordBinding> {
    /**
     * Read from intent extras in init. Any of these strings is null if the caller left its extra
     * out, and each is passed as is to the requests.
     */
    private String phone;
    private String verifyCode;
    private String countryCode;
    /**
     * 0 means register, 1 reset, and 2 first phone bind; it defaults to 0 when the extra is
     * missing. Any other value keeps the layout's title, and confirm then does nothing after
     * validation.
     */
    private int resetMode;
    private PasswordValidator passwordValidator = new PasswordValidator();


    @Override
    protected void init() {
        mBinding.setOnClickListener(this);
        Intent getIntent = this.getIntent();
        phone = getIntent.getStringExtra("key_phone");
        verifyCode = getIntent.getStringExtra("key_verify_code");
        countryCode = getIntent.getStringExtra("key_country_code");
        resetMode = getIntent.getIntExtra("key_is_reset", 0);
        // Modes 0 and 2 share the set-password title, and mode 1 uses the reset-password title.
        if (resetMode == 0) {
            mBinding.titleView.setText(getString(R.string.set_password));
            initTitleBar("");
        } else if (resetMode == 1) {
            mBinding.titleView.setText(getString(R.string.reset_password));
            initTitleBar("");
        } else if (resetMode == 2) {
            mBinding.titleView.setText(getString(R.string.set_password));
            initTitleBar("");
        }
        mBinding.inputOne.addTextChangedListener(firstPwdWatcher);
        mBinding.inputTwo.addTextChangedListener(secondPwdWatcher);
        // Confirm is enabled from the start. All checks run on click instead of through the button
        // state.
        mBinding.confirmButton.setEnabled(true);
        // This registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * As the first field gains or loses text, this shows or hides container and colors dividerTwo
     * purple when the field is non-empty, grey when empty.
     */
    TextWatcher firstPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mBinding.container.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            mBinding.dividerTwo.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
        }
    };

    /**
     * Does the same for the second field, using containerTwo and dividerView.
     */
    TextWatcher secondPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mBinding.containerTwo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            mBinding.dividerView.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each clear control empties its field, and the watcher then hides that control again.
            case R.id.ll_pwd_first_close:
                mBinding.inputOne.setText("");
                break;
            case R.id.ll_pwd_second_close:
                mBinding.inputTwo.setText("");
                break;
            case R.id.btn_ok:
                ActivityDialogUtils.hideKeyboard(this);
                // Emptiness is checked on trimmed text. Equality, the length check and the
                // submitted password use the untrimmed text, so surrounding spaces count toward
                // the 8–18 limit and are sent.
                String pwdOne = mBinding.inputOne.getText().toString().trim();
                String pwdTwo = mBinding.inputTwo.getText().toString().trim();
                if (TextUtils.isEmpty(pwdOne) || TextUtils.isEmpty(pwdTwo)) {
                    toast(getString(R.string.password_null_tip));
                    return;
                }

                if (!mBinding.inputOne.getText().toString().equals(mBinding.inputTwo.getText().toString())) {
                    toast(getString(R.string.password_comparison_failed_tip));
                    return;
                }

                // Checks the untrimmed first field. The two fields are equal at this point, so the
                // result holds for both.
                if (!passwordValidator.validatePassword(mBinding.inputOne.getText())) {
                    toast(passwordValidator.getErrorMessage());
                    return;
                }
                String password = mBinding.inputOne.getText().toString();

                // Each branch shows the progress dialog before subscribing. Which callback closes
                // it differs per branch.
                switch (resetMode) {
                    case 0://注册
                        getDialogManager().showProgressDialog();
                        // flatMap calls login only after register succeeds, with the same phone,
                        // country code and new password. An error from either step goes to
                        // showBindError. The chain is disposed on DESTROY.
                        ModelHelper.getModel(IAuthModel.class)
                                .register(phone, countryCode, verifyCode, password)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .flatMap(aVoid -> {
                                    MLog.debugDefaultTag(aVoid);
                                    return ModelHelper.getModel(IAuthModel.class)
                                            .login(phone, countryCode, password);
                                })
                                .subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        MLog.debugDefaultTag(response);
                                        onRegisterSuccess();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showBindError(e.getMessage());
                                    }
                                });
                        break;
                    case 1://忘记密码
                        getDialogManager().showProgressDialog();
                        // Same chain as registration, but with a password reset first. Success
                        // closes the progress and finishes the screen, while failure shows and
                        // logs the error through showError.
                        ModelHelper.getModel(IAuthModel.class)
                                .requestResetPsw(phone, countryCode, verifyCode, password)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .flatMap(aVoid -> {
                                    MLog.debugDefaultTag(aVoid);
                                    return ModelHelper.getModel(IAuthModel.class)
                                            .login(phone, countryCode, password);
                                })
                                .subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        MLog.debugDefaultTag(response);
                                        dismissAndFinish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showError(e.getMessage());
                                    }
                                });
                        break;
                    case 2://初次绑定手机号
                        getDialogManager().showProgressDialog();
                        // The argument order differs from the other requests: the password comes
                        // before the verify code.
                        ModelHelper.getModel(IAuthModel.class)
                                .firstBindPhone(phone, countryCode, password, verifyCode)
                                .compose(bindToLifecycle())
                                .doOnError(throwable -> {
                                    getDialogManager().dismissDialog();
                                    toast(throwable.getMessage());
                                })
                                .doOnSuccess(aVoid -> {
                                    getDialogManager().dismissDialog();
                                    toast(getString(R.string.bind_the_phone_successfully));
                                    // The event carries the new phone, and ShowBindPhoneActivity
                                    // finishes when it arrives. The cached user is then marked as
                                    // bound before a user-info refresh is requested.
                                    EventBus.getDefault().post(new BindPhoneEvent(phone));
                                    ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().setBindPhone(true);
                                    ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo();
                                    finish();
                                })
                                .subscribe(aVoid -> {
                                }, throwable -> {
                                });
                        break;
                }
                break;
        }
    }

    public void dismissAndFinish() {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * Used on reset failures. Besides showing the toast, it logs the message under this activity's
     * tag.
     */
    public void showError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
        SwitchableLogger.error("SetPassWordActivity", "error===" + error);
    }

    /**
     * Used when register or the login after it fails. Unlike showError, it does not log.
     */
    void showBindError(String error) {
        toast(error);
        getDialogManager().dismissDialog();
    }

    void onRegisterSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.inputOne.removeTextChangedListener(firstPwdWatcher);
        mBinding.inputTwo.removeTextChangedListener(secondPwdWatcher);
        getDialogManager().dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a login failure event, this logs out (logging only a logout error), closes the progress,
     * shows the event's error if there is one, and finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishErrorEvent(LoginFinishErrorEvent event) {
        ModelHelper.getModel(IAuthModel.class).logout().subscribe(s -> {},
                throwable -> SwitchableLogger.error("SetPassWordActivity", "logout error===" + throwable.getMessage()));
        getDialogManager().dismissDialog();
        if (event != null) {
            if (!TextUtils.isEmpty(event.getError())) {
                toast(event.getError());
            }
        }
        finish();
    }

    /**
     * Any login finish event closes the progress and the screen, whichever mode started the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }
}
