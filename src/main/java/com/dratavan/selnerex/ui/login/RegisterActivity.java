/*
 * Runs one screen in two modes, chosen by the "isFirstBindPhone" extra: it either registers a new
 * account by phone and then logs in, or binds a phone to the current account. Four text watchers
 * enable the send-code view and the submit button only while the phone passes
 * validatePhoneWithCode against the shown country code and the other fields are filled. onClick
 * checks everything again before calling the auth model. A code request goes through
 * GraphCodeDialog, whose callback calls sendVerifyCode; on success it starts a 60-second
 * SendCodeTimer. The activity closes on login or bind events from EventBus, which it registers in
 * initListeners and unregisters in onDestroy.
 */
package com.dratavan.selnerex.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LoginOrReconnEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.event.LoginFinishErrorEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every view wired in initListeners; onClick branches on the view
 * id, and the submitting flag gates all of it.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 手机号
     */
    private EditText phoneEdit;
    /**
     * 创建密码
     */
    private EditText pwdEdit;
    /**
     * 发送验证码
     */
    private TextView codeView;
    /**
     * 登录注册,提交
     */
    private Button signButton;
    /**
     * 国家名
     */
    private TextView countryNameView;
    /**
     * 国家号码
     */
    private TextView countryCodeView;
    /**
     * 国家布局,可点击，切换国家
     */
    private ConstraintLayout countryLayout;
    /**
     * 清除手机号的布局
     */
    private LinearLayout phoneCloseLayout;
    /**
     * 清除密码的布局
     */
    private LinearLayout pwdCloseLayout;
    // 确认密码
    private LinearLayout pwdFirstCloseLayout;
    /**
     * Clear button for the second password field, shown only while that field has text.
     */
    private LinearLayout pwdSecondCloseLayout;
    /**
     * Underline of the phone field; phoneWatcher and onActivityResult recolor it by whether the
     * field is empty.
     */
    private View phoneBottomLine;
    /**
     * Underline recolored by pwdWatcher, so it follows pwdEdit, the field whose text is sent as
     * the verification code.
     */
    private View codeBottomLine;
    /**
     * Underline of pwdFirstEdit, recolored by pwdFirstWatcher.
     */
    private View pwdFirstBottomLine;
    /**
     * Underline of pwdSecondEdit; it is bound to the id v_pwd_bottomLine.
     */
    private View pwdSecondBottomLine;
    /**
     * Its untrimmed text is the password sent to firstBindPhone, register and login.
     */
    private EditText pwdFirstEdit;
    /**
     * Used only for confirmation: onClick requires its text to equal pwdFirstEdit exactly.
     */
    private EditText pwdSecondEdit;
    private ImageView eyeFirstView;
    private ImageView eyeSecondView;

    /**
     * Used with validatePhoneWithCode in the watchers and onActivityResult, and with
     * validateAccount on the bare number when a code is requested.
     */
    private AccountValidator phoneValidator = new AccountValidator();
    /**
     * Checks only pwdFirstEdit, and only at submit time after the two entries matched.
     */
    private PasswordValidator pwdValidator = new PasswordValidator();
    /**
     * Validates pwdEdit, whose text goes out as the verification code in both the bind and the
     * register request.
     */
    private CodeValidator pwdPolicy = new CodeValidator();
    // 是否为首次绑定手机
    private boolean firstBindPhone = false;
    /**
     * Set true just before a submit request. It goes back to false on a bind success or error, on
     * a register success (before login starts), or on an error in the register-login chain. While
     * it is true, onClick ignores every click.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before initListeners because the listeners attach to the views it
        // finds. initDate runs last, so its setText("") calls already reach the watchers and set
        // the first visible and enabled state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initListeners();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the same watcher instances added in initListeners.
        phoneEdit.removeTextChangedListener(phoneWatcher);
        pwdEdit.removeTextChangedListener(pwdWatcher);
        pwdFirstEdit.removeTextChangedListener(pwdFirstWatcher);
        pwdSecondEdit.removeTextChangedListener(pwdSecondWatcher);
        getDialogManager().dismissDialog();
        cancelCountDown();
        // Unregisters only if registered, matching the guarded register in initListeners.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    /**
     * Cancels any running timer first, so only one SendCodeTimer drives codeView: 60000 ms in
     * total, ticking every 1000 ms, which is 60 ticks.
     */
    private void startCountDown() {
        cancelCountDown();
        countDownTimer = new SendCodeTimer(codeView, 60000, 1000);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            // Setting the field to null after cancelling means the isCounting checks in
            // phoneWatcher and onActivityResult see no running countdown.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Null until a code has been sent successfully, and again after cancelCountDown.
     */
    private SendCodeTimer countDownTimer;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The boolean
     * extra picks bind mode (true) or register mode (false) in initView.
     */
    public static void start(Context context, boolean isFirstBindPhone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isFirstBindPhone", isFirstBindPhone);
        context.startActivity(intent);
    }

    /**
     * (切换密码是否可见)
     */
    private void togglePasswordVisible(ImageView eye, EditText edit) {
        // Switches between two pairs of input types: 18 and TYPE_CLASS_NUMBER, and hidden and
        // visible text password. Any other type falls to the last branch and becomes a hidden text
        // password. Example: TEXT|PASSWORD becomes TEXT|VISIBLE_PASSWORD with the open eye, and
        // the next tap on that type hits the else branch and hides it again.
        int inputType = edit.getInputType();
        if (inputType == 18) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            eye.setImageResource(R.mipmap.icon_edt_open_eye);
        } else if (inputType == InputType.TYPE_CLASS_NUMBER) {
            edit.setInputType(18);
            eye.setImageResource(R.mipmap.icon_edt_close_eye);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            eye.setImageResource(R.mipmap.icon_edt_open_eye);
        } else {
            edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            eye.setImageResource(R.mipmap.icon_edt_close_eye);
        }
    }

    /**
     * Shows the clear button and highlights the underline while the first password has text. It
     * then recomputes the sign button from all four conditions: valid phone with code, valid code,
     * and both password fields non-empty. It does not compare the two passwords; onClick does
     * that.
     */
    TextWatcher pwdFirstWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdFirstCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            pwdFirstBottomLine.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            // This is the same condition as in pwdSecondWatcher and pwdWatcher, so the button
            // state always reflects all fields, whichever one changed last.
            if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())
                    && pwdPolicy.validateCode(pwdEdit.getText())
                    && !TextUtils.isEmpty(pwdSecondEdit.getText())
                    && !TextUtils.isEmpty(pwdFirstEdit.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
        }
    };
    /**
     * Mirror of pwdFirstWatcher for the confirmation field, with the same four-part condition for
     * the sign button.
     */
    TextWatcher pwdSecondWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdSecondCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            pwdSecondBottomLine.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())
                    && pwdPolicy.validateCode(pwdEdit.getText())
                    && !TextUtils.isEmpty(pwdSecondEdit.getText())
                    && !TextUtils.isEmpty(pwdFirstEdit.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
        }
    };

    /**
     * Besides the clear button and underline, it also drives the send-code view, because only the
     * phone decides whether a code can be requested.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            phoneBottomLine.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            // A phone that fails validation with the current country code disables both codeView
            // and the sign button in the else branch.
            if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())) {
                codeView.setEnabled(true);
                // While a countdown runs, the view stays enabled but takes color_FE709B; otherwise
                // it takes color_7938FA.
                if (countDownTimer != null && countDownTimer.isCounting()) {
                    codeView.setTextColor(getResources().getColor(R.color.color_FE709B));
                } else {
                    codeView.setTextColor(getResources().getColor(R.color.color_7938FA));
                }
                // The phone was already checked above, so only the other three conditions are
                // tested here.
                if (pwdPolicy.validateCode(pwdEdit.getText())
                        && !TextUtils.isEmpty(pwdSecondEdit.getText())
                        && !TextUtils.isEmpty(pwdFirstEdit.getText())) {
                    signButton.setEnabled(true);
                } else {
                    signButton.setEnabled(false);
                }
            } else {
                signButton.setEnabled(false);
                codeView.setEnabled(false);
                codeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
            }
        }
    };

    /**
     * Watches pwdEdit, the verification-code field, which is why it recolors codeBottomLine.
     */
    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            // Same underline rule as the other watchers: highlighted while non-empty, plain when
            // empty.
            codeBottomLine.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())
                    && pwdPolicy.validateCode(pwdEdit.getText())
                    && !TextUtils.isEmpty(pwdSecondEdit.getText())
                    && !TextUtils.isEmpty(pwdFirstEdit.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
        }
    };

    /**
     * 发送验证码
     *
     * @param graphCode 图形验证码
     */
    private void sendVerifyCode(String graphCode) {
        // Both branches are the same except for the type argument, 4 in bind mode and 1 in
        // register mode; this matches the userType handed to GraphCodeDialog.
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }
        if (firstBindPhone) {
            ModelHelper.getModel(ICodeModel.class).sendCode(phoneEdit.getText().toString(), countryCodeView.getText().toString(), 4, graphCode)
                    .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String msg) {
                            // The countdown starts only when the server accepts the request. On
                            // error, the dialog is dismissed and the message is shown, but no
                            // timer starts.
                            startCountDown();
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            toast(msg);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            toast(throwable.getMessage());
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            // Failures are logged under the class name and the error message is
                            // toasted; the phone and code fields keep their contents.
                            MLog.errorDefaultTag("RegisterActivity", "获取短信失败!");
                        }
                    });
        } else {
            ModelHelper.getModel(ICodeModel.class).sendCode(phoneEdit.getText().toString(), countryCodeView.getText().toString(), 1, graphCode)
                    .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String msg) {
                            startCountDown();
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            toast(msg);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            toast(throwable.getMessage());
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            MLog.errorDefaultTag("RegisterActivity", "获取短信失败!");
                        }
                    });
        }
    }

    public void initView() {
        // Read before the title setup below, which depends on it; with no extra it defaults to
        // false, which means register mode.
        firstBindPhone = getIntent().getBooleanExtra("isFirstBindPhone", false);
        eyeFirstView = findViewById(R.id.iv_new_eye_first);
        eyeSecondView = findViewById(R.id.iv_new_eye_second);
        phoneEdit = findViewById(R.id.edt_phone);
        pwdEdit = findViewById(R.id.edt_pwd);
        codeView = findViewById(R.id.tv_code);
        signButton = findViewById(R.id.btn_sign);
        countryNameView = findViewById(R.id.tv_country_show);
        countryCodeView = findViewById(R.id.tv_country_code);
        countryLayout = findViewById(R.id.cl_country);
        phoneCloseLayout = findViewById(R.id.ll_phone_close);
        pwdCloseLayout = findViewById(R.id.ll_pwd_close);
        phoneBottomLine = findViewById(R.id.v_phone_bottomLine);
        codeBottomLine = findViewById(R.id.v_code_bottomLine);
        titleView = findViewById(R.id.tv_title);
        pwdSecondEdit = findViewById(R.id.edt_pwd_second);
        pwdFirstEdit = findViewById(R.id.edt_pwd_first);
        pwdFirstCloseLayout = findViewById(R.id.ll_pwd_first_close);
        pwdSecondCloseLayout = findViewById(R.id.ll_pwd_second_close);
        pwdFirstBottomLine = findViewById(R.id.v_pwd_first_bottomLine);
        pwdSecondBottomLine = findViewById(R.id.v_pwd_bottomLine);
        // Bind mode hides the in-layout title and puts the bind text in the title bar. Register
        // mode leaves the title bar empty and shows the sign-up title inside the layout.
        if (firstBindPhone) {
            titleView.setVisibility(View.GONE);
            initTitleBar(getString(R.string.bind_phone));
            signButton.setText(getString(R.string.ok));
        } else {
            initTitleBar("");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.sign_up));
            signButton.setText(getString(R.string.sign_up));
        }
    }

    public void initListeners() {
        signButton.setOnClickListener(this);
        codeView.setOnClickListener(this);
        phoneCloseLayout.setOnClickListener(this);
        pwdCloseLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        eyeFirstView.setOnClickListener(this);
        eyeSecondView.setOnClickListener(this);
        findViewById(R.id.ll_pwd_first_close).setOnClickListener(this);
        findViewById(R.id.ll_pwd_second_close).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        pwdEdit.addTextChangedListener(pwdWatcher);
        pwdFirstEdit.addTextChangedListener(pwdFirstWatcher);
        pwdSecondEdit.addTextChangedListener(pwdSecondWatcher);
        // The guard avoids a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置国家信息
     *
     * @param countryInfo 国家信息
     */
    private void setCountryInfo(CountryInfo countryInfo) {
        // A null result is ignored, leaving the previously shown country.
        if (countryInfo == null) {
            return;
        }
        // These keys are the ones initDate reads, so the chosen country comes back on the next
        // open. The region number is stored as a String because initDate casts the stored value to
        // String.
        SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
        countryCodeView.setText(String.valueOf(countryInfo.getRegionNo()));
        countryNameView.setText(countryInfo.getCountryName());
    }

    private void initDate() {
        // The built-in defaults apply only when nothing has been saved under these keys yet.
        String conName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String conNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        countryCodeView.setText(conNum);
        countryNameView.setText(conName);
        // Clearing the fields fires the already-attached watchers, which hide the clear buttons
        // and disable the sign and code views.
        phoneEdit.setText("");
        pwdEdit.setText("");
        codeView.setText(getString(R.string.send));
        // codeView starts grey, the same color phoneWatcher uses for an invalid phone.
        codeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
    }

    @Override
    public void onClick(View v) {
        // Drops every click, including back and the clear buttons, while a submit request is
        // running.
        if (submitting) {
            return;
        }
        int viewId = v.getId();
        // The back view id comes from the com.dratavan.allo resource class, not this module's R.
        if (viewId == com.dratavan.allo.R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_sign) {
            // The checks run in a fixed order: phone with country code, then code, then both
            // passwords non-empty, then the two matching, then password rules. The first failure
            // shows that check's message and stops.
            if (!phoneValidator.validatePhoneWithCode(phoneEdit.getText().toString(), countryCodeView.getText())) {
                toast(phoneValidator.getErrorMessage());
                return;
            }
            if (!pwdPolicy.validateCode(pwdEdit.getText().toString())) {
                toast(pwdPolicy.getErrorMessage());
                return;
            }
            // The empty check uses trimmed text. The equality check, validatePassword and the
            // password actually sent use the untrimmed text.
            String pwd = pwdFirstEdit.getText().toString().trim();
            String pwdTwo = pwdSecondEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdTwo)) {
                toast(getString(R.string.password_null_tip));
                return;
            } else {
                //密码比较是否相等
                if (!pwdFirstEdit.getText().toString().equals(pwdSecondEdit.getText().toString())) {
                    toast(getString(R.string.password_comparison_failed_tip));
                    return;
                }
            }
            // The rules are applied only after the two entries matched, so a mismatch is reported
            // before a rule violation.
            if (!pwdValidator.validatePassword(pwdFirstEdit.getText())) {
                toast(pwdValidator.getErrorMessage());
                return;
            }
            String thisPwd = pwdFirstEdit.getText().toString();
            // Set before the progress dialog and request, so a second tap cannot send a duplicate
            // request.
            submitting = true;
            getDialogManager().showProgressDialog();
            String phone = phoneEdit.getText().toString();
            String code = pwdEdit.getText().toString();
            String countryCode = countryCodeView.getText().toString();
            // Bind mode sends the password before the code, while register sends the code before
            // the password.
            if (firstBindPhone) {
                ModelHelper.getModel(IAuthModel.class)
                        .firstBindPhone(phone, countryCode, thisPwd, code)
                        .compose(bindToLifecycle())
                        .doOnError(throwable -> {
                            getDialogManager().dismissDialog();
                            toast(throwable.getMessage());
                            submitting = false;
                        })
                        .doOnSuccess(s -> {
                            getDialogManager().dismissDialog();
                            toast(getString(R.string.bind_the_phone_successfully));
                            EventBus.getDefault().post(new BindPhoneEvent(phone));
                            submitting = false;
                            if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null) {
                                ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().setBindPhone(true);
                            }
                            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo();
                            finish();
                        })
                        .subscribe(s -> {}, throwable -> {});
            } else {
                // Chains register into login with flatMap. doOnError sits before flatMap, so only
                // register failures are reported as failed registrations; login errors reach
                // onError alone. On success the progress dialog stays open until a login event
                // handler dismisses it and finishes.
                ModelHelper.getModel(IAuthModel.class)
                        .register(phone, countryCode, code, thisPwd)
                        .doOnError(throwable -> reportRegisterResult(false))
                        .flatMap(s -> {
                            MLog.debugDefaultTag(s, new Object[0]);
                            reportRegisterResult(true);
                            // The flag is cleared before login starts, so clicks work again while
                            // the progress dialog is still showing.
                            submitting = false;
                            return ModelHelper.getModel(IAuthModel.class).login(phone, countryCode, thisPwd);
                        })
                        .subscribe(new SingleObserver<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                MLog.debugDefaultTag(s, new Object[0]);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                toast(throwable.getMessage());
                                getDialogManager().dismissDialog();
                                submitting = false;
                            }
                        });
            }
        } else if (viewId == R.id.tv_code) {
            // Unlike the watchers, this check uses validateAccount on the number alone, without the
            // country code.
            if (!phoneValidator.validateAccount(phoneEdit.getText().toString())) {
                toast(phoneValidator.getErrorMessage());
                return;
            }
            // Must match the type argument that sendVerifyCode chooses for the same mode.
            int userType = firstBindPhone ? 4 : 1;
            // The dialog gets country code and phone joined by a dash, for example
            // "971-501234567". Its callback sends the SMS only after a graph code is entered.
            final GraphCodeDialog graphCodeDialog = new GraphCodeDialog(this, countryCodeView.getText().toString() + "-" + phoneEdit.getText().toString(), userType);
            graphCodeDialog.setCallback(new ValueCallback<String>() {
                @Override
                public void onValue(String graphCode) {
                    // 发送短信验证
                    sendVerifyCode(graphCode);
                }
            });
            graphCodeDialog.show();
        } else if (viewId == R.id.cl_country) {
            // 切换国家
            CountryActivity.start(this);
        } else if (viewId == R.id.ll_phone_close) {
            phoneEdit.setText("");
        } else if (viewId == R.id.ll_pwd_close) {
            pwdEdit.setText("");
        } else if (viewId == R.id.ll_pwd_first_close) {
            pwdFirstEdit.setText("");
        } else if (viewId == R.id.ll_pwd_second_close) {
            pwdSecondEdit.setText("");
        } else if (viewId == R.id.iv_new_eye_first) {
            togglePasswordVisible(eyeFirstView, pwdFirstEdit);
        } else if (viewId == R.id.iv_new_eye_second) {
            togglePasswordVisible(eyeSecondView, pwdSecondEdit);
        } else if (viewId == R.id.tv_protocol) {
            // Opens the user agreement page from UriProvider in the shared web view.
            CommonWebViewActivity.launch(this, UriProvider.getUserProtocolUrl());
        }
    }

    /**
     * 上报注册结果
     *
     * @param success 是否注册成功
     */
    private void reportRegisterResult(boolean success) {
        // Reported only in register mode. The map takes the country code and name as the views
        // show them when the callback runs.
        if (!firstBindPhone) {
            Map<String, String> map = new HashMap<>();
            map.put("regionNo", countryCodeView.getText().toString());
            map.put("countryName", countryNameView.getText().toString());
            if (success) {
                StatisticManager.Instance().umengEvent("RegisterPage_RegisterSucceed", "A0202-每个国家的成功注册的次数", map);
            } else {
                StatisticManager.Instance().umengEvent("RegisterPage_RegisterFailed", "A0203-每个国家的失败注册的次数", map);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Login success from the register chain, or any login posted while this screen is open,
        // dismisses the progress and closes it.
        getDialogManager().dismissDialog();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishErrorEvent(LoginFinishErrorEvent event) {
        // The logout result is ignored; the screen closes whether or not it succeeds.
        ModelHelper.getModel(IAuthModel.class).logout().subscribe(s -> {}, throwable -> {});
        getDialogManager().dismissDialog();
        // The error is shown only when the event carries a non-empty message.
        if (event != null && !TextUtils.isEmpty(event.getError())) {
            toast(event.getError());
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1013 with RESULT_OK and a non-null "data" extra is handled.
        if (requestCode == 1013) {
            if (resultCode == RESULT_OK) {
                if (data.getSerializableExtra("data") != null) {
                    setCountryInfo((CountryInfo) data.getSerializableExtra("data"));
                    // Changing the country does not fire phoneWatcher, so its phone and code-view
                    // logic is repeated here against the new code. In this copy the sign button
                    // depends only on the phone and pwdPolicy.
                    phoneCloseLayout.setVisibility(phoneEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
                    phoneBottomLine.setBackgroundColor(Color.parseColor(phoneEdit.getText().length() > 0 ? "#7938FA" : "#F0F0F0"));
                    if (phoneValidator.validatePhoneWithCode(phoneEdit.getText(), countryCodeView.getText())) {
                        codeView.setEnabled(true);
                        if (countDownTimer != null && countDownTimer.isCounting()) {
                            codeView.setTextColor(getResources().getColor(R.color.color_FE709B));
                        } else {
                            codeView.setTextColor(getResources().getColor(R.color.color_7938FA));
                        }
                        if (pwdPolicy.validateCode(pwdEdit.getText())) {
                            signButton.setEnabled(true);
                        } else {
                            signButton.setEnabled(false);
                        }
                    } else {
                        signButton.setEnabled(false);
                        codeView.setEnabled(false);
                        codeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
                    }
                }
            }
        }
    }

    @Override
    public void loginOrReconn(LoginOrReconnEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent eventText) {
        // The bind branch of onClick posts BindPhoneEvent while this activity is still registered,
        // so it receives its own event here as well.
        finish();
    }
}
