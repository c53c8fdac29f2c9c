/*
 * Runs a login screen that signs users in by phone number and password, by Facebook, by Google, or
 * with a code returned under request code 9902. init wires up the text watchers, the EventBus
 * subscription, the Facebook callback and the Google client. Each login path shows a progress
 * dialog, calls IAuthModel and sends failures to showLoginError, while a LoginFinishEvent
 * dismisses the dialog and closes the screen. The phone number, region number and country name are
 * kept in SharedPreferences and restored in initView, and the isDestroyed flag keeps dialogs from
 * opening on a closing screen.
 */
package com.dratavan.selnerex.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityLoginPhoneBinding;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LoginOrReconnEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_login_phone)
public class PhoneLoginActivity extends BaseBindingActivity<ActivityLoginPhoneBinding> {


    private CallbackManager callbackManager;
    /**
     * Receives Facebook login outcomes through callbackManager. On success it shows a cancelable
     * progress dialog and logs the Facebook LoginManager out, then hands the LoginResult to
     * IAuthModel. Cancel and error only dismiss the dialog and show a toast.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            showProgressDialog(true, dialog -> {

            });
            LoginManager.getInstance().logOut();
            ModelHelper.getModel(IAuthModel.class)
                    .faceBookLoginResult(loginResult)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            getDialogManager().dismissDialog();

                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            showLoginError(e);

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to mCompositeDisposable so this subscription can be disposed
                            // together with the others held there.
                            mCompositeDisposable.add(d);

                        }
                    })
            ;
        }

        @Override
        public void onCancel() {
            getDialogManager().dismissDialog();
            ToastUtils.show("FaceBookLogin Cancel");
        }

        @Override
        public void onError(FacebookException error) {
            getDialogManager().dismissDialog();
            // Falls back to the bare text when the exception has no message, so the toast never
            // ends in an empty or null message.
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.show("FaceBookLogin Error:" + error.getMessage());
            } else {
                ToastUtils.show("FaceBookLogin Error");
            }
        }
    };

    private GoogleSignInClient googleSignInClient;

    @Override
    protected void init() {

        // Makes this activity the click listener for the binding, so the layout's clickable views
        // all arrive in onClick.
        mBinding.setClickListener(this);
        initView();
        initTitleBar("");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // callbackManager has to exist before any result arrives, because onActivityResult hands
        // every result to it first.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Built once and reused, both for the sign-in intent in startGoogleSignIn and for
        // finishing sign-in in onActivityResult.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook's callbackManager first, which is how facebookCallback
        // gets its outcome; the request-code checks below then handle this screen's own requests.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


        // 9901 is the code startGoogleSignIn launches with. This branch runs for any resultCode
        // and leaves it to googleLogin to read the outcome from data.
        if (requestCode == 9901) {
            showProgressDialog(true, dialog -> {
            });
            ModelHelper.getModel(IAuthModel.class)
                    .googleLogin(googleSignInClient, data)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        // Success leaves the progress dialog open; onLoginFinishEvent is what
                        // dismisses it and closes the screen.
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            showLoginError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }
                    });

        } else if (requestCode == 1013 && resultCode == RESULT_OK) {
            // The picked country arrives as a serializable extra named data; a result without it
            // leaves the current country as it is.
            if ((data.getSerializableExtra("data")) != null) {
                updateCountry((CountryInfo) data.getSerializableExtra("data"));
            }
        }else if(resultCode == RESULT_OK && requestCode == 9902){
            // A non-empty code extra is sent to loginIns; an empty or missing one only shows a
            // toast.
            String code = data.getStringExtra("code");
            if(!TextUtils.isEmpty(code)) {
                showProgressDialog(true, dialog -> {
                });
                ModelHelper.getModel(IAuthModel.class)
                        .loginIns(code , true)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                                showLoginError(e);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }
                        });

            }else{
                ToastUtils.show("code is null");
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd_close: {
                mBinding.signatureInput.setText("");
            }
            break;
            case R.id.ll_pwd_close_eye: {
                // Toggles the password field between input types 129 and 145 and swaps the eye
                // icon on genderEdit to match. Any current type other than 129 is switched to 129.
                if (mBinding.signatureInput.getInputType() == 129) {
                    mBinding.signatureInput.setInputType(145);
                    mBinding.genderEdit.setBackgroundResource(R.mipmap.icon_edt_open_eye);
                } else {
                    mBinding.signatureInput.setInputType(129);
                    mBinding.genderEdit.setBackgroundResource(R.mipmap.icon_edt_close_eye);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                mBinding.signatureInput.setSelection(mBinding.signatureInput.getText().length());
            }
            break;
            case R.id.ll_phone_close: {
                mBinding.nicknameInput.setText("");
            }

            break;

            case R.id.btn_login: {
                ActivityDialogUtils.hideSoftInput(this);

                // An empty phone field stops the login before any length check or request.
                if (mBinding.nicknameInput.getText().toString().length() == 0) {
                    toast(getString(R.string.phone_num_not_allow_empty));
                    return;
                }


                // The password must be 8 to 18 characters, inclusive. With 7 or 19 characters the
                // else branch shows password_limit_hint, while 8 and 18 both go ahead. This is the
                // same range the text watchers use to enable backButton.
                if (!(mBinding.signatureInput.getText().toString().length() < 8 || mBinding.signatureInput.getText().toString().length() > 18)) {
                    Map<String, String> result = new HashMap<>();

                    if (getDialogManager() != null && !isDestroyed) {
                        getDialogManager().showProgressDialog();
                    }
                    // Sends the phone number from nicknameInput, the region number shown in
                    // nicknameLabel, and the password.
                    ModelHelper.getModel(IAuthModel.class)
                            .login(mBinding.nicknameInput.getText().toString(), mBinding.nicknameLabel.getText().toString(), mBinding.signatureInput.getText().toString())
                            .compose(bindToLifecycle())
                            .subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(String s) {
                                    // Saves the country name, phone and region number so initView
                                    // can restore them on the next visit. The region is stored as
                                    // text, as updateCountry also does, because loadCountryName
                                    // and initView read it back as a String.
                                    SharedPreferenceUtils.put("phoneLogin_conName", mBinding.signatureLabel.getText());
                                    SharedPreferenceUtils.put("phoneLogin_Name", mBinding.nicknameInput.getText().toString());
                                    SharedPreferenceUtils.put("phoneLogin_conNum", mBinding.nicknameLabel.getText());

                                    Map<String, String> ss = new HashMap<>();
                                    ss.put("regionNo", mBinding.nicknameLabel.getText().toString());
                                    ss.put("countryName", mBinding.signatureLabel.getText().toString());
                                    StatisticManager.Instance().umengEvent("LoginPage_Country_Choose", "A0301-每个国家被选择的次数", ss);
                                    StatisticManager.Instance().umengEvent("LoginPage_LoginWay_Number", "A0302-选择手机登陆方式的次数");


                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Only the error path dismisses the dialog here; on success it
                                    // stays open until a LoginFinishEvent.
                                    if (getDialogManager() != null) {
                                        getDialogManager().dismissDialog();
                                    }
                                    showLoginError(e);

                                }
                            });

                    //umeng
                    result.put("loginType", "mobile");
                    // Recorded right after the request is subscribed, before any result arrives,
                    // so it counts login attempts rather than successes.
                    StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", result);
                    StatisticManager.Instance().umengEvent("FirstPage_LoginPage_LoginClick", "A0104-在login界面点击login按钮");

                } else {
                    toast(getString(R.string.password_limit_hint));
                }
            }

            break;

            case R.id.iv_facebook: {
                // Starts the Facebook SDK login with the public_profile permission only; its
                // outcome comes back through onActivityResult to facebookCallback.
                LoginManager.getInstance().logInWithReadPermissions(PhoneLoginActivity.this, Collections.singletonList("public_profile"));
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK, "点击Facebook登录", null);
                StatisticManager.Instance().umengEvent("LoginPage_LoginWay_Facebook", "A0303-选择fb登陆");
            }
            break;

            case R.id.iv_google: {

                startGoogleSignIn();
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK, "点击Google登录", null);
                StatisticManager.Instance().umengEvent("LoginPage_LoginWay_Google", "A0304-选择google登陆方式");
            }
            break;

            case R.id.tv_forgetPwd: {
                // Passes the current phone text to the forgot-password screen and closes this one.
                IntentNavigator.openForgetPassword(context, mBinding.nicknameInput.getText().toString());
                finish();

            }
            break;

            case R.id.tv_registration: {
                IntentNavigator.openRegister(context);
                finish();
            }
            break;

            case R.id.cl_country: {
                CountryActivity.start(this);

            }
            break;
            default:
                break;
        }
    }

    /**
     * Launches Google's sign-in screen under request code 9901, the code onActivityResult matches
     * to finish the login.
     */
    public void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9901);

    }

    /**
     * Attached to nicknameInput in initView and removed in onDestroy. While the phone field has
     * text it shows cityRow and switches divider1 to the first color; when the field is empty it
     * hides cityRow and uses the second color.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable edt) {
            mBinding.cityRow.setVisibility(edt.length() > 0 ? View.VISIBLE : View.GONE);
            mBinding.divider1.setBackgroundColor(Color.parseColor(edt.length() > 0 ? "#7938FA" : "#F0F0F0"));
            // The button is enabled only when the phone is non-empty and the password is 8 to 18
            // characters long. The password watcher applies the same rule.
            if (edt.length() > 0 && mBinding.signatureInput.getText().length() >= 8 && mBinding.signatureInput.getText().length() <= 18) {
                mBinding.backButton.setEnabled(true);
            } else {
                mBinding.backButton.setEnabled(false);
            }
        }

    };
    /**
     * Attached to signatureInput. While the password field has text it shows schoolRow and jobRow
     * and recolors divider2. It enables backButton under the same rule as the phone watcher: for
     * example, a non-empty phone with a 12-character password enables it, while 7 characters
     * disables it.
     */
    TextWatcher passwordTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable edt) {
            mBinding.schoolRow.setVisibility(edt.length() > 0 ? View.VISIBLE : View.GONE);
            mBinding.jobRow.setVisibility(edt.length() > 0 ? View.VISIBLE : View.GONE);
            mBinding.divider2.setBackgroundColor(Color.parseColor(edt.length() > 0 ? "#7938FA" : "#F0F0F0"));
            if (edt.length() >= 8 && edt.length() <= 18 && mBinding.nicknameInput.getText().toString().length() > 0) {
                mBinding.backButton.setEnabled(true);
            } else {
                mBinding.backButton.setEnabled(false);
            }
        }

    };

    /**
     * Guards the dialog helpers and the ban dialog; onDestroy sets it to true and onResume sets it
     * back to false.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onDestroy()
    {
        // Set before the dismissal, so showProgressDialog and the ban dialog stop opening dialogs on a
        // closing screen.
        isDestroyed = true;
        if(getDialogManager() != null)
        {
            getDialogManager().dismissDialog();
        }
        super.onDestroy();
        // Detaches both watchers from their fields before the references are dropped.
        mBinding.signatureInput.removeTextChangedListener(passwordTextWatcher);
        mBinding.nicknameInput.removeTextChangedListener(phoneTextWatcher);
        passwordTextWatcher = null;
        phoneTextWatcher = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregisters from the LoginManager singleton, which otherwise keeps the callbackManager
        // registered in init.
        LoginManager.getInstance().unregisterCallback(callbackManager);
        callbackManager = null;
        facebookCallback = null;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {

    }

    /**
     * Runs on the main thread because it touches the dialog and finishes the activity. It closes
     * this screen whenever a LoginFinishEvent is posted while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent finishEvent) {
        getDialogManager().dismissDialog();
        finish();
    }

    @Override
    public void loginOrReconn(LoginOrReconnEvent reconnEvent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag when the screen comes back to the foreground.
        isDestroyed = false;
    }

    @SuppressLint("CheckResult")
    private void loadCountryName(){
        ModelHelper.getModel(IHomeModel.class)
                .getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(countryNameMap -> {
                    String regionNo = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
                    for (Map.Entry<String, List<CountryInfo>> entry : countryNameMap.entrySet()) {
                        List<CountryInfo> countryInfoList = entry.getValue();
                        for(CountryInfo countryInfo : countryInfoList) {
                            if(countryInfo.getRegionNo() == Integer.valueOf(regionNo)){
                                mBinding.signatureLabel.setText(countryInfo.getCountryName());
                                return;
                            }
                        }
                    }

                }, error -> {

                });
    }

    /**
     * Formats ban dates with a fixed pattern and the US locale, so the digits and layout do not
     * follow the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    /**
     * Handles failures in three ways: a CancellationException is dropped without any message, a
     * BanAccountException opens a dialog, and any other error becomes a toast.
     */
    private void showLoginError(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            return;
        }
        if (throwable instanceof BanAccountException) {
            // Puts the ban message into the tip string and prefixes it with the Unicode
            // left-to-right mark. spanIndex records where the date will start, so only the date
            // gets the app color. For example, with a 30-character prefixed tip, spanIndex is 30
            // and the 19-character date fills positions 30 to 49.
            String dateStr = getString(R.string.account_banned_tip, ((BanAccountException) throwable).getMessage());
            dateStr = "\u200E" + dateStr;
            int spanIndex = dateStr.length();
            dateStr += dateFormat.format(new Date(((BanAccountException)throwable).getDate()));
            SpannableString span = new SpannableString(dateStr);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor)),
                    spanIndex, dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The ban dialog has no listener, so both buttons just close it.
            if (getDialogManager() != null
                    && !isDestroyed) {
                getDialogManager().showOkCancelDialog(span,
                        getString(R.string.determine),
                        getString(R.string.cancel),
                        null);
            }
            return;
        }

        // The && binds tighter than the ||s, so a message that is empty, or that contains both
        // "java" and "Exception", becomes the network string. For example,
        // java.net.SocketTimeoutException shows network_is_not_available, while a plain server
        // message passes through unchanged.
        String errorMsg = throwable.getMessage();
        if (TextUtils.isEmpty(errorMsg)
                || errorMsg == null
                || errorMsg.contains("java")
                && errorMsg.contains("Exception")) {
            errorMsg = getString(R.string.network_is_not_available);
        }
        toast(errorMsg);
    }
    private void initView() {

        // The watchers are attached before the saved text is set, so these setText calls run them
        // and the rows, dividers and button match the restored phone. The empty password set below
        // likewise hides the password rows and disables backButton.
        mBinding.nicknameInput.addTextChangedListener(phoneTextWatcher);
        mBinding.signatureInput.addTextChangedListener(passwordTextWatcher);
        String phoneLogin_name = SharedPreferenceUtils.getString("phoneLogin_Name", "");
        if (!TextUtils.isEmpty(phoneLogin_name)) {
            mBinding.nicknameInput.setText(phoneLogin_name);
        }

        // Before any country has been saved, the screen falls back to this default name and to
        // region 971.
        String phoneLogin_conName = (String) SharedPreferenceUtils.get("phoneLogin_conName", "Arab Emirates");
        String phoneLogin_conNum = (String) SharedPreferenceUtils.get("phoneLogin_conNum", "971");
        mBinding.nicknameLabel.setText(phoneLogin_conNum);
        mBinding.signatureLabel.setText(phoneLogin_conName);
        mBinding.signatureInput.setText("");

        // Runs after the labels are set, so a failed fetch still leaves the stored or default name
        // showing.
        loadCountryName();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task to start an activity from a context like that.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the progress dialog only while a dialog manager exists and the screen is not marked
     * destroyed; otherwise the call does nothing.
     */
    private void showProgressDialog(boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (getDialogManager() != null
                && !isDestroyed) {
            getDialogManager().showProgressDialog(context, cancelable, listener);
        }
    }

    /**
     * Ignores a null country. Otherwise it saves the name and the region number, stored as text,
     * and shows both in the labels, so the next login and the next visit use this country.
     */
    private void updateCountry(CountryInfo countryInfo) {
        if (countryInfo == null) {
            return;
        }
        SharedPreferenceUtils.put("phoneLogin_conName", countryInfo.getCountryName());
        SharedPreferenceUtils.put("phoneLogin_conNum", String.valueOf(countryInfo.getRegionNo()));
        mBinding.nicknameLabel.setText(String.valueOf(countryInfo.getRegionNo()));
        mBinding.signatureLabel.setText(countryInfo.getCountryName());
    }
}
