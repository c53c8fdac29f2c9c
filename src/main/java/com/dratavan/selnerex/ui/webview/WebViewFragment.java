/*
 * Hosts a WebView in a fragment that exposes app modules to page scripts and decides where each
 * navigation goes. onFindViews takes the WebView from the binding. initiate then sets the
 * WebView's settings, its JavaScript bridge and a client that handles network errors, certificate
 * errors, phone links and outside links. loadUrl adds a language parameter and retries once if the
 * view is not yet present. onResume reloads pendingUrl. handleBack lets the host route back
 * presses into page history. A host-supplied UrlInterceptor can take over the cases where the
 * fragment would otherwise finish its activity.
 */
package com.dratavan.selnerex.ui.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.umeng.analytics.MobclickAgent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.FragmentCommonWebViewBinding;
import com.dratavan.selnerex.ui.widget.dialog.CommonDialog;
import com.dratavan.selnerex.ui.widget.dialog.OkCancelDialog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.jsbridge.JsModuleManager;
import com.dratavan.xchat_android_core.jsbridge.module.DataModule;
import com.dratavan.xchat_android_core.jsbridge.module.UIModule;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.HashMap;

@BindLayout(R.layout.fragment_common_web_view)
public class WebViewFragment extends BaseBindingFragment<FragmentCommonWebViewBinding> {

    /**
     * Set only in onFindViews and nulled in onDestroy, so loadUrl and handleBack check it for
     * null.
     */
    private WebView webView;

    CommonDialog netErrorDialog;

    /**
     * 待加载的url
     */
    protected String pendingUrl;

    /**
     * 当前url
     */
    protected String currentUrl;

    private OkCancelDialog confirmDialog;

    /**
     * The SSL dialog is built once, and its listener reads this field, so each answer goes to the
     * handler of the most recent certificate error.
     */
    private SslErrorHandler sslHandler;

    /**
     * When set, the interceptor is consulted before the activity is finished; returning true keeps
     * the activity open.
     */
    UrlInterceptor interceptor = null;

    public UrlInterceptor getInterceptor() {
        return this.interceptor;
    }

    @Override
    public void initiate() {
        // initiate dereferences webView immediately, so onFindViews must already have run.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A transparent background with zero alpha lets the fragment's own background show through
        // behind the page.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);

        WebViewJsBridge jsBridge = new WebViewJsBridge(webView, getActivity());
        JsModuleManager jsModuleManager = new JsModuleManager();
        // When a page script asks to leave, the interceptor gets the URL first. If it does not
        // claim it, the activity finishes, and then a non-empty URL is opened through Router.
        UIModule uiModule = new UIModule((url) -> {
            boolean hasIntercept = false;
            if (getInterceptor() != null) {
                hasIntercept = getInterceptor().intercept(url);
            }

            if (!hasIntercept) {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    getActivity().finish();
                }

                if (!StringUtil.isEmpty(url)) {
                    Router.goFormatted(url);
                }
            }
        });

