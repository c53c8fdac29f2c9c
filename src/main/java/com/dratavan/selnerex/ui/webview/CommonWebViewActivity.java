/*
 * Hosts a web page in a WebView, opened by router path or by the static launch helpers, with the
 * URL taken from the injected field, a LOAD_URL extra or a WebUIEvent. onCreate finds the views,
 * then setupWebView installs a JS bridge with UI and data modules, a client that routes links and
 * a chrome client that feeds titles and file pickers. Pages report back through RxBus WebJsEvents,
 * which store jsBeanInfo and reshape the right side of the title bar. That stored info later
 * drives the share dialog, Facebook link sharing and image download for Instagram. EventBus events
 * reload the page, run a certification script or start a share, and onDestroy stops the progress
 * loop and fires any pending static callback.
 */
package com.dratavan.selnerex.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.application.AppInitManager;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.event.WebUIEvent;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.webview.event.ShareToThirdEvent;
import com.dratavan.selnerex.ui.widget.FamilyShareDialog;
import com.dratavan.selnerex.utils.MediaScanHelper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.certification.event.CertificationResultEvent;
import com.dratavan.xchat_android_core.jsbridge.JsModuleManager;
import com.dratavan.xchat_android_core.jsbridge.module.DataModule;
import com.dratavan.xchat_android_core.jsbridge.module.UIModule;
import com.dratavan.xchat_android_core.share.InstagramShareUtils;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> web 容器的Act </p>
 */
@Route(path = "/Jump/Pager/other/web")
public class CommonWebViewActivity extends BaseActivity implements FamilyShareDialog.OnShareClickListener {
    /**
     * Two request codes keep the single-Uri chooser path apart from the Uri-array path in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 5173;
    private static final int PICK_FILE_INTERNAL = 5174;
    private TitleBar titleBar;
    private WebView webView;
    /**
     * Each pending chooser callback is held only until onActivityResult answers it, then cleared
     * so the page can ask again.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Simulated progress, advanced by ProgressRunnable on a timer rather than by real load
     * progress; onPageFinished jumps the bar to 100.
     */
    private int progress;
    private ProgressBar progressBar;
    private Handler progressHandler = new Handler();
    /**
     * The runnable holds the activity weakly, so a queued post does not keep a finished activity
     * alive.
     */
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Static, so it outlives the launching call: launchWithCallback sets it, and the next instance
     * to be destroyed calls it with an empty string and clears it.
     */
    private static ResultCallback pendingCallback;
    /**
     * Same object as this, set in onCreate; the share dialog is built from it.
     */
    private CommonWebViewActivity activity;
    private ImageView shareImage;
    private TextView rightTitleView;
    private ShareTypeEnum shareType;
    private WebUIEvent webUiEvent;
    /**
     * Last info posted by the page through a WebJsEvent; it is null until then, and the share
     * actions return early while it is null.
     */
    private WebJsBeanInfo jsBeanInfo;
    private WebChromeClient chromeClient;
    /**
     * 当前的url
     **/
    private String currentUrl;

    /**
     * Injected by the ARouter Autowired annotation; onCreate falls back to the LOAD_URL extra, and
     * setupTitleActions may replace it from a WebUIEvent.
     */
    @Autowired
    public String url;
    private static final String LOAD_URL = "url";

    /**
     * Route parameter as a string; onCreate parses it into index.
     */
    @Autowired(name = "position")
    public String position;
    /**
     * Position handed to the JS bridge; onCreate leaves it one above the parsed or extra value, so
     * it is at least 1.
     */
    private int index;

    private String logTag = "CommonWebViewActivity";

