/*
 * Shows which external accounts (phone, Facebook, Google, Instagram) are linked to the user and
 * lets each one be linked or unlinked. init loads the current AccountBindInfo, and
 * refreshBindState draws a bright or dark icon per row from it. Tapping a social row starts that
 * platform's sign-in. The resulting id or token then goes through one toggle: if the platform is
 * already bound, a confirm dialog leads to unbindAccount; otherwise bindAccount runs directly.
 * Both calls replace bindInfo with the server's response and redraw the rows. EventBus events
 * update the phone row, and a LoginEvent closes the screen.
 */
package com.dratavan.selnerex.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityAccountBindBinding;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;
import com.dratavan.selnerex.ui.webview.InstagramWebViewActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.Collections;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号绑定界面
 *
 */
@BindLayout(R.layout.activity_account_bind)
public class AccountBindActivity extends BaseBindingActivity<ActivityAccountBindBinding> {

    /**
     * Null until loadAccountBindInfo succeeds. The Facebook, Google and Instagram click cases
     * return early while it is null. Each bind or unbind response replaces it wholesale.
     */
    private AccountBindInfo bindInfo;

    /**
     * Created in init and fed every onActivityResult call, so the Facebook SDK can deliver login
     * outcomes to loginCallback. Set to null in onDestroy.
     */
    private CallbackManager callbackManager;

