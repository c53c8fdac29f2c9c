/*
 * Overlay screen that shows the wheel game rules in a WebViewFragment. Its container slides up on
 * each resume and slides down before the screen finishes, whether it is closed by Back or by a tap
 * on the root view. Window transitions are switched off both on start and on finish, and a logout
 * event finishes the screen at once, without the slide.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurntableRulesActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TurntableRulesActivity.class);
        context.startActivity(intent);
        // Only an Activity can override its transition, so other contexts open the screen with the
        // default window animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back waits for the slide-down; finish() runs in that animation's end callback.
        playExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turntable_rules);
        webViewFragment = new WebViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.ll_container, webViewFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.root).setOnClickListener(v -> playExitAnimation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The URL is reloaded and the slide-up replayed on every resume, not just the first.
        // webViewFragment must already exist from onCreate.
        webViewFragment.loadUrl(UriProvider.getTurntableRuleUrl());
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.up_in);
        findViewById(R.id.ll_container).startAnimation(animIn);
    }

    private void playExitAnimation() {
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.down_out);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.ll_container).startAnimation(animOut);
    }

    WebViewFragment webViewFragment;
}
