/*
 * Shows the treasure box rules page in an embedded WebViewFragment. The screen closes either from
 * the close button or when a room event with code 2 arrives.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityBoxHelpBinding;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * 说明：宝箱帮助页面
 */
@BindLayout(R.layout.activity_box_help)
public class BoxHelpActivity extends BaseBindingActivity<ActivityBoxHelpBinding> {

    public static void launch(Context context){
        context.startActivity(new Intent(context, BoxHelpActivity.class));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        mBinding.setClickListener(this);

        // Any room event with code 2 finishes this screen. bindToLifecycle ends the subscription
        // together with the activity.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((RoomEvent event) -> event.getEvent() == 2)
                .subscribe((RoomEvent event) -> finish());

        WebViewFragment webViewFragment = new WebViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.webview, webViewFragment);
        transaction.commit();
        // The page address is the H5 base URL plus the rule path, and it is passed through
        // UriProvider.addLangParam before loading.
        webViewFragment.loadUrl(UriProvider.addLangParam(UriProvider.H5_BASE_URL + "modules/rule/egg.html?lang"));
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled. Clicks from other bound views fall through to default
        // and do nothing.
        switch (view.getId()) {
            case R.id.ib_close :
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }
}
