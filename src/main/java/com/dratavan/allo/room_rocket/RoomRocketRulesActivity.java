/*
 * Displays the rocket game rules in a web fragment inside a container that slides up on resume and
 * slides down before the screen closes. Back presses and taps on the root view both run the exit
 * animation, and finish happens only when that animation ends, with the system transition turned
 * off. The screen also closes on logout and on room event 2 from the chat room event stream, whose
 * subscription is tied to the activity lifecycle.
 */
package com.dratavan.allo.room_rocket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRocketRulesActivity extends BaseActivity {

    WebViewFragment rulesWebFragment;

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the default window transition, because the container runs
        // its own slide.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_room_rocket_rules);

        rulesWebFragment = new WebViewFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ll_container, rulesWebFragment);
        // Allowing state loss lets the commit go through even after the state has been saved, at
        // the risk of the change not being restored.
        ft.commitAllowingStateLoss();

        findViewById(R.id.root).setOnClickListener(v -> exitWithAnimation());

        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe((Consumer<RoomEvent>) roomEvent -> handleRoomEvent(roomEvent));
    }

    private void exitWithAnimation() {
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.down_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        // finish() waits for onAnimationEnd, so the slide-down plays in full first.
        findViewById(R.id.ll_container).startAnimation(outAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the rules URL and replays the slide-in on every resume, not only the first.
        rulesWebFragment.loadUrl(UriProvider.getRoomRocketRuleUrl());
        Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        findViewById(R.id.ll_container).startAnimation(inAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        finish();
    }

    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, RoomRocketRulesActivity.class));
        // Turning off the caller's transition needs an Activity; other contexts just start the
        // screen.
        if (cxt instanceof Activity) {
            Activity activity = (Activity) cxt;
            activity.overridePendingTransition(0, 0);
        }
    }

    private void handleRoomEvent(RoomEvent event) {
        // Null events and event code 0 are ignored, and only code 2 closes the screen.
        if (event == null || event.getEvent() == 0) {
            return;
        }
        if (event.getEvent() == 2) {
            finish();
        }
    }
}