    /**
     * Receives the Facebook login outcome. Success is turned into an id, and the same bind/unbind
     * toggle used for the other platforms is applied with platform 4, which getPlatformName maps
     * to "facebook".
     */
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            getDialogManager().showLoading();
            // The SDK session is cleared as soon as the LoginResult arrives. Only the id returned
            // by getFacebookId is used afterwards.
            LoginManager.getInstance().logOut();
            ModelHelper.getModel(IAuthModel.class).getFacebookId(loginResult)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(String id) {
                            // The loading dialog from onSuccess is dismissed only if some dialog
                            // is still current, before either showing the confirm dialog or
                            // binding.
                            if (getDialogManager().getCurrentDialog() != null) {
                                getDialogManager().dismissDialog();
                            }
                            // An already bound Facebook account is never re-bound. The user must
                            // confirm, and onOk then unbinds using the freshly obtained id.
                            if (bindInfo.isFb()) {
                                getDialogManager().showConfirmDialog(
                                        getString(R.string.notice2),
                                        new SpannableString(getString(R.string.clear_chat_history_prompt)),
                                        getString(R.string.confirm),
                                        getString(R.string.cancel),
                                        new DialogManager.ConfirmDialogListener() {
                                            @Override
                                            public void onCancel() {
                                                getDialogManager().dismissDialog();
                                            }

                                            @Override
                                            public void onOk() {
                                                unbindAccount(4, id);
                                            }

                                            @Override
                                            public void dismiss() {
                                                DialogEventPublisher.postDismissEvent(this);
                                            }
                                        });
                            } else {
                                bindAccount(4, id);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (getDialogManager().getCurrentDialog() != null) {
                                getDialogManager().dismissDialog();
                            }
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                ToastUtils.showToast(throwable.getMessage());
                            }
                        }
                    });
        }

        @Override
        public void onCancel() {
            getDialogManager().dismissDialog();
            ToastUtils.showToast("FaceBookBinding Cancel");
        }

        @Override
        public void onError(FacebookException error) {
            getDialogManager().dismissDialog();
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.showToast("FaceBookBinding Error:" + error.getMessage());
            } else {
                ToastUtils.showToast("FaceBookBinding Error");
            }
        }
    };

    /**
     * Built in init with the default sign-in options plus email. It is passed both to
     * googleLoginFirst on click and to getGoogleDate when a result arrives.
     */
    private GoogleSignInClient googleClient;

    @SuppressLint("CheckResult")
    private void loadAccountBindInfo() {
        // Errors are ignored without a message. bindInfo then stays null, and the social rows do
        // nothing when tapped until a later load succeeds.
        ModelHelper.getModel(IAuthModel.class).getAccountBindinfo()
                .compose(bindToLifecycle())
                .subscribe((r, throwable) -> {
                    if (throwable != null) {
                        return;
                    }
                    bindInfo = r;
                    refreshBindState(bindInfo);
                });
    }

    /**
     * Sends the unbind request for the given platform code and token. On error, the throwable's
     * message is toasted and bindInfo is left as it was. On success, the rows are redrawn before
     * the result toast is shown.
     */
    @SuppressLint("CheckResult")
    private void unbindAccount(int platform, String token) {
        ModelHelper.getModel(IAuthModel.class).unbindAccount(platform, token)
                .subscribe(new BiConsumer<AccountBindInfo, Throwable>() {
                    @Override
                    public void accept(AccountBindInfo r, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            toast(throwable.getMessage());
                            return;
                        }
                        bindInfo = r;
                        refreshBindState(bindInfo);
                        showBindResultToast(false, platform);
                    }
                });
    }

    /**
     * Applies the bind/unbind toggle with platform 5, which getPlatformName maps to "Google". It
     * is reached both from a direct token on click and from the Google branch of onActivityResult.
     */
    private void confirmGoogleBind(final String token) {
        if (bindInfo.isGg()) {
            getDialogManager().showConfirmDialog(
                    getString(R.string.notice2),
                    new SpannableString(getString(R.string.clear_chat_history_prompt)),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    new DialogManager.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            getDialogManager().dismissDialog();
                        }

                        @Override
                        public void onOk() {
                            unbindAccount(5, token);
                        }

                        @Override
                        public void dismiss() {
                            DialogEventPublisher.postDismissEvent(this);
                        }
                    });
        } else {
            bindAccount(5, token);
        }
    }

    /**
     * The click listener is set on the binding first, so the layout's rows route to onClick. The
     * Facebook callback is registered here, before any login can start. The EventBus registration
     * pairs with the check in onDestroy.
     */
    @Override
    protected void init() {
        mBinding.setClickListener(this);
        initTitleBar(getString(R.string.account_bind));
        loadAccountBindInfo();
        EventBus.getDefault().register(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
        googleClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager sees every result first, before the request-code branches
        // below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode. A cancelled or failed result still goes to
        // getGoogleDate, and any error message it produces is toasted.
        if (requestCode == 9901) {

            ModelHelper.getModel(IAuthModel.class).getGoogleDate(googleClient, data, false)
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String token) {
                            confirmGoogleBind(token);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.showToast(e.getMessage());
                            }
                        }
                    });
        } else if (resultCode == Activity.RESULT_OK && requestCode == 899) {

            // On an OK result for request code 899, the boolean extra result_bind_phone picks the
            // bright or dark phone icon. Both icons are created in refreshBindState.
            boolean isBind = data.getBooleanExtra("result_bind_phone", false);
            mBinding.phoneLabel.setCompoundDrawablesRelative(isBind ? brightPhoneIcon : darkPhoneIcon, null, null, null);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 9902) {
            // On an OK result for request code 9902, the returned code is exchanged through
            // getInsId for an id. That id goes through the same toggle with platform 6, which
            // getPlatformName maps to "Instagram".
            String code = data.getStringExtra("code");
            ModelHelper.getModel(IAuthModel.class).getInsId(code, false)
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String id) {
                            if (bindInfo.isIns()) {
                                getDialogManager().showConfirmDialog(
                                        getString(R.string.notice2),
                                        new SpannableString(getString(R.string.clear_chat_history_prompt)),
                                        getString(R.string.confirm),
                                        getString(R.string.cancel),
                                        new DialogManager.ConfirmDialogListener() {
                                            @Override
                                            public void onCancel() {
                                                getDialogManager().dismissDialog();
                                            }

                                            @Override
                                            public void onOk() {
                                                unbindAccount(6, id);
                                            }

                                            @Override
                                            public void dismiss() {
                                                DialogEventPublisher.postDismissEvent(this);
                                            }
                                        });
                            } else {
                                bindAccount(6, id);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                ToastUtils.showToast(throwable.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * A non-empty event text lights the phone icon and replaces the shown number. Empty text only
     * darkens the icon and leaves the previous number text in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event){

        boolean isHasPhone = !TextUtils.isEmpty(event.getText());
        mBinding.phoneLabel.setCompoundDrawablesRelative(isHasPhone ? brightPhoneIcon : darkPhoneIcon, null, null, null);
        if (isHasPhone)
        mBinding.phoneValue.setText(event.getText());

    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are ignored, so a double tap cannot start two
        // sign-in flows.
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        switch (v.getId()){

            case R.id.layout_phone_binding:
                // A loading dialog is shown before isBindPhone is queried. The request is bound to
                // DESTROY. A CancellationException is ignored. Any other error dismisses the
                // dialog and opens RegisterActivity. The empty error consumer in subscribe stops
                // that already-handled error from reaching RxJava's global error handler.
                getDialogManager().showLoading();
                //询问登录信息有没有手机号码
                ModelHelper.getModel(IAuthModel.class).isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError(
                                e -> {
                                    if (e instanceof CancellationException) {
                                        return;
                                    }
                                    getDialogManager().dismissDialog();
                                    RegisterActivity.start(AccountBindActivity.this, true);
                                }
                        )
                        .subscribe(
                                aBoolean -> {
                                    // The emitted boolean is not inspected: any success opens
                                    // ShowBindPhoneActivity.
                                    getDialogManager().dismissDialog();
                                    ShowBindPhoneActivity.start(AccountBindActivity.this);
                                },
                                e -> {
                                }
                        );
                break;

            case R.id.layout_facebook_binding:
                if (bindInfo == null) {
                    return;
                }
                // Only the public_profile permission is requested. The outcome comes back through
                // onActivityResult and callbackManager into loginCallback.
                LoginManager.getInstance().logInWithReadPermissions(AccountBindActivity.this, Collections.singletonList("public_profile"));

                break;

            case R.id.layout_googleplus_binding:
                if (bindInfo == null) {
                    return;
                }
                // A non-empty return is treated as a token that can be used at once and goes
                // straight to confirmGoogleBind. An empty return stops here.
                String googleLoginFirst = ModelHelper.getModel(IAuthModel.class).googleLoginFirst(AccountBindActivity.this, googleClient);
                if (TextUtils.isEmpty(googleLoginFirst)){
                    return;
                }
                confirmGoogleBind(googleLoginFirst);
                break;

            case R.id.layout_instagram_binding:
                if (bindInfo == null) {
                    return;
                }
                // Opens the Instagram authorization page in InstagramWebViewActivity.
                InstagramWebViewActivity.start(AccountBindActivity.this, "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&scope=user_profile,user_media&redirect_uri=https://www.baidu.com/&response_type=code", false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps the unregister call paired with the registration made in
        // init.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        callbackManager = null;
    }

    /**
     * Any LoginEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        finish();
    }


    /**
     * Assigned only in refreshBindState, then reused by the phone-related branch of
     * onActivityResult and by onBindPhoneEvent.
     */
    private Drawable brightPhoneIcon;
    private Drawable darkPhoneIcon;


    /**
     * The loading dialog is dismissed before the outcome is checked, so it closes on both success
     * and failure. A failure toasts the platform name, for example platform 6 gives "Instagram" in
     * the bind_account_x_failure text.
     */
    @SuppressLint("CheckResult")
    private void bindAccount(int platform, String token) {
        getDialogManager().showLoading();
        ModelHelper.getModel(IAuthModel.class).bindAccount(platform, token)
                .subscribe(new BiConsumer<AccountBindInfo, Throwable>() {
                    @Override
                    public void accept(AccountBindInfo r, Throwable throwable) throws Exception {
                        getDialogManager().dismissDialog();
                        if (throwable != null) {
                            toast(getString(R.string.bind_account_x_failure, getPlatformName(platform)));
                            return;
                        }
                        bindInfo = r;
                        refreshBindState(bindInfo);
                        showBindResultToast(true, platform);
                    }
                });
    }

    /**
     * Maps platform codes to display names: 4 is facebook, 7 Twitter, 5 Google, 6 Instagram and 8
     * WhatsApp. Any other code yields an empty string.
     */
    private String getPlatformName(int platform) {
        return platform == 4 ? "facebook" : platform == 7 ? "Twitter"
                : platform == 5 ? "Google" :
                platform == 6 ? "Instagram" :
                        platform == 8 ? "WhatsApp" : "";

    }

    public static void start(Context context) {
        // Uses the same 500 ms debounce as onClick, so a quick double tap opens only one screen.
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        Intent intent = new Intent(context, AccountBindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each icon needs explicit bounds because setCompoundDrawablesRelative draws a drawable using
     * its current bounds, unlike the WithIntrinsicBounds variant. A null or empty getIsPh clears
     * the number and picks the dark phone icon.
     */
    private void refreshBindState(AccountBindInfo bindInfo) {

        String phone = bindInfo.getIsPh();
        mBinding.phoneValue.setText(!TextUtils.isEmpty(phone) ? phone : "");

        brightPhoneIcon = getResources().getDrawable(R.mipmap.ic_phone_bright);
        brightPhoneIcon.setBounds(0, 0, brightPhoneIcon.getMinimumWidth(), brightPhoneIcon.getMinimumHeight());
        darkPhoneIcon = getResources().getDrawable(R.mipmap.ic_phone_dark);
        darkPhoneIcon.setBounds(0, 0, darkPhoneIcon.getMinimumWidth(), darkPhoneIcon.getMinimumHeight());
        mBinding.phoneLabel.setCompoundDrawablesRelative(
                !TextUtils.isEmpty(phone) ? brightPhoneIcon : darkPhoneIcon, null, null, null);

        Drawable brightIcon = getResources().getDrawable(R.mipmap.ic_facebook_bright);
        brightIcon.setBounds(0, 0, brightIcon.getMinimumWidth(), brightIcon.getMinimumHeight());
        Drawable darkIcon = getResources().getDrawable(R.mipmap.ic_facebook_dark);
        darkIcon.setBounds(0, 0, darkIcon.getMinimumWidth(), darkIcon.getMinimumHeight());
        boolean isFacebookBind = bindInfo.isFb();
        mBinding.facebookLabel.setCompoundDrawablesRelative(isFacebookBind ? brightIcon : darkIcon, null, null, null);

        Drawable brightIconn = getResources().getDrawable(R.mipmap.ic_google_bright);
        brightIconn.setBounds(0, 0, brightIconn.getMinimumWidth(), brightIconn.getMinimumHeight());
        Drawable darkIconn = getResources().getDrawable(R.mipmap.ic_google_dark);
        darkIconn.setBounds(0, 0, darkIconn.getMinimumWidth(), darkIconn.getMinimumHeight());
        boolean isGg = bindInfo.isGg();
        mBinding.googleLabel.setCompoundDrawablesRelative(isGg ? brightIconn : darkIconn, null, null, null);

        Drawable ins = getResources().getDrawable(R.mipmap.ic_instagram_bright);
        ins.setBounds(0, 0, ins.getMinimumWidth(), ins.getMinimumHeight());
        Drawable dins = getResources().getDrawable(R.mipmap.ic_instagram_dark);
        dins.setBounds(0, 0, dins.getMinimumWidth(), dins.getMinimumHeight());
        boolean isIns = bindInfo.isIns();
        mBinding.instagramLabel.setCompoundDrawablesRelative(isIns ? ins : dins, null, null, null);

    }

    /**
     * Picks the success toast by platform code and direction. A code other than 4, 5, 6, 7 or 8
     * shows no toast.
     */
    private void showBindResultToast(boolean isBind, int platform) {
        if (platform == 4) {
            if (isBind) {
                toast(getString(R.string.bind_facebook_success));
            } else {
                toast(getString(R.string.unbind_facebook_success));
            }
        } else if (platform == 7) {
            if (isBind) {
                toast(getString(R.string.bind_twitter_success));
            } else {
                toast(getString(R.string.unbind_twitter_success));
            }
        } else if (platform == 5) {
            if (isBind) {
                toast(getString(R.string.bind_googleplus_success));
            } else {
                toast(getString(R.string.unbind_googleplus_success));
            }
        } else if (platform == 6) {
            if (isBind) {
                toast(getString(R.string.bind_instragram_success));
            } else {
                toast(getString(R.string.unbind_instragram_success));
            }
        } else if (platform == 8) {
            if (isBind) {
                toast(getString(R.string.bind_whatsapp_success));
            } else {
                toast(getString(R.string.unbind_whatsapp_success));
            }
        }
    }
}
