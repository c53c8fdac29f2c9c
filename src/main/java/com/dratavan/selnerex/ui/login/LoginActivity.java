/*
 * Runs the entry screen: a looping raw video plays behind the layout, and the screen offers
 * Facebook, Google and code-based sign-in, phone login, registration, the user protocol and a
 * settings screen. Third-party results arrive through facebookCallback or onActivityResult. Each
 * result is passed to the auth model, whose Single shows a progress dialog and, on error,
 * dismisses it and hands the failure to handleLoginError. A successful login is finished only by a
 * LoginFinishEvent on EventBus, which closes the dialog and the screen. That is why init registers
 * with EventBus before any login can start, and why onDestroy unregisters.
 */
package com.dratavan.selnerex.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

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
import com.dratavan.selnerex.databinding.ActivityLoginBinding;
import com.dratavan.selnerex.ui.setting.LabActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LoginOrReconnEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 登陆主界面 </p>
 *
 */
@BindLayout(R.layout.activity_login)
public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding>
        implements SurfaceHolder.Callback {

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Owned by this activity: created in setupVideoPlayer, then stopped, reset, released and
     * nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    /**
     * Registers this activity as the surface callback so surfaceCreated can attach the display
     * later. It then loads the raw video, loops it and prepares it synchronously; the prepared
     * listener starts playback. An IOException is only printed, which leaves the player unprepared
     * and the screen without video.
     */
    private void setupVideoPlayer() {
        surfaceHolder = mBinding.svVideo.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        });
        // The start offset and length pick the video's bytes out of the shared package file.
        // MediaPlayer allows the descriptor to be closed once setDataSource returns, which
        // try-with-resources does here.
        try (AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.login_video)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;

    /**
     * Request code 9901 is matched only in onActivityResult, which exchanges the returned data
     * through googleSignInClient.
     */
    public void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9901);
    }

    /**
     * Registered through callbackManager in init, and fed by callbackManager.onActivityResult. It
     * is nulled in onDestroy after it has been unregistered.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            showProgressDialog(true, dialog -> {

            });
            // Logs out of the Facebook SDK session after the LoginResult has been taken; the
            // result itself is still passed to faceBookLoginResult below.
            LoginManager.getInstance().logOut();
            //Facebook授权登陆成功 掉服务器登陆接口
            ModelHelper.getModel(IAuthModel.class).faceBookLoginResult(loginResult)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Success only dismisses the dialog here; closing the screen is left
                            // to onLoginFinishEvent.
                            getDialogManager().dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            handleLoginError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each of the three login flows adds its subscription to the same
                            // mCompositeDisposable.
                            mCompositeDisposable.add(d);
                        }
                    });
        }

        @Override
        public void onCancel() {
            getDialogManager().dismissDialog();
            ToastUtils.show("FaceBookLogin Cancel");
        }

        @Override
        public void onError(FacebookException error) {
            getDialogManager().dismissDialog();
            // A null or empty SDK message falls back to a generic toast.
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.show("FaceBookLogin Error:" + error.getMessage());
            } else {
                ToastUtils.show("FaceBookLogin Error");
            }
        }
    };

    /**
     * The order matters. The click listener and video come first. EventBus registration is
     * guarded, because registering the same subscriber twice throws. The Facebook callback must be
     * registered before any Facebook login is started. The Google client asks for the email along
     * with the default sign-in. The debug button is shown only in debuggable builds.
     */
    @Override
    protected void init() {
        mBinding.setClickListener(this);
        setupVideoPlayer();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        StatisticManager.Instance().umengEvent("FirstPage_ReviewCount", "A0102-初始页面访问人数（未登录过）");
        if (BasicConfig.INSTANCE.isDebuggable()) {
            mBinding.btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to callbackManager, which is how facebookCallback receives
        // its outcome. The branches below then check their own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked here, so a cancelled Google sign-in still shows the dialog
        // and passes its data to googleLogin. Only that call's error path dismisses the dialog.
        if (requestCode == 9901) {
            // google 登录授权回调
            showProgressDialog(true, dialog -> {

            });
            ModelHelper.getModel(IAuthModel.class).googleLogin(googleSignInClient, data)
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            handleLoginError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }
                    });
        } else if (resultCode == RESULT_OK && requestCode == 9902) {
            // ins 登录授权回调
            String code = data.getStringExtra("code");
            // A missing or empty code shows a toast and never reaches loginIns or the progress
            // dialog.
            if (!TextUtils.isEmpty(code)) {
                showProgressDialog(true, dialog -> {

                });
                ModelHelper.getModel(IAuthModel.class).loginIns(code, true)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                                handleLoginError(e);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }
                        });
            } else {
                ToastUtils.show("code is null");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts its flow first and then records statistics. Facebook and Google are
        // both logged under EVENT_LOGIN_WX_CLICK and told apart only by the label text.
        switch (v.getId()) {
            case R.id.iv_facebook:
                //Facebook第三方登陆
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Collections.singletonList("public_profile"));
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK, "点击Facebook登录", null);
                StatisticManager.Instance().umengEvent("FirstPgae_Login_Facebook", "A0106-点击facebook登陆");
                break;
            case R.id.iv_google:
                // google 登录
                startGoogleSignIn();
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK, "点击Google登录", null);
                StatisticManager.Instance().umengEvent("FirstPage_Login_Google", "A0107-点击google登陆");
                break;
            case R.id.tv_signUp:
                //注册
                IntentNavigator.openRegister(this);
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN_PHONE_REGISTER_CLICK,
                        "手机立即注册按钮", null);
                StatisticManager.Instance().umengEvent("FirstPage_Sign-upClick", "A0105-点击Sign-up按钮");
                break;
            case R.id.tv_login:
                //登录
                PhoneLoginActivity.start(LoginActivity.this);
                StatisticManager.Instance().umengEvent("FirstPage_LoginClick", "A0103-点击login按钮");
                break;
            case R.id.tv_protocol:
                //协议
                CommonWebViewActivity.launch(this, UriProvider.getUserProtocolUrl());
                break;
            // Unlike the other cases, this one records no statistics.
            case R.id.btn_setting:
                startActivity(new Intent(this, LabActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Teardown runs in this order. EventBus is unregistered first, so no later event reaches a
     * destroyed activity. The player is then stopped if playing, reset and released, the surface
     * callback is removed, and the Facebook callback is unregistered. Finally the fields are
     * nulled before the base class cleans up.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
        }

        LoginManager.getInstance().unregisterCallback(callbackManager);
        callbackManager = null;
        facebookCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this screen stays
        // on top when the app is reopened. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The shared success exit for every login path here; it runs on the main thread because it
     * touches the dialog and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Used only by handleLoginError, to format the ban end date in the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * A ban shows a dialog whose end date is coloured; any other error becomes a toast of its
     * message. The tip is formatted with the ban message and its length is recorded before the
     * date is appended. For example, if the tip is 30 chars and the date adds 10, the span covers
     * offsets 30 to 40. getDate is read as milliseconds since the epoch, because that is what the
     * Date constructor takes.
     */
    private void handleLoginError(Throwable throwable) {
        if (throwable instanceof BanAccountException) {
            String message = getString(R.string.account_banned_tip, ((BanAccountException) throwable).getMessage());
            int length = message.length();
            message += dateFormat.format(new Date(((BanAccountException) throwable).getDate()));
            SpannableString spannableString = new SpannableString(message);
            //设置封禁日期的前景色
            spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color
                    .appColor)), length, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showOkCancelDialog(getString(R.string.account_you_are_named), spannableString,
                    getString(R.string.determine), getString(R.string.cancel), null);
        } else {
            toast(throwable.getMessage());
        }
    }

    @Override
    public void loginOrReconn(LoginOrReconnEvent event) {
    }

    /**
     * Subscribed on the main thread but takes no action; completion is handled by
     * onLoginFinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Frames render only once the display is attached here. Playback may already have been
        // started by the prepared listener before the surface exists.
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * A context that is not an Activity, such as an application or service, must add NEW_TASK;
     * Android refuses to start an activity from it otherwise.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Every call in this class passes show as true and an empty dismiss listener; context comes
     * from the base class.
     */
    private void showProgressDialog(boolean show, DialogInterface.OnDismissListener dismissListener) {
        getDialogManager().showProgressDialog(context, show, dismissListener);
    }

}
