/*
 * Sets or changes the user's login or payment password, choosing the mode from the integer "type"
 * extra (default 1). init first makes sure a cached login user exists, fetching one and re-running
 * itself if needed. It then narrows the mode using the user's bound-password flags and shapes the
 * title and fields. commitPassword validates the inputs and sends the request for the current
 * mode: 1 changes the login password, 4 sets a first one, 2 changes the payment password, and 3 or
 * 5 set one without an old value. Each successful request refreshes the cached user and closes the
 * screen, and any LoginEvent closes it as well.
 */
package com.dratavan.selnerex.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityModifyPwdBinding;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.functions.BiConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

/**
 * <p> 修改密码。 <p>
 *
 */
@BindLayout(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseBindingActivity<ActivityModifyPwdBinding> {

    /**
     * Holds the mode: 1 and 4 are for the login password, and 2, 3 and 5 are for the payment
     * password. init and onActivityResult can change it after launch, and commitPassword branches
     * on its value at submit time.
     */
    private int type;

    /**
     * 提交密码修改请求
     */
    @SuppressLint("CheckResult")
    private void commitPassword() {
        // The fields' roles differ from their names: nameInput holds the old password, phoneInput
        // the new one and codeInput its confirmation. In modes 3 and 5 an empty new password gets
        // past this check. It then fails the equality check below, because the confirmation must
        // be non-empty.
        if ((TextUtils.isEmpty(mBinding.phoneInput.getText().toString()) && 
                type != 3 && type != 5) || 
                TextUtils.isEmpty(mBinding.codeInput.getText().toString())) {
            toast(getString(R.string.pwd_not_allow_empty));
            return;
        }

        if (!mBinding.phoneInput.getText().toString().equals(mBinding.codeInput.getText().toString())) {
            toast(getString(R.string.pwd_not_same));
            return;
        }

        // Payment passwords must be exactly 6 characters, and the inputs are capped at 6 digits.
        // Login passwords need at least 8, so "1234567" is rejected with password_num_tip.
        if (type == 2 || type == 3 || type == 5) {
            if (mBinding.phoneInput.getText().toString().length() != 6) {
                toast(getString(R.string.pwd_must_6_length));
                return;
            }
        } else if (mBinding.phoneInput.getText().toString().length() < 8) {
            toast(getString(R.string.password_num_tip));
            return;
        }

        // Login change sends the phone from the cached user plus the old and new passwords, both
        // passed through DESAndBase64. bindToLifecycle ties the request to this screen.
        if (type == 1) {
            getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
            String phone = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone();
            ModelHelper.getModel(IAuthModel.class).modifyLoginPwd(
                    phone,
                    DESAndBase64(mBinding.nameInput.getText().toString()),
                    DESAndBase64(mBinding.phoneInput.getText().toString()))
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String s) {
                            // On success: close the progress dialog, start a refresh of the cached
                            // user without waiting for it, show a toast and close the screen.
                            getDialogManager().dismissDialog();
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                                    .subscribe();
                            toast(getString(R.string.modify_success));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            // On error the dialog closes and the message is shown; the screen
                            // stays open for another try.
                            toast(e.getMessage());
                        }
                    });
        } else if (type == 2) {
            getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
            // Payment change sends the old and new values as typed, without DESAndBase64.
            ModelHelper.getModel(IUserModel.class)
                    .resetPayPwd(mBinding.nameInput.getText().toString(), mBinding.phoneInput.getText().toString())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            getDialogManager().dismissDialog();
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                                    .subscribe();
                            toast(getString(R.string.modify_success));
                            finish();
                        }

                        @Override
                        public void onErrorMsg(String msg) {
                            getDialogManager().dismissDialog();
                            toast(msg);
                        }
                    });
        } else if (type == 3 || type == 5) {
            getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
            // Modes 3 and 5 send only the new payment password, because the old-password field is
            // hidden in these modes.
            ModelHelper.getModel(IUserModel.class).setPayPwd(mBinding.phoneInput.getText().toString())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            getDialogManager().dismissDialog();
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                                    .subscribe();
                            toast(getString(R.string.modify_success));
                            finish();
                        }

                        @Override
                        public void onErrorMsg(String msg) {
                            getDialogManager().dismissDialog();
                            toast(msg);
                        }
                    });
        } else if (type == 4) {
            getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
            // Mode 4 sets a first login password, so only the new one is sent, encoded with
            // DESAndBase64.
            String phone = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone();
            ModelHelper.getModel(IAuthModel.class).setLoginPwd(
                    phone,
                    DESAndBase64(mBinding.phoneInput.getText().toString()))
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String s) {
                            getDialogManager().dismissDialog();
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                                    .subscribe();
                            toast(getString(R.string.modify_success));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            toast(e.getMessage());
                        }
                    });
        }
    }


    /**
     * 配置密码输入框
     */
    private void configurePasswordInputs() {
        // Payment passwords are numeric. Both inputs are capped at 6 characters and show hidden
        // digits, which gives input type 18, a value togglePasswordVisibility recognises. The
        // counter text is hidden.
        mBinding.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.counterText.setVisibility(View.GONE);
    }

    /**
     * 设置登录密码模式
     */
    private void setupLoginPwdMode() {
        // Used when the user has no login password bound: it switches to mode 4 and hides the
        // container, the old-password field and its label.
        type = 4;
        initTitleBar(getString(R.string.set_login_pwd));
        mBinding.container.setVisibility(View.GONE);
        mBinding.nameInput.setVisibility(View.GONE);
        mBinding.labelText.setVisibility(View.GONE);
    }

    /**
     * 设置支付密码标题
     */
    private void setPaymentPwdTitle() {
        initTitleBar(getString(R.string.modify_payment_password));
    }

    /**
     * 设置登录密码标题
     */
    private void setLoginPwdTitle() {
        initTitleBar(getString(R.string.set_login_pwd));
    }

    /**
     * 设置标题并隐藏相关组件
     */
    private void setTitleAndHideFields(String title) {
        // Does the same hiding as setupLoginPwdMode, for payment modes 3 and 5, where no old
        // password is asked.
        initTitleBar(title);
        mBinding.container.setVisibility(View.GONE);
        mBinding.nameInput.setVisibility(View.GONE);
        mBinding.labelText.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        // init can run twice. When no user is cached it fetches one and calls itself again from
        // the callback; on failure it shows the error and closes.
        type = getIntent().getIntExtra("type", 1);

        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) {
            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                    .subscribe(new BiConsumer<UserInfo, Throwable>() {
                        @Override
                        public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
                            if (throwable != null) {
                                toast(throwable.getMessage());
                                finish();
                                return;
                            }
                            init();
                        }
                    });
            return;
        }

        // A payment change (2) becomes a first payment setup (3) when the cached user has no
        // payment password bound.
        if (type == 2 && !ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd()) {
            type = 3;
        }

        if (type == 1) {
            // Mode 1 stays 1 when a login password is bound; otherwise setupLoginPwdMode turns it
            // into mode 4.
            if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPasswd()) {
                setLoginPwdTitle();
            } else {
                setupLoginPwdMode();
            }
        } else if (type == 2) {
            setPaymentPwdTitle();
            configurePasswordInputs();
        } else if (type == 3) {
            setTitleAndHideFields(getString(R.string.set_up_payment_password));
            configurePasswordInputs();
        } else if (type == 5) {
            setTitleAndHideFields(getString(R.string.reset_payment_password));
            configurePasswordInputs();
        }

        mBinding.setClickListener(this);
        // Each clear icon empties one input and each eye icon toggles one input's visibility.
        // Clear icons: three for name, five for phone, one for code. Eye icons: four for name, six
        // for phone, two for code.
        mBinding.iconThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.nameInput.setText("");
            }
        });
        mBinding.iconFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.phoneInput.setText("");
            }
        });
        mBinding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.codeInput.setText("");
            }
        });
        mBinding.iconFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(mBinding.iconFour, mBinding.nameInput);
            }
        });
        mBinding.iconSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(mBinding.iconSix, mBinding.phoneInput);
            }
        });
        mBinding.iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(mBinding.iconTwo, mBinding.codeInput);
            }
        });
        // Each clear icon is visible only while its input has text.
        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.iconThree.setVisibility(View.GONE);
                } else {
                    mBinding.iconThree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.iconFive.setVisibility(View.GONE);
                } else {
                    mBinding.iconFive.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.iconOne.setVisibility(View.GONE);
                } else {
                    mBinding.iconOne.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Registration is guarded because init can run a second time after the user fetch.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK is handled. It switches to mode 3 with the reset title
        // and the 6-digit numeric inputs; other results are ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 重置成功。更新操作类型为设置支付密码。。
            type = 3;
            setTitleAndHideFields(getString(R.string.reset_payment_password));
            configurePasswordInputs();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                ActivityDialogUtils.hideSoftInput(this);
                commitPassword();
                break;
            case R.id.btn_forget:
                // In mode 2 the forgot button opens phone verification; every other mode opens the
                // general forgot-password page with an empty argument.
                if (type == 2) {
                    VerifyPhoneActivity.startForForgetPwd(this, true);
                } else {
                    IntentNavigator.openForgetPassword(this, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; any LoginEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        this.finish();
    }

    /**
     * type selects the mode described on the type field; without it, init falls back to 1.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(ImageView iconView, EditText inputView) {
        // Works on raw input-type values. Example: a payment input at 18 becomes 2 with the
        // open-eye icon, and a second tap restores 18 with the closed eye. Among text types, 129
        // becomes visible-password text (145). Any other value, such as 145 or plain text 1,
        // becomes hidden text 129.
        int inputType = inputView.getInputType();
        // 处理数字密码 (18 = TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD)
        if (inputType == 18) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            iconView.setImageResource(R.mipmap.icon_edt_open_eye);
            return;
        }
        
        // 处理可见数字 (2 = TYPE_CLASS_NUMBER)
        if (inputType == 2) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            iconView.setImageResource(R.mipmap.icon_edt_close_eye);
            return;
        }
        
        // 其他情况：在文本密码 (129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD) 与可见文本之间切换
        if (inputType == 129) {
            // 切换到可见文本
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 切换为密码模式
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        
        // 获取更新后的输入类型
        int currentType = inputView.getInputType();
        // 设置对应图标
        if (currentType == 129) {
            // The icon follows the resulting type: closed eye while hidden (129), open eye
            // otherwise.
            iconView.setImageResource(R.mipmap.icon_edt_close_eye);
        } else {
            iconView.setImageResource(R.mipmap.icon_edt_open_eye);
        }
    }
}
