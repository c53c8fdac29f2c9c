/*
 * A base activity that injects routing arguments through Router in onCreate. It forwards pause and
 * resume to both Umeng analytics and Adjust, always after the superclass call.
 */
package com.dratavan.xchat_android_library.base;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.dratavan.xchat_android_library.router.Router;

public class UIActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Adjust.onResume();
    }
}
