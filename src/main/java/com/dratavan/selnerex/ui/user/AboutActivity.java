/*
 * Shows the about screen with the app's local version name and a view that, when tapped, starts an
 * update check through UpdateChecker.checkUpdate with this activity and a null second argument.
 */
package com.dratavan.selnerex.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import app.update.check.ui.UpdateChecker;

/**
 * <p> 关于页面 </p>
 *
 */
public class AboutActivity extends BaseActivity {

    private TextView versionText;
    private TextView checkUpView;

    private void showVersionName() {
        versionText.setText(getString(R.string.setting_version,
                BasicConfig.getLocalVersionName(getApplicationContext())));
    }

    private void initView() {
        versionText = findViewById(R.id.versions);
        checkUpView = findViewById(R.id.tv_check_up);
        checkUpView.setOnClickListener(view -> UpdateChecker.checkUpdate(AboutActivity.this, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        initTitleBar(getString(R.string.text_setting_about));

        // initView must run before showVersionName, which writes into the versionText it looks up.
        // Both need setContentView to have run first.
        initView();

        showVersionName();

    }

}