    /**
     * Configures the WebView, the bridge and both clients. It must run after initView, because it
     * uses webView, progressBar and titleBar, and it also starts the progress animation.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // 启动进度条动画
        progressHandler.post(progressRunnable);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources; the call only
            // exists from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed 100% text zoom keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        // With LOAD_NO_CACHE, each load goes to the network instead of using cached responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page's JavaScript reaches this bridge under the name androidJsObj; the modules added
        // to the manager decide what it can call.
        final WebViewJsBridge jsBridge = new WebViewJsBridge(webView, this);
        JsModuleManager jsModuleManager = new JsModuleManager();
        // When the page asks to close, this activity finishes first and then routes to the given
        // URL, if it is non-empty.
        UIModule uiModule = new UIModule((url) -> {
            finish();
            if (!StringUtil.isEmpty(url)) {
                Router.goFormatted(url);
            }
        });
        jsModuleManager.addJsModule(uiModule);
        jsModuleManager.addJsModule(new DataModule());
        jsBridge.setJsModuleManager(jsModuleManager);
        // index already carries the +1 applied in onCreate, because setupWebView runs after it.
        jsBridge.setPosition(index);
        webView.addJavascriptInterface(jsBridge, "androidJsObj");

        // 此方法可以在webview层拦截所有请求，并做一些操作或返回自己的数据，webview就相当于浏览器一样
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Forces the bar to 100 and hides it, then takes the title from the loaded page
                // and reapplies the WebUIEvent title colour, if there is one.
                MLog.debugDefaultTag("onPageFinished--------" + url);
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                titleBar.setTitle(webView.getTitle());
                updateTitleColor();
                super.onPageFinished(view, url);

            }
            /**
             * 解析https的时候就需要重写这个方法
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Each SSL error asks the user: OK calls handler.proceed and the load continues,
                // while Cancel calls handler.cancel and the load stops.
                getDialogManager().showOkCancelDialog(null, CommonWebViewActivity.this.getString(R.string.webview_ssl_failed),
                        getString(R.string.yes),
                        getString(R.string.cancel),
                        false,
                        new DialogManager.ConfirmDialogListener() {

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

            /**
             *  跳转逻辑都在此处理
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates on its own; only the
                // explicit loadUrl call below loads a page.
                MLog.errorDefaultTag("shouldOverrideUrlLoading--------" + url);
                com.coorchice.library.utils.LogUtils.e("shouldOverrideUrlLoading" + url);
                // Recorded before branching, so even a tel: link or an external link becomes
                // currentUrl for onBackPressed.
                currentUrl = url;

                // 处理打电话跳转
                if (url.contains("tel:")) {
                    // Keeps the text after the last '/'; for "tel:5550100" there is no '/', so
                    // lastIndexOf gives -1, substring(0) keeps the whole string, and it parses as
                    // a tel: URI for ACTION_DIAL.
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    MLog.errorDefaultTag("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(mobile);
                    intent.setData(data);

                    // The dialer opens only when CALL_PHONE is already granted; otherwise the
                    // permission is requested with code 1, and this tap does not dial.
                    if (ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        //申请授权，弹出对话框
                        ActivityCompat.requestPermissions(CommonWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    //加载的url是H5的网页; a page not from the app's own host opens outside, away from the bridge
                    if (UriProvider.isOwnPage(url)) {
                        // Pages that UriProvider counts as the app's own stay in this WebView,
                        // where the JS bridge is available.
                        view.loadUrl(url);
                    } else {
                        try {
                            // Other web links go to an external app through ACTION_VIEW.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignored) {
                            // no browser on the device: the link stays unopened
                        }
                    }
                    return true;
                }
                // Any other scheme is consumed and nothing is opened.
                return true;
            }
        });
        // Kept in a field as well as set on the WebView.
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 动态的显示title
                titleBar.setTitle(title);
                // The WebUIEvent colour is reapplied after each title change, because setTitle
                // alone leaves the colour as set in setupWebView.
                updateTitleColor();
            }

            // Carries no @Override; it stores the single-Uri callback and opens a generic chooser
            // for any MIME type, and the result comes back under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still pending is answered with null first, so the earlier
                // request is closed before the new callback replaces it.
                if (CommonWebViewActivity.this.filePathCallback != null) {
                    CommonWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    CommonWebViewActivity.this.filePathCallback = null;
                }

                CommonWebViewActivity.this.filePathCallback = filePathCallback;

                // The intent comes from the page's own accept types via FileChooserParams.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, PICK_FILE_INTERNAL);
                } catch (ActivityNotFoundException e) {
                    // No picker app exists, so the callback is dropped and false tells the WebView
                    // that no chooser was shown.
                    CommonWebViewActivity.this.filePathCallback = null;
                    return false;
                }
                return true;
            }
        };
        webView.setWebChromeClient(chromeClient);


        // The back arrow steps through the web history first and closes the activity only when
        // there is no history left.
        if (titleBar != null) {
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left_black);
            titleBar.setLeftClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            });

        }
        // The marker is appended straight onto the default user agent with no separator, so pages
        // can detect that they run inside this app.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "alloAppAndroid");

    }

    /**
     * Applies only for launchWithEvent, where the "event" extra is present. It replaces url from
     * the event, which is why onCreate calls it before loadUrl. The image action and the text
     * action both go to the event's actionClick.
     */
    private void setupTitleActions() {
        webUiEvent = (WebUIEvent) getIntent().getSerializableExtra("event");
        if (webUiEvent == null) {
            return;
        }
        url = webUiEvent.getUrl();
        titleBar.setLeftImageResource(webUiEvent.getLeftImageResource());
        titleBar.setBackgroundResource(webUiEvent.getBackgroundResource());
        TitleBar.ImageAction imageAction = new TitleBar.ImageAction(webUiEvent.getActionResource()) {
            @Override
            public void performAction(View view) {
                webUiEvent.actionClick(view, CommonWebViewActivity.this);
            }
        };
        titleBar.addAction(imageAction);

        TitleBar.TextAction textAction = new TitleBar.TextAction(webUiEvent.getTextAction()) {
            @Override
            public void performAction(View view) {
                webUiEvent.actionClick(view, CommonWebViewActivity.this);
            }
        };
        titleBar.addAction(textAction);
    }

