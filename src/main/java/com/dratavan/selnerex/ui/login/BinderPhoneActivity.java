/*
 * Binds a phone number to the signed-in account: the user picks a country, requests an SMS code,
 * types it in and submits. The country name and region number live in shared preferences under
 * phoneLogin_conName and phoneLogin_conNum. They are read on create and rewritten when
 * CountryActivity returns a choice. The region number shown in codeText is put in front of the
 * phone number on bind, and is passed alongside the number when sending a code. A successful bind
 * refreshes the current user info and then shows BindSuccessDialog, whose close callback returns
 * RESULT_OK and finishes the screen.
 */
package com.dratavan.selnerex.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BinderPhoneActivity extends BaseActivity implements View.OnClickListener, BindSuccessDialog.CloseListener {
    private View countryLayout;
    private TextView countryText;
    private TextView codeText;
    private EditText phoneEdit;
    private EditText smsCodeEdit;
    private Button getCodeButton;
    private ImageView deleteButton;
    private Button bindButton;
    /**
     * Checks the typed number against the selected region before any code is sent; its
     * getErrorMessage supplies the toast text when the check fails.
     */
    private AccountValidator phoneValidator = new AccountValidator();
    /**
     * Holds the running resend countdown, or null when none is active; startCountDown and
     * cancelCountDown keep at most one alive at a time.
     */
    private SendCodeTimer countDownTimer;

    /**
     * The subscription is bound to DESTROY, so the callbacks still run if the screen pauses while
     * the request is in flight.
     */
    private void bindPhone() {
        // The progress dialog is dismissed in both onSuccess and onError, so every outcome of the
        // request closes it.
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
        // The full number is the region code text followed directly by the typed digits, so a code
        // of 44 and a number of 7700900123 give 447700900123. The flatMap fetches fresh user info
        // only after the bind succeeds, so onSuccess receives that UserInfo and a failure in
        // either step lands in onError.
        ModelHelper.getModel(IAuthModel.class)
                .bindPhone(codeText.getText().toString() + phoneEdit.getText().toString(), smsCodeEdit.getText().toString())
                .flatMap(aBoolean -> ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        getDialogManager().dismissDialog();
                        showBindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialogManager().dismissDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void showBindSuccess() {
        BindSuccessDialog dialog = new BindSuccessDialog();
        dialog.setCloseListener(this);
        // commitAllowingStateLoss lets the dialog be added even when the result arrives after the
        // activity state has been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(dialog, "bindSuccess").commitAllowingStateLoss();
    }

    // Shows the name of the country whose region number matches the saved code
    @SuppressLint("CheckResult")
    private void loadCountryCode() {
        ModelHelper.getModel(IHomeModel.class).getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(data -> {
                    // Falls back to "971" when nothing is saved, the same default that
                    // restoreDefaultCountry uses.
                    Object codeObj = SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    String countryCode = (String) codeObj;
                    for (Map.Entry<String, List<CountryInfo>> entry : data.entrySet()) {
                        for (CountryInfo countryInfo : entry.getValue()) {
                            // The saved string is parsed as an integer and compared with each
                            // region number. The first match across all groups sets the name and
                            // ends the scan; if nothing matches, the name already shown stays.
                            if (countryInfo.getRegionNo() == Integer.valueOf(countryCode).intValue()) {
                                countryText.setText(countryInfo.getCountryName());
                                return;
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Shows the saved country at once from preferences, then calls loadCountryCode so that the
     * server list's name for the same region number can replace it.
     */
    private void restoreDefaultCountry() {
        Object nameObj = SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String countryName = (String) nameObj;
        Object codeObj = SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        String countryCode = (String) codeObj;
        codeText.setText(countryCode);
        countryText.setText(countryName);
        loadCountryCode();
    }

    private void setupListeners() {
        countryLayout.setOnClickListener(this);
        // The bind button starts disabled. The watcher below enables it only while both the phone
        // field and the SMS code field are non-empty, and one watcher serves both fields because
        // it reads both each time.
        bindButton.setEnabled(false);
        getCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (phoneEdit.getText() != null && phoneEdit.getText().length() > 0
                        && smsCodeEdit.getText() != null && smsCodeEdit.getText().length() > 0) {
                    bindButton.setEnabled(true);
                } else {
                    bindButton.setEnabled(false);
                }
            }
        };
        phoneEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's result is handled, and only on RESULT_OK; a cancelled pick
        // leaves the current country unchanged.
        if (requestCode == CountryActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("data") != null) {
                CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
                applyCountry(countryInfo);
            }
        }
    }

    private void applyCountry(CountryInfo countryInfo) {
        if (countryInfo == null) {
            return;
        }
        // Saving both values means the next visit, and loadCountryCode, start from this choice;
        // the region number is stored as a string, so 44 becomes "44".
        SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
        codeText.setText(String.valueOf(countryInfo.getRegionNo()));
        countryText.setText(countryInfo.getCountryName());
    }

    private void startCountDown() {
        // Cancelling first ensures that repeated taps never leave two timers updating the same
        // button.
        cancelCountDown();
        // Given a 60000 ms span and a 1000 ms interval, that is one minute in one-second steps,
        // driving getCodeButton.
        countDownTimer = new SendCodeTimer(getCodeButton, 60000L, 1000L);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // An empty type string is passed, and sendCode forwards it unchanged to the code
                // request.
                sendCode("");
                break;
            case R.id.iv_code_delete:
                smsCodeEdit.setText("");
                break;
            case R.id.rl_phone_country:
                CountryActivity.start(this);
                break;
            case R.id.btn_binder_request:
                bindPhone();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone);
        initTitleBar(getString(R.string.bind_phone));
        initView();
        restoreDefaultCountry();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer touches getCodeButton once the screen is gone.
        cancelCountDown();
    }

    private void initView() {
        countryLayout = findViewById(R.id.rl_phone_country);
        countryText = findViewById(R.id.tv_country);
        codeText = findViewById(R.id.tv_code_country);
        phoneEdit = findViewById(R.id.et_phone);
        smsCodeEdit = findViewById(R.id.et_smscode);
        getCodeButton = findViewById(R.id.btn_get_code);
        deleteButton = findViewById(R.id.iv_code_delete);
        bindButton = findViewById(R.id.btn_binder_request);
    }

    private void sendCode(String type) {
        String phoneStr = phoneEdit.getText().toString().trim();
        // Validation uses the trimmed number together with the region code currently shown; on
        // failure nothing is sent and no countdown starts.
        boolean isPhone = phoneValidator.validatePhoneWithCode(phoneStr, codeText.getText().toString());
        if (!isPhone) {
            toast(phoneValidator.getErrorMessage());
            return;
        }

        // The countdown starts before the request completes and keeps running whether or not the
        // request succeeds.
        startCountDown();
        ModelHelper.getModel(ICodeModel.class)
                .sendCode(phoneStr, codeText.getText().toString(), 4, type)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The string returned by the request is shown as a toast as-is.
                        toast(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Called by BindSuccessDialog when it closes; RESULT_OK tells the caller that binding
     * succeeded.
     */
    @Override public void close() {
        setResult(RESULT_OK);
        finish();
    }
}
