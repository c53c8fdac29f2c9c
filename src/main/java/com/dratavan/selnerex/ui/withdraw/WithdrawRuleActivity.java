/*
 * Shows the withdrawal rules as a web page. It sets the layout and title, then loads the
 * withdrawal URI from UriProvider into the WebView.
 */
package com.dratavan.selnerex.ui.withdraw;

import android.os.Bundle;
import android.webkit.WebView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.UriProvider;

public class WithdrawRuleActivity extends BaseActivity {

    private WebView ruleWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_rule);
        initTitleBar(getString(R.string.withdrawal_rules));
        ruleWebView = findViewById(R.id.wv_view);
        // The WebView must be looked up after setContentView, or findViewById finds nothing.
        ruleWebView.loadUrl(UriProvider.getWithdrawUri());
    }
}