    private void setupShareButton() {
        // The share image stays hidden until updateRightTitle handles type 2; the dialog is given
        // share type 4, and the user's pick comes back through onShareTypeSelected.
        shareImage.setOnClickListener(v -> {
            FamilyShareDialog shareDialog = new FamilyShareDialog(activity);
            shareDialog.setOnShareClickListener(this);
            shareDialog.setShareType(4);
            shareDialog.show();
        });
    }

    public void loadUrl(String url) {
        // UriProvider.addLangParam adds the language parameter; onCreate and the refresh event
        // both load through here.
        String loadUrl = UriProvider.addLangParam(url);
        MLog.debugDefaultTag("ShowWebView--------" + loadUrl);
        webView.loadUrl(loadUrl);
    }

    private void updateTitleColor() {
        // Does nothing without a WebUIEvent, so the default back_font colour set in setupWebView
        // stays.
        if (webUiEvent != null) {
            titleBar.setTitleColor(webUiEvent.getTitleColor());
        }

    }


    /**
     * Must run before setupWebView. It also creates the Facebook CallbackManager and registers
     * shareCallback, which onActivityResult then feeds.
     */
    private void initView() {
        webView = findViewById(R.id.webview);
        // The title bar id comes from another module's R class.
        titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        shareImage = findViewById(R.id.img_share);
        progressBar = findViewById(R.id.progress_bar);
        rightTitleView = findViewById(R.id.tv_title_right);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
    }


