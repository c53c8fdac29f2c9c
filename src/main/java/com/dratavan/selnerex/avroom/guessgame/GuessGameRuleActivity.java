/*
 * Shows the guess game rules in a WebViewFragment placed inside this activity's layout, loading
 * the rule page URL from UriProvider. Tapping the root view or the close control finishes the
 * activity.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;

/**
 * 玩法规则
 */
public class GuessGameRuleActivity extends BaseActivity {
    WebViewFragment webFragment;

    public static void start(Context context){
        Intent intent = new Intent(context, GuessGameRuleActivity.class);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_game_rule);
        webFragment = new WebViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_container,webFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.root).setOnClickListener(v -> finish());
        findViewById(R.id.ll_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the rule page reloads each time the activity returns to the
        // foreground.
        webFragment.loadUrl(UriProvider.getGuessGameRuleUrl());
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }
}
