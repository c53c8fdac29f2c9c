/*
 * Drives a phone-based password reset that ends by logging in with the new password. onCreate
 * binds the views, wires the click handler and four text watchers, then fills the country and
 * phone fields from shared preferences, the cached login user and the "phone" intent extra. The
 * watchers recompute which buttons are enabled after each edit. Tapping the send view requests a
 * code and, on success, starts a 60-second countdown. Submitting validates the fields, chains a
 * reset request into a login, and closes the screen on success or when a LoginEvent arrives; the
 * submitting flag blocks clicks while that chain runs.
 */
package com.dratavan.selnerex.ui.login;

import android.annotation.SuppressLint;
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
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private TextView sendCodeView;
    private EditText pwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button signButton;
    private TextView countryNameText;
    private TextView countryCodeText;
    private TextView titleText;
    private ConstraintLayout countryLayout;
    private LinearLayout phoneClearLayout;
    private LinearLayout pwdClearLayout;
    private LinearLayout newPwdClearLayout;
    private LinearLayout confirmPwdClearLayout;
    private View phoneUnderline;
    private View pwdUnderline;
    private View newPwdUnderline;
    private View confirmPwdUnderline;
    private ImageView eyeFirstIcon;
    private ImageView eyeSecondIcon;
    /**
     * Holds the running countdown or null. startCountDown replaces it, cancelCountDown clears it,
     * and phoneWatcher reads isCounting() from it to choose the send view's text color.
     */
    private SendCodeTimer countDownTimer;

    /**
     * Validates the phone field, either alone (send code) or together with the displayed country
     * code (watchers and submit).
     */
    private AccountValidator phoneValidator = new AccountValidator();
    /**
     * Despite its name, this CodeValidator is applied only to pwdInput, which holds the
     * verification code sent by sendVerifyCode.
     */
    private CodeValidator passwordValidator = new CodeValidator();
    /**
     * Applied only to the new-password field, as the last check before the reset request is sent.
     */
    private PasswordValidator newPasswordValidator = new PasswordValidator();

    /**
     * Set true when the reset chain starts, and onClick returns at once while it is true. It is
     * reset on every early return and on error. It stays true on success because the activity
     * finishes.
     */
    private boolean submitting;

    /**
     * Runs after each edit of the new-password field. It shows the clear button and highlights the
     * underline only while the field has text, then re-derives whether the submit button is
     * enabled.
     */
    TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            newPwdClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            newPwdUnderline.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            // Submit is enabled only when all four hold: the phone is valid with the displayed
            // country code, the code passes validateCode, and both password fields are non-empty.
            // Example: a valid phone and code, new password "abc1" and an empty confirm field
            // leave the button disabled.
            if (phoneValidator.validatePhoneWithCode(phoneInput.getText(), countryCodeText.getText()) && passwordValidator.validateCode(pwdInput.getText()) && !TextUtils.isEmpty(confirmPwdInput.getText()) && !TextUtils.isEmpty(newPwdInput.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
        }
    };

    /**
     * Mirrors newPwdWatcher for the confirm field. Each watcher repeats the full check, so the
     * button reflects all fields whichever one changed last.
     */
    TextWatcher confirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            confirmPwdClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            confirmPwdUnderline.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (phoneValidator.validatePhoneWithCode(phoneInput.getText(), countryCodeText.getText()) && passwordValidator.validateCode(pwdInput.getText()) && !TextUtils.isEmpty(confirmPwdInput.getText()) && !TextUtils.isEmpty(newPwdInput.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
        }
    };

    /**
     * Besides the clear button and underline, this watcher also controls the send-code view,
     * because a code can be requested only for a valid phone.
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
            phoneClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            phoneUnderline.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (phoneValidator.validatePhoneWithCode(phoneInput.getText(), countryCodeText.getText())) {
                sendCodeView.setEnabled(true);
                // A null or finished timer means a new code may be requested, so the idle color is
                // used. While counting, the countdown color is kept, so typing does not overwrite
                // the timer's styling.
                if (countDownTimer == null || !countDownTimer.isCounting()) {
                    sendCodeView.setTextColor(getResources().getColor(R.color.color_7938FA));
                } else {
                    sendCodeView.setTextColor(getResources().getColor(R.color.color_FE709B));
                }
                // The other submit conditions are checked only inside the valid-phone branch. An
                // invalid phone disables submit in the else branch below.
                if (passwordValidator.validateCode(pwdInput.getText()) && !TextUtils.isEmpty(confirmPwdInput.getText()) && !TextUtils.isEmpty(newPwdInput.getText())) {
                    signButton.setEnabled(true);
                } else {
                    signButton.setEnabled(false);
                }
            } else {
                signButton.setEnabled(false);
                sendCodeView.setEnabled(false);
                sendCodeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
            }
            // Moves the cursor to the end after every change, including the programmatic setText
            // calls in initDate.
            phoneInput.setSelection(phoneInput.getText().length());
        }
    };

    /**
     * Watches the verification-code field and applies the same four-part submit check as the other
     * watchers.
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
            pwdClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            pwdUnderline.setBackgroundColor(Color.parseColor(s.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (phoneValidator.validatePhoneWithCode(phoneInput.getText(), countryCodeText.getText()) && passwordValidator.validateCode(pwdInput.getText()) && !TextUtils.isEmpty(confirmPwdInput.getText()) && !TextUtils.isEmpty(newPwdInput.getText())) {
                signButton.setEnabled(true);
            } else {
                signButton.setEnabled(false);
            }
            pwdInput.setSelection(pwdInput.getText().length());
        }

    };

    /**
     * Fetches the country map (each key maps to a list of CountryInfo) and shows the first entry
     * whose region number equals the stored code. The labeled break stops both loops at that first
     * match. Errors are swallowed, so the name and code set by initDate stay on screen.
     * bindToLifecycle ends the subscription with the activity.
     */
    @SuppressLint("CheckResult")
    private void loadCountryList() {

        ModelHelper.getModel(IHomeModel.class)
                .getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(map -> {
                    // Reads the same preference key that applyCountry writes, falling back to
                    // "971" when nothing is stored. Integer.valueOf throws if the stored string is
                    // not numeric.
                    String key = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    outer:
                    for (Map.Entry<String, List<CountryInfo>> entry : map.entrySet()) {
                        for (CountryInfo countryInfo : entry.getValue()) {
                            if (countryInfo.getRegionNo() == Integer.valueOf(key)) {
                                //此时countryInfo就是value对应的对象
                                countryNameText.setText(countryInfo.getCountryName());
                                countryCodeText.setText(String.valueOf(countryInfo.getRegionNo()));
                                break outer;
                            }

                        }
                    }
                }, throwable -> {

                });
    }

    /**
     * Cancels any earlier timer first, so only one timer drives sendCodeView. 60000 ms at 1000 ms
     * steps gives 60 ticks.
     */
    private void startCountDown() {
        cancelCountDown();
        countDownTimer = new SendCodeTimer(sendCodeView, 60000L, 1000L);
        countDownTimer.start();
    }

    /**
     * Nulls the field after cancelling, so phoneWatcher treats the timer as idle.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Order matters. It sets the stored country first, then clears the fields, then fills the
     * phone from the cached user, and then applies the intent extra, so the extra wins over the
     * cached phone. loadCountryList runs last and may later replace the country name and code
     * asynchronously.
     */
    private void initDate() {
        String countryName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String countryKey = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        countryCodeText.setText(countryKey);
        countryNameText.setText(countryName);
        // setText fires phoneWatcher and pwdWatcher, which recompute the button states for the
        // cleared fields.
        phoneInput.setText("");
        pwdInput.setText("");
        sendCodeView.setText(getString(R.string.send));
        sendCodeView.setTextColor(getResources().getColor(R.color.color_CBD4DD));
        titleText.setText(getString(R.string.reset_password));
        if(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo()!=null&&!TextUtils.isEmpty(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone())){
            String value = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getPhone();
            // Keeps only the part after the last '-'. Example: "12-3456" splits into ["12","3456"]
            // and becomes "3456". A value with no '-' is used unchanged.
            if(value.contains("-")){
                String[] array = value.split("-");
                if(array.length>0){
                    value = array[array.length-1];
                }
            }
            phoneInput.setText(value);
            phoneInput.setEnabled(true);
            sendCodeView.setEnabled(true);
            // phoneWatcher has just shown the clear button for this text, and this line hides it
            // again.
            phoneClearLayout.setVisibility(View.GONE);
        }
        String phone = this.getIntent().getStringExtra("phone");
        if(!TextUtils.isEmpty(phone)){
            phoneInput.setText(phone);
        }
        loadCountryList();
    }

    /**
     * Shows a progress dialog, then requests a code for the current phone and country code,
     * passing the constant 3 and imageCode. The countdown starts only after the server replies
     * with success, so a failed request leaves the send view usable at once. Both outcomes toast
     * the returned text or error message and dismiss the dialog. bindUntilEvent(DESTROY) drops the
     * result if the screen is destroyed first.
     */
    private void sendVerifyCode(String imageCode) {
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }
        ModelHelper.getModel(ICodeModel.class).sendCode(phoneInput.getText().toString(), countryCodeText.getText().toString(), 3, imageCode)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        startCountDown();
                        toast(s);
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        MLog.error("RegisterActivity", "获取短信失败!");
                    }
                });

    }

    /**
     * Binds every view the watchers and onClick use, so it must run before initListeners. The
     * EventBus registration here is what lets onLoginEvent receive events. The isRegistered guard
     * avoids the exception EventBus throws on a second registration of the same subscriber.
     */
    public void initViews() {
        phoneInput = findViewById(R.id.edt_phone);
        pwdInput = findViewById(R.id.edt_pwd);
        pwdClearLayout = findViewById(R.id.ll_pwd_close);
        pwdUnderline = findViewById(R.id.v_pwd_bottomLine);
        phoneClearLayout = findViewById(R.id.ll_phone_close);
        phoneUnderline = findViewById(R.id.v_phone_bottomLine);
        sendCodeView = findViewById(R.id.tv_code);
        signButton = findViewById(R.id.btn_sign);
        countryNameText = findViewById(R.id.tv_country_show);
        countryCodeText = findViewById(R.id.tv_country_code);
        countryLayout = findViewById(R.id.cl_country);
        titleText = findViewById(R.id.tv_title);

        confirmPwdInput = findViewById(R.id.edt_pwd_second);
        newPwdInput = findViewById(R.id.edt_pwd_first);
        newPwdClearLayout = findViewById(R.id.ll_pwd_first_close);
        confirmPwdClearLayout = findViewById(R.id.ll_pwd_second_close);
        newPwdUnderline = findViewById(R.id.v_pwd_first_bottomLine);
        confirmPwdUnderline = findViewById(R.id.v_pwd_bottomLine);
        eyeFirstIcon = findViewById(R.id.iv_new_eye_first);
        eyeSecondIcon = findViewById(R.id.iv_new_eye_second);
        signButton.setText(getString(R.string.ok));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Every watcher reads several fields, so they are attached only after initViews has bound them
     * all.
     */
    public void initListeners() {
        signButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        phoneClearLayout.setOnClickListener(this);
        pwdClearLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        eyeFirstIcon.setOnClickListener(this);
        eyeSecondIcon.setOnClickListener(this);
        findViewById(R.id.ll_pwd_first_close).setOnClickListener(this);
        findViewById(R.id.ll_pwd_second_close).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);

        phoneInput.addTextChangedListener(phoneWatcher);
        pwdInput.addTextChangedListener(pwdWatcher);
        newPwdInput.addTextChangedListener(newPwdWatcher);
        confirmPwdInput.addTextChangedListener(confirmPwdWatcher);
    }

    /**
     * Handles only request code 1013 with RESULT_OK. The "data" extra is cast to CountryInfo and
     * passed to applyCountry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1013 && resultCode == Activity.RESULT_OK) {
            // data is dereferenced once the codes match, so such a result must carry an Intent.
            if (data.getSerializableExtra("data") != null) {
                applyCountry((CountryInfo) data.getSerializableExtra("data"));
            }
        }
    }

    /**
     * All clicks arrive here, and the submitting guard above applies to every branch, including
     * back and clear.
     */
    @Override
    public void onClick(View v) {
        if (submitting) {
            return;
        }
        switch (v.getId()) {
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone_close:
                phoneInput.setText("");
                break;
            case R.id.ll_pwd_close:
                pwdInput.setText("");
                break;
            case R.id.cl_country:
                CountryActivity.start(this);
                break;
            case R.id.tv_code:
                // The send path checks the phone alone with validateAccount, without the country
                // code. The submit path uses validatePhoneWithCode.
                if (!phoneValidator.validateAccount(phoneInput.getText().toString())) {
                    toast(phoneValidator.getErrorMessage());
                    return;
                }
                // An empty image code is sent with every request made from this screen.
                sendVerifyCode("");
                break;
            case R.id.btn_sign:

                // The phone and code are re-checked here even though the watchers already gated
                // the button, and each validator's own error message is toasted.
                if (!phoneValidator.validatePhoneWithCode(phoneInput.getText().toString(), countryCodeText.getText())) {
                    toast(phoneValidator.getErrorMessage());
                    return;
                }

                if (!passwordValidator.validateCode(pwdInput.getText().toString())) {
                    toast(passwordValidator.getErrorMessage());
                    return;
                }

                // Raised before any early return below, so each of those returns must lower it
                // again along with dismissing the dialog.
                submitting = true;
                getDialogManager().showProgressDialog();
                String phone = phoneInput.getText().toString();
                String verifyCode = pwdInput.getText().toString();
                String countryCode = countryCodeText.getText().toString();
                if (getDialogManager() != null) {
                    getDialogManager().showProgressDialog();
                }
                // Emptiness is tested on trimmed text. Equality and the request below use the
                // untrimmed text.
                String newPwd = newPwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                    submitting = false;
                    getDialogManager().dismissDialog();
                    toast(getString(R.string.password_null_tip));
                    return;
                }
                if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
                    submitting = false;
                    getDialogManager().dismissDialog();
                    toast(getString(R.string.password_comparison_failed_tip));
                    return;
                }
                // Runs only after the emptiness and equality checks, so its message concerns the
                // password rules themselves.
                if (!newPasswordValidator.validatePassword(newPwdInput.getText())) {
                    submitting = false;
                    getDialogManager().dismissDialog();
                    toast(newPasswordValidator.getErrorMessage());
                    return;
                }
                String newPasswordStr = newPwdInput.getText().toString();
                // The login in flatMap runs only if the reset request succeeds, and it uses the
                // same phone, country code and new password. A failure in either step reaches
                // onError.
                ModelHelper.getModel(IAuthModel.class)
                        .requestResetPsw(phone, countryCode, verifyCode, newPasswordStr)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .flatMap(s -> {
                            // Logs the reset response before it is replaced by the login result.
                            MLog.info(s);
                            return ModelHelper.getModel(IAuthModel.class)
                                    .login(phone, countryCode, newPasswordStr);
                        }).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        // Finishes without clearing submitting, because no further clicks can
                        // reach this instance.
                        ForgetPswActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables clicks so the user can correct the input and submit again.
                        submitting = false;
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        toast(e.getMessage());
                    }
                });

                break;

            case R.id.tv_protocol:
                // Opens the protocol address from UriProvider in the shared web view screen.
                CommonWebViewActivity.launch(this, UriProvider.getUserProtocolUrl());
                break;
            case R.id.ll_pwd_first_close:
                newPwdInput.setText("");
                break;
            case R.id.ll_pwd_second_close:
                confirmPwdInput.setText("");
                break;
            case R.id.iv_new_eye_first:
                togglePasswordVisibility(eyeFirstIcon, newPwdInput);
                break;
            case R.id.iv_new_eye_second:
                togglePasswordVisibility(eyeSecondIcon, confirmPwdInput);
                break;
            default:
                break;
        }
    }

    /**
     * initViews must precede initListeners, and initDate runs last, so its setText calls go
     * through the attached watchers and set the initial button states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initListeners();
        initTitleBar("");
        initDate();
    }


    /**
     * Removing the watchers and cancelling the timer stops callbacks from touching views after
     * destruction. Unregistering balances the registration made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneInput.removeTextChangedListener(phoneWatcher);
        pwdInput.removeTextChangedListener(pwdWatcher);
        newPwdInput.removeTextChangedListener(newPwdWatcher);
        confirmPwdInput.removeTextChangedListener(confirmPwdWatcher);
        getDialogManager().dismissDialog();
        cancelCountDown();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    /**
     * Any LoginEvent posted while this screen is registered dismisses the dialog and closes the
     * screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * The "phone" extra is read in initDate and overrides any cached phone. Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an Activity.
     */
    public static void start(Context context,String phone) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        intent.putExtra("phone",phone);
        //非Activity，需要添加Task栈标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Switches between hidden and shown only for exact input-type values. A numeric password
     * becomes plain numeric and back again. A text password becomes a visible password. Every
     * other type, including a visible password or a type carrying extra flags, becomes a text
     * password. The eye icon is updated to match each new state.
     */
    private void togglePasswordVisibility(ImageView visibilityToggle, EditText editText) {
        int inputType = editText.getInputType();
        if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            // 当前是数字密码类型，切换到数字类型
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            visibilityToggle.setImageResource(R.mipmap.icon_edt_open_eye); // 自定义的显示密码图标
        } else if (inputType == InputType.TYPE_CLASS_NUMBER) {
            // 当前是数字类型，切换到数字密码类型
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            visibilityToggle.setImageResource(R.mipmap.icon_edt_close_eye); // 自定义的隐藏密码图标
        } else if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // 当前是密码类型，切换到可见密码类型
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            visibilityToggle.setImageResource(R.mipmap.icon_edt_open_eye);
        } else {
            // 其他类型，切换到密码类型
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityToggle.setImageResource(R.mipmap.icon_edt_close_eye);
        }
    }

    /**
     * Ignores null. It persists the name and region number under the keys that initDate and
     * loadCountryList read, so the choice is restored the next time the screen opens.
     */
    private void applyCountry(CountryInfo info){
        if(info==null ){
            return;
        }
        SharedPreferenceUtils.put("phoneLogin_conName", info.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(info.getRegionNo()));
        countryCodeText.setText(String.valueOf(info.getRegionNo()));
        countryNameText.setText(info.getCountryName());
    }

}