    private void shareLink(String url) {
        ShareContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(""))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("")
                        .build())
                .build();
        // The share text resource is copied to the clipboard before the dialog opens, so the user
        // can paste it into the post.
        if (this.context != null) {
            ClipboardUtil.clipboardCopyUrl(this.context, this.context.getResources().getString(R.string.facebook_share_content));
        }
        // When the SDK cannot show link content, only a failure toast is shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // Recreated if missing. A dialog built here has no shareCallback registered, unlike
            // the one from initView.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            shareDialog.show(content);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

    private void shareImageUrl(final String url) {
        // An empty URL fails at once, before the progress dialog appears.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(R.string.share_failed_try_again);
            return;
        }
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }

        // The suffix check runs on the whole string, so "a.png" passes but "a.png?w=100" fails.
        // The progress dialog is already showing, so this path must dismiss it too.
        if (!(url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("png") || url.endsWith("imageslim"))) {
            ToastUtils.show(R.string.share_failed_try_again);
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
            return;
        }
        // bindToLifecycle ties the download to this activity's lifecycle; on success the string is
        // the downloaded file's local path.
        InstagramShareUtils.downLoadImage(url).compose(bindToLifecycle()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {

                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                shareImageToInstagram(url, s);
                if (jsBeanInfo != null) {
                    // Success is reported to ShareModel only after the image is handed to
                    // Instagram, and only when the page supplied share data.
                    ShareModel.get().shareH5Success(jsBeanInfo.getData(), shareType);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                ToastUtils.show(R.string.share_failed_try_again);
            }
        });

    }


    /**
     * 认证回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCertificationResultEvent(CertificationResultEvent event) {
        // Builds a JavaScript call such as "renderByStatus(2)" for status 2; the page must define
        // renderByStatus, and the returned value is ignored.
        String functionName = "renderByStatus(" + event.getStatus() + ")";
        webView.evaluateJavascript(functionName, null);
    }

    @Override
    public void copyShareUrl() {
        // Without a show URL from the page, nothing is copied.
        if (jsBeanInfo == null || jsBeanInfo.getData() == null || TextUtils.isEmpty(jsBeanInfo.getData().getShowUrl())) {
            return;
        }

        String showUrl = jsBeanInfo.getData().getShowUrl();
        // Adds the current uid as a query parameter: "a/p" becomes "a/p?shareUid=7", "a/p?"
        // becomes "a/p?shareUid=7", and "a/p?x=1" becomes "a/p?x=1&shareUid=7". buildShareUrl
        // repeats this rule.
        String shareUid = "shareUid=" + ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (showUrl.contains("?")) {
            if (showUrl.endsWith("?")) {
                showUrl = showUrl + (shareUid);
            } else {
                showUrl = showUrl + ("&" + shareUid);
            }
        } else {
            showUrl = showUrl + ("?" + shareUid);
        }

        // The success toast appears only when the clipboard copy reports success.
        if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), showUrl)) {
            toast(getString(R.string.copy_success));
        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwarded first, so Facebook share results reach shareCallback whatever the request code
        // is.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.uploadCallback) {
                return;
            }
            Uri result = null;
            // A cancelled pick or a missing intent delivers null, which still completes the page's
            // upload request.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == PICK_FILE_INTERNAL) {
            if (null == this.filePathCallback) {
                return;
            }
            // parseResult returns null on cancel, so the array callback is always answered once
            // and then cleared.
            Uri[] uriArray = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(uriArray);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Once the current URL contains UriProvider.getNoblesPaySuccess(), back closes the
            // activity instead of stepping back through the history.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.contains(UriProvider.getNoblesPaySuccess())) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. When another instance of this activity exists and the stored
        // web_url equals url, this instance is passed to trackActivity.
        AppInitManager appManager = ((XChatApplication) BasicConfig.INSTANCE.getAppContext()).getComponent();
        // web_url is rewritten later in this method, so here it still holds the URL stored by an
        // earlier launch.
        String web_url = SharedPreferenceUtils.getString("web_url", "");
        // 已有网页页面且上次加载的是同一地址时
        if (appManager != null && appManager.getActivityCount(CommonWebViewActivity.class) > 0
                && TextUtils.equals(web_url, url)) {
            appManager.trackActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        initTitleBar("");

        Intent intent = getIntent();
        // launch and launchWithCallback pass the URL only as the LOAD_URL extra.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(LOAD_URL);
        }

        // A position that does not parse is logged and leaves index at 0, which then falls back to
        // the int extra.
        if (!TextUtils.isEmpty(position)) {
            try {
                index = Integer.parseInt(position);
            } catch (Exception e) {
                MLog.logErrorWithMessage(logTag, e, "parseInteger error");
            }
        }

        // A parsed "0" also falls back to the "position" int extra.
        if (index == 0) {
            index = intent.getIntExtra("position", 0);
        }

        MLog.info(this, "url -> " + url);
        // Example: position "3" gives 4, and no position at all gives 1.
        index++;

        activity = this;

        // Order matters: views must exist before setup, and setupTitleActions may replace url
        // before loadUrl uses it.
        initView();
        setupWebView();
        setupTitleActions();
        setupShareButton();
        loadUrl(url);

        if (!TextUtils.isEmpty(url)) {
            // Stored so that the next onCreate can compare against it.
            SharedPreferenceUtils.put("web_url", url);
        }
        // Lives until DESTROY and is observed on the main thread, because updateRightTitle changes
        // views; events without info are ignored.
        RxBus.getInstance().toObservable(WebJsEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<WebJsEvent>) webJsEvent -> {
                    WebJsBeanInfo info = webJsEvent.getWebJsBeanInfo();
                    if (info != null) {
                        jsBeanInfo = info;
                        updateRightTitle(info.getData());
                    }
                });
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending step and drops the handler and runnable, so no progress step runs
        // after destroy.
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progressHandler = null;
        }
        EventBus.getDefault().unregister(this);
        // The callback only ever receives an empty string here, once, and is cleared afterwards.
        if (CommonWebViewActivity.pendingCallback != null) {
            CommonWebViewActivity.pendingCallback.onResult("");
            CommonWebViewActivity.pendingCallback = null;
        }

        callbackManager = null;
        shareCallback = null;
        super.onDestroy();
    }

    /**
     * Each run adds 3 and reposts after 10 ms while progress is below 96: 0, 3, …, 93, 96 takes 32
     * steps, and it then stops at 96 to wait for onPageFinished.
     */
    private static class ProgressRunnable implements Runnable {

        private WeakReference<CommonWebViewActivity> activityRef;

        ProgressRunnable(CommonWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            CommonWebViewActivity activity = activityRef.get();
            // The activity was collected, so the loop stops without touching any views.
            if (activity == null) {
                return;
            }

            if (activity.progress < 96) {
                activity.progress += 3;
                activity.progressBar.setProgress(activity.progress);
                activity.progressHandler.postDelayed(activity.progressRunnable, 10);
            }
        }
    }

    @Override
    protected void onPause() {
        // The red packet dialog is held back while paused; onResume clears the flag and shows it.
        ShareModel.get().setDontShowRedPacketDialog(true);
        super.onPause();
    }

    /**
     * Called through the CallbackManager from onActivityResult. Success is reported to ShareModel
     * only when the page supplied share data, and on error the SDK message is preferred over the
     * generic text.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (jsBeanInfo != null) {
                ShareModel.get().shareH5Success(jsBeanInfo.getData(), shareType);
            }
            ToastUtils.show(getString(R.string.share_success));
        }

        @Override
        public void onCancel() {
            ToastUtils.show(getString(R.string.share_cancel));
        }

        @Override
        public void onError(FacebookException error) {
            String message = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(error.getMessage());
            } else {
                ToastUtils.show(R.string.share_failed_try_again);
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRefreshWebView(WebViewRefreshEvent refreshEvent) {
        // Reloads the starting url rather than currentUrl, through loadUrl, so the language
        // parameter is added again.
        if (!StringUtil.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareModel.get().setDontShowRedPacketDialog(false);
        ShareModel.get().showRedPacketDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareToThirdEvent(ShareToThirdEvent shareToThirdEvent) {
        // Type 1 shares a link, type 2 shares an image, and any other type only shows a failure
        // toast.
        if (shareToThirdEvent.getType() == 1) {

            shareLink(shareToThirdEvent.getUrl());

        } else if (shareToThirdEvent.getType() == 2) {

            shareImageUrl(shareToThirdEvent.getUrl());

        } else {

            ToastUtils.show(R.string.share_failed_try_again);
        }

    }

    // 启动WEB页面
    public static void launch(Context context, String url) {
        // The URL travels in the LOAD_URL extra, which onCreate reads when the injected url is
        // empty.
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra(LOAD_URL, url);
        context.startActivity(starter);
    }

    private void updateRightTitle(WebJsBeanInfo.DataBean data) {
        // A null data bean leaves the title bar unchanged.
        if (data == null) return;
        // The switch reads the type from jsBeanInfo, the field that was just set from the same
        // event.
        switch (jsBeanInfo.getType()) {
            case 1:
                // Type 1 shows text whose click loads the page's link, with the language parameter
                // added, in this same WebView.
                rightTitleView.setVisibility(View.VISIBLE);
                rightTitleView.setText(data.getTitle());
                rightTitleView.setOnClickListener(v -> {
                    String webLink = UriProvider.addLangParam(data.getLink());
                    webView.loadUrl(webLink);
                });
                break;
            case 2: //显示分享按钮
                shareImage.setVisibility(View.VISIBLE);
                break;
            case 3: //跳转
                // Type 3 shows text whose click hands the route type and value to JumpRouter.
                rightTitleView.setVisibility(View.VISIBLE);
                rightTitleView.setText(data.getTitle());
                rightTitleView.setOnClickListener(v -> {
                    JumpRouter.handleJump(this, data.getRouterType(), data.getRouterVal());
                });
                break;
            case 4:
                // Type 4 hides both the share image and the right text; types 1 to 3 only show
                // elements and never hide them.
                shareImage.setVisibility(View.GONE);
                rightTitleView.setText("");
                rightTitleView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void launchWithEvent(Context context, WebUIEvent event) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        // The event goes in as a Serializable extra, which setupTitleActions reads back under the
        // same "event" key.
        starter.putExtra("event", event);
        context.startActivity(starter);
    }

    /**
     * 页面销毁时回调 resultCallback
     *
     * @param context
     * @param url
     * @param resultCallback
     */
    public static void launchWithCallback(Context context, String url, ResultCallback resultCallback) {
        // The callback is stored statically after startActivity. A second call before any destroy
        // replaces the first callback, which is then never called.
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra(LOAD_URL, url);
        context.startActivity(starter);
        pendingCallback = resultCallback;
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    @Override
    public void onShareTypeSelected(ShareTypeEnum shareTypeEnum) {
        // Returns when either the info or its data is missing. Facebook gets the show URL with
        // shareUid added, Instagram gets the image URL, and any other type only shows a failure
        // toast.
        if (jsBeanInfo == null || jsBeanInfo != null && jsBeanInfo.getData() == null) return;
        String shareUrl = buildShareUrl(jsBeanInfo.getData());
        String imgUrl = jsBeanInfo.getData().getImgUrl();
        if (shareTypeEnum == ShareTypeEnum.FACEBOOK) {
            shareLink(shareUrl);
        } else if (shareTypeEnum == ShareTypeEnum.INSTAGRAM) {
            shareImageUrl(imgUrl);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

    @Override
    public void onShareDismissed() {

    }

    private void shareImageToInstagram(String imgUrl, String filePath) {
        // The downloaded file path is cached under "image_" plus the image URL.
        SharedPreferenceUtils.put("image_" + imgUrl, filePath);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage("com.instagram.android");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            startActivity(intent);
        } else {
            String type = URLConnection.getFileNameMap().getContentTypeFor(filePath); // 获取资源的mimetype
            if (null != type && type.length() > 0) {
            }
            new MediaScanHelper(this, new File(filePath), new MediaScanHelper.FileScanListener() {
                @Override
                public void onFileScanned(String path, Uri photoURI) {
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Callers must pass a non-null bean; this applies the same shareUid rule as copyShareUrl but
     * returns the URL instead of copying it.
     */
    private String buildShareUrl(WebJsBeanInfo.DataBean dataBean) {
        String showUrl = dataBean.getShowUrl();
        String shareUid = "shareUid=" + ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        if (showUrl.contains("?")) {
            if (showUrl.endsWith("?")) {
                showUrl = showUrl + (shareUid);
            } else {
                showUrl = showUrl + ("&" + shareUid);
            }
        } else {
            showUrl = showUrl + ("?" + shareUid);
        }
        return showUrl;
    }

}
