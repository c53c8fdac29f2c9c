/*
 * Hosts a WebViewFragment in ll_container to show the badge introduction page, and closes when the
 * root view is tapped.
 */
package com.dratavan.selnerex.badge.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;

/**
 * Badge功能介绍
 */
public class BadgeIntroActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BadgeIntroActivity.class);
        context.startActivity(intent);
    }

    WebViewFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_intro);

        webFragment = new WebViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_container, webFragment);
        // This commit does not throw if state was already saved, though the transaction may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();

        findViewById(R.id.root).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webFragment = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the intro URL is reloaded each time the page comes back to the
        // foreground; the fragment already exists from onCreate.
        webFragment.loadUrl(UriProvider.getBadgeIntroUrl());
    }

}
