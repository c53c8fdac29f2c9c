/*
 * Settings screen that routes each tapped row to another screen, a dialog or a web page, and keeps
 * the row labels in step with the logged-in user. onClick dispatches on the view id through one
 * switch, and most cases are guarded by the cached login user from IUserModel. initView reads that
 * cached user to hide rows and label the password rows; it runs once in onCreate and again each
 * time onResume's user refresh succeeds. loadBindPhone fills the bound-phone row on every resume,
 * and each network call is bound to the activity lifecycle.
 */
package com.dratavan.selnerex.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivitySettingBinding;
import com.dratavan.selnerex.ui.im.avtivity.BlackListManageActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;
import com.dratavan.selnerex.ui.user.AboutActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.utils2.CacheCleaner;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import version.update.check.api.UpdateChecker;

import java.util.concurrent.CancellationException;

/**
 * 描述: 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate by setContentView; every view access in this class goes through it, so
     * nothing may touch views before onCreate.
     */
    private ActivitySettingBinding binding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_phone:
                // The progress dialog is dismissed on both the error and success paths.
                // bindUntilEvent(DESTROY) ends the check with a CancellationException if the screen is
                // destroyed first, which the error path ignores.
                getDialogManager().showProgressDialog();
                ModelHelper.getModel(IAuthModel.class).isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnError(throwable -> {
                            if (throwable instanceof CancellationException) {
                                return;
                            }
                            getDialogManager().dismissDialog();
                            // Any failure other than cancellation is taken as no phone being
                            // bound, so the user goes to RegisterActivity with the flag true. The
                            // pay-password row makes the same call when no phone is bound.
                            RegisterActivity.start(SettingActivity.this, true);
                        })
                        .subscribe((isSuccess) -> {
                            // The emitted value is not inspected: any success opens
                            // ShowBindPhoneActivity. The empty error consumer below keeps the
                            // error already handled in doOnError from reaching RxJava's global
                            // error handler.
                            getDialogManager().dismissDialog();
                            ShowBindPhoneActivity.start(SettingActivity.this);
                        }, throwable -> {
                        });
                break;
            case R.id.rly_login_pwd:
                // Changing the login password needs a cached user with a bound phone; otherwise a
                // toast explains why. Mode 1 is passed to ModifyPwdActivity.
                if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) {
                    toast(getString(R.string.no_login_user_info));
                } else if (!ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone()) {
                    toast(getString(R.string.func_need_bind_phone_tip));
                } else {
                    ModifyPwdActivity.start(SettingActivity.this, 1);
                }
                break;
            case R.id.rly_pay_pwd:
                // Unlike the login-password row, a missing phone binding here sends the user
                // straight to binding instead of showing a toast; the pay password uses mode 2.
                if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) {
                    toast(getString(R.string.no_login_user_info));
                } else if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone()) {
                    ModifyPwdActivity.start(SettingActivity.this, 2);
                } else {
                    //跳转手机号绑定界面
                    RegisterActivity.start(context, true);
                }
                break;
            case R.id.rly_clear_cache:
                getDialogManager().showOkCancelDialog(getString(R.string.notice2), new SpannableString(getString(R.string.clear_cache_prompt)), getString(R.string.ok), getString(R.string.no), new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onOk() {
                        // Cache clearing runs synchronously between showing and dismissing the
                        // progress dialog, so the success toast appears only after clearCache
                        // returns.
                        getDialogManager().showProgressDialog(context, getString(R.string.clear_cache));
                        CacheCleaner.getInstance().clearCache(getApplicationContext());
                        getDialogManager().dismissDialog();
                        ToastUtils.show(getResources().getString(R.string.cache_clean_success));
                    }

                    @Override
                    public void dismiss() {
                        // Dismissal is forwarded to DialogEventPublisher with this listener as the
                        // source.
                        DialogEventPublisher.postDismissEvent(this);
                    }
                });
                break;
            case R.id.rly_check:
                UpdateChecker.check(this, null);
                break;
            case R.id.rly_update:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            case R.id.rly_black_manager:
                BlackListManageActivity.start(this);
                break;
            case R.id.rly_lab:
                startActivity(new Intent(getApplicationContext(), LabActivity.class));
                break;
            case R.id.btn_login_out:
                // The screen closes only when logout succeeds; any error leaves it open with a
                // failure toast.
                ModelHelper.getModel(IAuthModel.class).logout()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((o, throwable) -> {
                            if (throwable != null) {
                                ToastUtils.show(getString(R.string.logout_failed));
                            } else {
                                finish();
                            }
                        });
                break;
            case R.id.rly_alipay_binder:
                break;
            case R.id.rly_binder:
                AccountBindActivity.start(SettingActivity.this);
                break;
            case R.id.tv_test_dev:
                Router.goFormatted("/Jump/Pager/other/test");
                break;
            case R.id.rly_language:
                LanguageSelectActivity.start(SettingActivity.this);
                break;
            case R.id.rly_help:
                IntentNavigator.openHelp(this);
                break;
            case R.id.tv_go_web:
                // The address is opened only when it is non-blank after trimming, so for example "
                // " is ignored. The untrimmed text is what gets passed to the web view.
                if (!(TextUtils.isEmpty(binding.inputText.getText()) || TextUtils.isEmpty(binding.inputText.getText().toString().trim()))) {
                    CommonWebViewActivity.launch(SettingActivity.this, binding.inputText.getText().toString());
                }
                break;
            case R.id.tv_black_manager:
                BlackListManageActivity.start(this);
                break;
            case R.id.rly_contact_us:
                IntentNavigator.openContact(this);
                break;
            case R.id.rly_content:
                CommonWebViewActivity.launch(this, UriProvider.getFeedBackUrl());
                break;
            case R.id.tv_community_norms:
                CommonWebViewActivity.launch(this, UriProvider.getCommnunityNorms());
                break;
            case R.id.tv_lab:
                LabActivity.start(this);
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setClickListener(this);

        initTitleBar(getString(R.string.setting));
        initView();

        showAppVersion();

    }

    /**
     * 显示当前版本
     */
    private void showAppVersion() {
        // The footer shows the local version name, read through BasicConfig, prefixed with V.
        binding.footerText.setText("V" + BasicConfig.getLocalVersionName(getApplicationContext()));
    }

    private void initView() {
        // Reads only the cached user, so the labels reflect whatever the last refresh stored. With
        // no cached user, every view keeps its layout defaults.
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();

        if (cacheLoginUserInfo == null) {
            return;
        }

        // Bind types other than 1 and 2 hide itemLayout1. Nothing here shows it again, so once
        // hidden it stays hidden for the life of the screen.
        if (cacheLoginUserInfo.getBindType() != 2 && cacheLoginUserInfo.getBindType() != 1) {
            binding.itemLayout1.setVisibility(View.GONE);
        }

        // valueText5 follows isBindPasswd and valueText6 follows isBindPaymentPwd. Each reads
        // "set" when nothing is stored yet and "modify" otherwise.
        if (!cacheLoginUserInfo.isBindPasswd()) {
            binding.valueText5.setText(getString(R.string.set));
        } else {
            binding.valueText5.setText(getString(R.string.text_modify));
        }

        if (!cacheLoginUserInfo.isBindPaymentPwd()) {
            binding.valueText6.setText(getString(R.string.set));
        } else {
            binding.valueText6.setText(getString(R.string.text_modify));
        }

        // These three sections are hidden whenever a cached user exists, regardless of its fields.
        binding.sectionLayout2.setVisibility(View.GONE);
        binding.sectionLayout1.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);

    }

    @Override
    @SuppressLint("CheckResult")
    protected void onResume() {
        super.onResume();
        //更新用户信息
        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                .compose(bindToLifecycle())
                .subscribe((userInfo) -> {
                    // A successful refresh reruns initView so the rows match the fresh user;
                    // errors are ignored and the previous labels stay. Because bindToLifecycle is
                    // called during onResume, it ends the request at the matching pause.
                    initView();
                }, err -> {

                });

        // The bound phone is reloaded on every resume, so returning from the binding screens shows
        // the new number.
        loadBindPhone();
    }

    @SuppressLint("CheckResult")
    private void loadBindPhone() {
        ModelHelper.getModel(IAuthModel.class).getAccountBindinfo()
                .compose(bindToLifecycle())
                .subscribe((info, error) -> {
                    // Errors leave the row untouched, and so does an empty phone value; only a
                    // non-empty getIsPh replaces valueText7's text.
                    if (error != null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(info.getIsPh())) {
                        binding.valueText7.setText(info.getIsPh());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
