/*
 * Shows the phone bound to the current account and offers a way to change it. onCreate shows the
 * cached user's phone at once, then asks the server for bind info and replaces it with the
 * returned phone when that phone is non-empty. Changing the phone opens phone verification and
 * closes this screen. A bind or login event from EventBus also closes it.
 */
package com.dratavan.selnerex.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.event.BindPhoneEvent;
import com.dratavan.selnerex.ui.setting.VerifyPhoneActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so it can be opened by route as well as through
 * start().
 */
@Route(path = "/Jump/Pager/user/bind_phone")
public class ShowBindPhoneActivity extends BaseActivity {

    private TextView phoneText;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShowBindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bind_phone);
        initTitleBar(getString(R.string.bind_phone));
        phoneText = findViewById(R.id.tv_phone);
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            phoneText.setText(userInfo.getPhone());
        }
        // Passes false to VerifyPhoneActivity.startForResetPwd as is, then finishes this activity
        // right away so it does not stay in the back stack.
        findViewById(R.id.tv_change_phone).setOnClickListener(v -> {
            VerifyPhoneActivity.startForResetPwd(this, false);
            finish();
        });
        loadBindPhone();
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    private void loadBindPhone() {
        ModelHelper.getModel(IAuthModel.class)
                .getAccountBindinfo()
                .compose(bindToLifecycle())
                .subscribe((accountIsBindInfo, throwable) -> {
                    if (throwable == null) {
                        if (accountIsBindInfo != null && !TextUtils.isEmpty(accountIsBindInfo.getIsPh())) {
                            phoneText.setText(accountIsBindInfo.getIsPh());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes on any BindPhoneEvent. SetPassWordActivity creates one with the phone after a first bind
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        finish();
    }

    /**
     * Any login event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

}
