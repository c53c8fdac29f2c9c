/*
 * Full-screen screen that shows the rules page in an embedded web fragment and closes on a tap
 * anywhere on its root or on the close icon.
 */
package com.dratavan.selnerex.radish.signin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;

public class RuleActivity extends BaseActivity {
    WebViewFragment webFragment;

    /**
     * Launches the screen with no extras, because the URL comes from UriProvider.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        webFragment = new WebViewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, webFragment).commit();
        findViewById(R.id.root).setOnClickListener(v -> finish());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URL is loaded in onResume rather than onCreate, so the page reloads each time the
        // screen comes back to the foreground.
        webFragment.loadUrl(UriProvider.getRulePopupUri());
    }
}
