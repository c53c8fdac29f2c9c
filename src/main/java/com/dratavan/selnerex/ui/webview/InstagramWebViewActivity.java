/*
 * Shows a login page in a WebView, watches each navigation for a redirect to a fixed address that
 * carries a code query value, and returns that code to the launching activity as an OK result
 * before closing. start launches it for a result. onCreate reads the url extra and finds the
 * views, then setupWebView configures the page and loads it. The WebView client stores each
 * navigated URL in currentUrl, and the back button reads it to decide whether to close or step
 * back.
 */
package com.dratavan.selnerex.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.utils.log.MLog;

public class InstagramWebViewActivity extends BaseActivity {
    private WebView webView;
    private TitleBar titleBar;
    private String url;
    @Override
    public void onBackPressed() {
        // Back normally steps back through page history. Once the last navigated URL contains the
        // address returned by UriProvider.getNoblesPaySuccess(), the activity closes instead, and
        // it also closes when there is no history left.
        if (webView.canGoBack()) {
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(UriProvider.getNoblesPaySuccess())) {
                finish();
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        initTitleBar("Instagram Login");
        url = getIntent().getStringExtra("url");
        // initView must run before setupWebView, because setupWebView dereferences webView and
        // uses titleBar.
        initView();
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Mixed content mode exists only from Lollipop on; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fixing text zoom at 100 keeps page text at the page's own size whatever the system font
        // scale is.
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                MLog.debug("onPageFinished--------" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Each certificate error opens a dialog: Yes continues the load through
                // handler.proceed, and Cancel stops it through handler.cancel.
                getDialogManager().showOkCancelDialog(null, getString(R.string.webview_ssl_failed),
                        getString(R.string.yes), getString(R.string.cancel), false, new DialogManager.ConfirmDialogListener() {
                            @Override
                            public void onCancel() {
                                handler.cancel();
                            }

                            @Override
                            public void onOk() {
                                handler.proceed();
                            }

                            @Override
                            public void dismiss() {
                                DialogEventPublisher.postDismissEvent(this);
                            }
                        });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.info((Object) ("shouldOverrideUrlLoading--------" + url));
                com.coorchice.library.utils.LogUtils.e("shouldOverrideUrlLoading" + url);
                // Every intercepted navigation overwrites currentUrl, which onBackPressed reads
                // later.
                currentUrl = url;
                if (url.startsWith("https://www.baidu.com/?code=")) {
                    //这里回调了code
                    String code = url.replace("https://www.baidu.com/?code=", "").replace("#_","");
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Because the method always returns true, the WebView never navigates on its own:
                // http and https addresses are reloaded explicitly, and any other scheme is
                // dropped.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        if (titleBar != null) {
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left_black);
            // The toolbar arrow only steps back or closes; it skips the currentUrl check that
            // onBackPressed applies.
            titleBar.setLeftClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            });
        }
        String userAgent = webSettings.getUserAgentString();
        // The marker is appended straight onto the default user agent, with no separating space.
        webSettings.setUserAgentString(userAgent + "alloAppAndroid");
        loadUrl(url);
    }
    /**
     * Stays null until the first intercepted navigation, which is why onBackPressed checks it with
     * isEmpty.
     */
    private String currentUrl;

    private void initView() {
        webView = findViewById(R.id.webview);
        // Looked up through an id from a different R class, so setupWebView checks titleBar for
        // null before styling it.
        titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        findViewById(R.id.img_share).setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }


    /**
     * The result reaches the caller's onActivityResult under request code 9902, with the extracted
     * value in the "code" extra.
     */
    public static void start(Activity activity, String url, boolean isLogin) {
        Intent intent = new Intent(activity, InstagramWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLogin", isLogin);
        activity.startActivityForResult(intent, 9902);
    }
}