        jsModuleManager.addJsModule(uiModule);
        jsModuleManager.addJsModule(new DataModule());
        jsBridge.setJsModuleManager(jsModuleManager);
        // Page scripts reach the bridge under the name androidJsObj.
        webView.addJavascriptInterface(jsBridge, "androidJsObj");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                MLog.info("onPageFinished--------" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources are ignored; only a main-frame failure blanks the page
                // and shows the dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.loadData("<html><body></body></html>", "text/html", "UTF-8");
                // The error dialog is created lazily once and reused; without an attached
                // activity, nothing is shown.
                if (netErrorDialog == null) {
                    if (getActivity() == null) {
                        return;
                    }
                    netErrorDialog = new CommonDialog(getActivity());
                    netErrorDialog.setTipImage(R.mipmap.img_net_err);
                    netErrorDialog.hideTipImage();
                    netErrorDialog.setContent(getString(R.string.tip_net_error));
                    netErrorDialog.setBackCancelable(true);
                    netErrorDialog.setOutsideCancelable(true);
                    // On dismissal the interceptor is asked with a null URL, and the activity
                    // finishes unless it claims the event.
                    netErrorDialog.setOnDismissListener(dialog -> {
                        boolean hasIntercept = false;
                        if (getInterceptor() != null) {
                            hasIntercept = getInterceptor().intercept(null);
                        }
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            if (!hasIntercept) {
                                getActivity().finish();
                            }
                        }
                    });
                }
                if (!netErrorDialog.isShowing()) {
                    netErrorDialog.show();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A null currentUrl becomes "" before it is put in the event map and the log line.
                if(currentUrl == null) {
                    currentUrl = "";
                }

                // The analytics event records the error type, certificate, failing URL and current
                // page; webPage and webPageFrom both hold currentUrl.
                HashMap<String,String> maps = new HashMap<>();
                maps.put("primaryError",String.valueOf(error.getPrimaryError()));
                maps.put("certificate",error.getCertificate().toString());
                maps.put("webPage",currentUrl);
                maps.put("webPageError",error.getUrl());
                maps.put("webPageFrom",currentUrl);
                MobclickAgent.onEvent(BasicConfig.INSTANCE.getAppContext(),"android_receivedSslError",maps);
                BuglyLog.i("onReceivedSslError:","url=" + currentUrl + " error.getUrl()=" + error.getUrl());

                // After logging, the dialog is skipped when the fragment has no live activity or
                // context.
                if (getActivity() == null || getActivity().isDestroyed() || getContext() == null) {
                    return;
                }

                sslHandler = handler;
                if (confirmDialog == null) {
                    confirmDialog = new OkCancelDialog(getContext(), "", getString(R.string.webview_ssl_failed),
                            getString(R.string.yes), getString(R.string.cancel), false,
                            new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {
                                    sslHandler.cancel();
                                }

                                @Override
                                public void onOk() {
                                    sslHandler.proceed();
                                }
                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.info((Object) ("shouldOverrideUrlLoading--------" + url));
                currentUrl = url;
                if (url.contains("tel:")) {
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    MLog.info("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(mobile);
                    intent.setData(data);
                    // Without CALL_PHONE the fragment only requests it with request code 1 and
                    // returns; the dial is not retried here.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Addresses that UriProvider.isOwnPage accepts load in place; any other http
                    // address goes to an outside viewer, and nothing happens if no app can handle
                    // it.
                    if (UriProvider.isOwnPage(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignored) {
                            // no browser on the device: the link stays unopened
                        }
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself, so
                // schemes other than tel and http(s) are consumed with no action.
                return true;
            }
        });
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " alloAppAndroid");

    }

    public void loadUrl(final String url) {
        // If the view is not there yet, the URL gets one retry after 200 ms and is dropped if the
        // view is still null then.
        String finalUrl = UriProvider.addLangParam(url);
        if (webView != null) {
            webView.loadUrl(finalUrl);
        } else {
            HandlerUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl(finalUrl);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and nulled before the WebView is destroyed. Once webView is null,
        // a pending delayed load does nothing and handleBack returns false.
        pendingUrl = "";
        if (netErrorDialog != null && netErrorDialog.isShowing()) {
            netErrorDialog.dismiss();
        }
        netErrorDialog = null;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        getDialogManager().dismissDialog();
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        webView = mBinding.webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty pendingUrl is reloaded on every resume; in this class only onDestroy empties
        // it.
        if (!TextUtils.isEmpty(pendingUrl)) {
            loadUrl(pendingUrl);
            currentUrl = pendingUrl;
        }
    }

    /**
     * Returns true when the press was used to step back in page history, and false so the host
     * handles it otherwise.
     */
    public boolean handleBack() {
        if (webView == null || !webView.canGoBack()) {
            return false;
        }

        webView.goBack();
        return true;
    }

    public void setInterceptor(UrlInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Called with the script-supplied URL, or with null after the network-error dialog is
     * dismissed.
     */
    public interface UrlInterceptor {
        boolean intercept(String url);
    }
}
