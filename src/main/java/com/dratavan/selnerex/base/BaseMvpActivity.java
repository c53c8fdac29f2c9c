/*
 * A shared base for the app's MVP activities. It swaps loading, no-data, network-error and reload
 * fragments into a `status_layout` container under one tag, and it wires title bars, toolbars and
 * status-bar styling once the layout is set. It also wraps locale configuration, permission
 * requests, toasts and the soft keyboard. From `onCreate` it subscribes to chat-room events and
 * registers an IM listener whose custom broadcasts become notice dialogs: gift, turntable and
 * rocket notices wait in a FIFO queue and show one at a time, each dismissal starting the next,
 * while noble notices replace each other directly. `onResume` subscribes to RxBus progress and
 * reconnect events that last until pause.
 */
package com.dratavan.selnerex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.allo.room_rocket.RoomRocketNoticeDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.avroom.turntable.TurntableDialog;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.common.permission.PermissionHelper;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.reciever.ConnectiveChangedReceiver;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.LoadingFragment;
import com.dratavan.selnerex.base.fragment.NetworkErrorFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.base.fragment.ReloadFragment;
import com.dratavan.selnerex.ui.login.LoginActivity;
import com.dratavan.selnerex.ui.widget.CustomToolbar;
import com.dratavan.selnerex.ui.widget.dialog.NobleNoticeDialog;
import com.dratavan.selnerex.ui.widget.notice.gift.AllServiceGiftDialog;
import com.dratavan.selnerex.utils.TextDirectionUtils;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginOrReconnEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnChatRoomReceiveMessageListener;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnIMMessageReceiveListener;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.base.AbstractMvpActivity;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.LoginDialogUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * V and P bind the view and presenter types for `AbstractMvpActivity`. The implemented interfaces
 * make this activity the receiver of status-view calls, connectivity changes, permission results
 * and notice-dialog dismissals.
 */
public abstract class BaseMvpActivity<V extends IMvpBaseView, P extends MvpPresenterBase<V>> extends AbstractMvpActivity<V, P> implements IDataStatus, ConnectiveChangedReceiver.ConnectiveChangedListener, PermissionHelper.PermissionCallbacks, DialogInterface.OnDismissListener {
    /**
     * Assigned to this activity in `onCreate`, so it is null before that point.
     */
    public Context context;
    protected TitleBar mTitleBar;

    /**
     * Created in `onCreate` before the chat-room subscription is added, then disposed and set to
     * null in `onDestroy`. Subclasses must add disposables only between those two calls.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Every status fragment is added under this one tag, so each `show*` call replaces the
     * previous one and `hideStatus` can find whichever is current.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";
    private DialogManager mDialogManager;
    /**
     * Keeps only one reconnect dialog on screen. Reconnect succeeding, choosing re-login, or the
     * dialog's dismiss callback clear it.
     */
    private boolean reconnDialogShowing = false;
    /**
     * The window's content frame, captured in `onCreate` only when `blackStatusBar()` is true.
     * `addView` inserts the status-bar view into it.
     */
    private FrameLayout frameLayout;
    /**
     * Set on the first successful entry to `addView`, so the status-bar view is inflated at most
     * once per activity.
     */
    private boolean isAdd;
    /**
     * Created lazily on first use, with outside taps set not to cancel. `onDestroy` calls this
     * too, so a manager may be built just to dismiss nothing.
     */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }


    @Override
    public void showLoading() {
        showLoading(0, 0);
    }

    @Override
    public void showLoading(int imgRes, int msgRes) {
        // Skips the fragment transaction when the activity is no longer alive, according to
        // `ActivityUtils`.
        if (!checkActivityValid()) return;
        // Layouts without an `R.id.status_layout` view only log an error and show nothing.
        View root = findViewById(R.id.status_layout);
        if (root == null) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }
        LoadingFragment fragment = LoadingFragment.newInstance(imgRes, msgRes);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // `replace` with the shared tag removes any status fragment already in the container. For
        // example, a loading fragment gives way to a no-data fragment.
        transaction.replace(root.getId(), fragment, STATUS_TAG);
        // `commit` is asynchronous, so the fragment appears after the current main-thread work
        // finishes, not by the time this method returns.
        transaction.commit();
    }

    @Override
    public void showLoading(View root) {
        showLoading(root, 0, 0);
    }

    @Override
    public void showLoading(View root, int imgRes, int msgRes) {
    }

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    @Override
    public void showNoData(int imgRes, CharSequence msg) {
        if (!checkActivityValid()) return;
        View root = findViewById(R.id.status_layout);
        if (root == null) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }
        BaseNetFragment fragment = NoDataFragment.newInstance(imgRes, msg);
        // Tapping the no-data view calls `onReloadDate` through `getLoadListener`.
        fragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(root.getId(), fragment, STATUS_TAG);
        transaction.commit();
    }

    @Override
    public void showNoData(CharSequence message) {
        showNoData(0, message);
    }

    @Override
    public void showNoData(View root, int imgRes, CharSequence message) {
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showNetworkErr() {
        if (!checkActivityValid()) return;
        View root = findViewById(R.id.status_layout);
        if (root == null) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }
        // Unlike the other status fragments, the network-error fragment takes no image or message
        // arguments.
        BaseNetFragment fragment = new NetworkErrorFragment();
        fragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(root.getId(), fragment, STATUS_TAG);
        transaction.commit();
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showReload(int errImg, int errMsg) {
        if (!checkActivityValid()) return;
        View root = findViewById(R.id.status_layout);
        if (root == null) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }
        BaseNetFragment fragment = ReloadFragment.newInstance(errImg, errMsg);
        fragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(root.getId(), fragment, STATUS_TAG);
        transaction.commit();
    }

    @Override
    public void showReload(View root, int err_img, int err_msg) {
    }

    @Override
    public void showPageError(int errImgRes) {
        if (!checkActivityValid()) return;
        // Paging status uses a different view than `status_layout`. The parent of
        // `R.id.loading_more` must be a `StatusLayout`, or the cast below throws.
        View root = findViewById(R.id.loading_more);
        if (root == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout loadMoreStatusLayout = (StatusLayout) root.getParent();
        // The retry listener comes from `getLoadMoreListener`, which returns null unless a
        // subclass overrides it.
        loadMoreStatusLayout.showPageError(errImgRes, getLoadMoreListener());
    }

    @Override
    public void showPageError(View root, int errImgRes) {
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) return;
        View root = findViewById(R.id.loading_more);
        if (root == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout loadMoreStatusLayout = (StatusLayout) root.getParent();
        loadMoreStatusLayout.showPageLoading();
    }

    /**
     * Hook for subclasses. The no-data, network-error and reload fragments all call it on tap
     * through `getLoadListener`.
     */
    public void onReloadDate() {

    }

    @Override
    public void hideStatus() {
        // Removes whichever status fragment is shown under `STATUS_TAG`. It does nothing if none
        // is present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void hideNoData() {
        // Hides the whole `status_layout` container instead of removing its fragment. The `show*`
        // methods never make the container visible again.
        View root = findViewById(R.id.status_layout);
        // The id check is what `SuppressLint("ResourceType")` covers, since it compares a resource
        // id as a plain int.
        if (root != null && root.getId() > 0) {
            root.setVisibility(View.GONE);
            return;
        }

        MLog.error(this, "xuwakao, had not set layout id ");
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Returns a new listener on each call, and each one calls `onReloadDate` on click.
        return v -> onReloadDate();
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    public void toast(String text) {
        toast(text, 0);
    }

    /**
     * The application context is used, not this activity. The one-argument overloads pass a
     * duration of 0.
     */
    public void toast(String text, int duration) {
        ToastUtils.showText(BasicConfig.INSTANCE.getAppContext(), text, duration);
    }

    public void toast(int resId) {
        toast(resId, 0);
    }

    public void toast(int resId, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), resId, duration);
    }

    /**
     * Returns the first visible fragment in the manager's list order, which is not necessarily the
     * top one. Returns null when none is visible.
     */
    public Fragment getTopFragment() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null && f.isVisible()) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Name of the most recent back-stack entry. Returns null when the stack is empty or that entry
     * was added without a name.
     */
    public String getTopFragmentName() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            return manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
        }
        return null;
    }

    public void popFragment(String name) {
        // `POP_BACK_STACK_INCLUSIVE` pops the named entry as well as everything above it.
        getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // Exceptions thrown by the default back handling, such as a fragment transaction after
        // state is saved, are logged instead of crashing the app.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            MLog.logError(this, e);
        }
    }

    public void hideIME(View v) {
        // Returns early when the input method manager is missing or reports itself inactive, so no
        // hide request is sent then.
        InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || !imm.isActive()) {
            return;
        }

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideIME() {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View v = getCurrentFocus();
        if (v != null) {
            hideIME(v);
        }
    }

    public void showIME(View v) {
        // A null argument falls back to the focused view, and the method returns quietly if
        // nothing has focus.
        if (v == null) {
            v = this.getCurrentFocus();
            if (v == null)
                return;
        }
        InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void showLoginDialog() {
        LoginDialogUtils.showLoginDialog(this);
    }

    /**
     * 检测网络是否可用并且提示
     */
    public boolean checkNetToast() {
        // Returns the same availability result, and shows a short toast only when the network is
        // unavailable.
        boolean networkAvailable = isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtils.showShort(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable);
        }
        return networkAvailable;
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    /**
     * 检测activity 是否可用
     */
    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityAlive(this);
    }

    /**
     * Returns true only when this activity is on top and its fragment manager holds no added
     * fragment. An activity with even one added fragment gets false.
     */
    public boolean isTopActive() {
        if (!isTopActivity()) {
            return false;
        }
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return true;
        }
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i) != null
                    && fragments.get(i).isAdded()) {
                // 一个可见判定为false
                return false;
            }
        }
        return true;
    }

    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the language chosen by
        // `MultiLanguageUtil`.
        super.attachBaseContext(MultiLanguageUtil.wrapContext(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the override with the language configuration but restores `uiMode` afterwards,
        // so the day/night setting survives the swap.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(MultiLanguageUtil.getInstance().createConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Request code for every `checkPermission` request. `onRequestPermissionsResult` passes it
     * back through `PermissionHelper`.
     */
    protected static final int RC_PERM = 123;
    /**
     * Holds only the most recent listener passed to `checkPermission`, which is the one
     * `onPermissionsAllGranted` notifies.
     */
    private PermissionActivity.PermissionListener mListener;

    /**
     * 有权限的回调
     *
     * @param requestCode 请求码
     * @param list        允许的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * 有权限的回调
     * 判断一组权限是否授权
     */
    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.onPermissionGranted();
        }
    }

    /**
     * 没有权限的回调
     *
     * @param requestCode 请求码
     * @param list        禁止的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Opens the settings prompt that lists the denied permissions, whatever request code they
        // came from.
        PermissionHelper.showSettingsDialog(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, list);
    }

    /**
     * 检查权限，已授权时直接回调，否则请求权限
     *
     * @param permissions 权限列表
     */
    public void checkPermission(PermissionActivity.PermissionListener listener, int rationale, String... permissions) {
        // The listener is stored before checking, so a grant that arrives later through
        // `onPermissionsAllGranted` still reaches it.
        this.mListener = listener;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
        } else {
            // Do not have permissions, request them now
            PermissionHelper.requestPermissions(this, getString(rationale), RC_PERM, permissions);
        }
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * Back action for both the toolbar and the title bar, and it finishes the activity by default.
     * Subclasses override it to intercept.
     */
    protected void onLeftClickListener() {
        finish();
    }

    /**
     * The status bar is made translucent on API 19 and up, then given a fully transparent tint
     * through `SystemBarTintManager`.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);
        mTintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The title bar is looked up right after inflation, so the `title_bar` view must exist in
        // the layout passed here.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    public void setViewRtlAdapterForStart(TextView mTextView) {
        TextDirectionUtils.alignTextByContent(mTextView);
    }

    public void setViewRtlAdapterForEnd(TextView mTextView) {
        TextDirectionUtils.alignTextReversed(mTextView);
    }


    protected CustomToolbar mToolBar;

    /**
     * Reads the platform's internal `status_bar_height` dimen id through reflection, then resolves
     * it to pixels. Any failure along the way returns 0.
     */
    protected int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * Subclasses return a drawable or colour resource id. `onCreate` applies it to the window
     * background only when it is greater than 0.
     */
    protected int setBgColor() {
        return 0;
    }

    public void initToolBar(int titleId) {
        initToolBar(getString(titleId));
    }

    /**
     * Layouts without `R.id.toolbar` are skipped. Otherwise the toolbar gets a centred title and a
     * back arrow that calls `onLeftClickListener`.
     */
    public void initToolBar(CharSequence title) {
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setCenterTitle(title);
            mToolBar.setNavigationIcon(R.drawable.arrow_left);
            mToolBar.setNavigationOnClickListener((v) -> {
                onLeftClickListener();
            });
        }
    }

    public void initTitleBar() {
        // The id comes from another module's `R` class and is shared with the layouts that include
        // that title bar.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            // Immersive mode is set only on KitKat and up, and only while `needSteepStateBar()`
            // returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar())
                mTitleBar.setImmersive(true);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }

    /**
     * Unlike the no-argument version, this one sets the title text, back icon and back click, and
     * leaves the background untouched.
     */
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar())
                mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_141445));
            mTitleBar.setLeftImageResource(R.mipmap.common_ic_back);
            mTitleBar.setLeftClickListener((v) -> {
                onLeftClickListener();
            });
        }
    }

    /**
     * Subclasses return false to keep the title bar from going immersive.
     */
    protected boolean needSteepStateBar() {
        return true;
    }

    private final static String TAG = "BaseMvpActivity";

    /**
     * 设置状态栏颜色
     */
    private void configStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.white);
        }
    }


    @Override
    protected void onDestroy() {
        registerNimBroadcastMessage(false);
        // Disposing also ends the chat-room event subscription made in `onCreate`.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        // The noble notice dialog is not part of the queue, so it is closed on its own.
        if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }
        if (noticeDialog != null && noticeDialog.isShowing()) {
            // The listener is cleared before dismissing. Otherwise `onDismiss` would run and try
            // to show the next queued notice on an activity being destroyed.
            noticeDialog.setOnDismissListener(null);
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        // Closes any progress or reconnect dialog the manager still shows.
        getDialogManager().dismissDialog();

        super.onDestroy();
        LogUtil.i(getClass().getName(), "onDestroy");
    }

    protected boolean shouldConfigStatusBar() {
        return true;
    }

    /**
     * When true, `onCreate` captures the content frame and may add the status-bar view through
     * `addView`.
     */
    public boolean blackStatusBar() {
        return true;
    }

    /**
     * On Lollipop and up the status bar turns white. On M and up, `true` sets dark icons through
     * `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR`, and `false` resets to `SYSTEM_UI_FLAG_VISIBLE`.
     */
    public void StatusBarLightModes(boolean isFontColorDark) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        if (version > Build.VERSION_CODES.KITKAT) {
            if (version >= Build.VERSION_CODES.M) {
                //白底黑字
                if (isFontColorDark)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                else
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Inflates `layout_system_bar` into the content frame, but only when height is 0 and no view
     * was added before. Any exception, such as a null frame, is swallowed.
     */
    public void addView(int height) {
        if (!isAdd && height == 0) {
            isAdd = true;

            try {
                LayoutInflater inflate = LayoutInflater.from(this);
                View statusBarView = inflate.inflate(
                        R.layout.layout_system_bar, frameLayout, false);
                frameLayout.addView(statusBarView);
            } catch (Exception e) {

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //android 8.0  targetSdkVersion在26及以上的activity使用  setRequestedOrientation的时候会抛出异常
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // This reset must run before `super.onCreate`, which is where Android 8.0 performs its
            // orientation check.
            if(isTranslucentOrFloating()){
                boolean result = fixOrientation();
                LogUtil.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
        context = this;
        // Created before the subscription below is added to it.
        this.mCompositeDisposable = new CompositeDisposable();
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        needSteepStateBar();

        if (blackStatusBar()) {
            // The content frame is cached so `addView` can attach the status-bar view on top of
            // the layout.
            frameLayout = ((ViewGroup) getWindow().getDecorView())
                    .findViewById(android.R.id.content);

            // The value `StatusBarUtil.StatusBarLightMode` returns decides whether `addView`
            // inflates anything, since only 0 does.
            addView(StatusBarUtil.StatusBarLightMode(this));
        }

        // On API 21–22 only, content is laid out behind the status bar and the window draws the
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Chat-room events are forwarded to `onReceiveChatRoomEvent` and null events are skipped.
        // The subscription lives until `onDestroy` disposes the composite.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(roomEvent -> {
                    if (roomEvent == null) {
                        return;
                    }
                    onReceiveChatRoomEvent(roomEvent);
                }));
        // This goes through the override below, so on Android 8.0 translucent or floating
        // activities the portrait request is skipped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers the IM listener that turns public broadcasts into notice dialogs.
        registerNimBroadcastMessage(true);
    }

    /**
     * Hook for subclasses. It receives each non-null chat-room event on the subscription's thread.
     */
    protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {

    }

    /**
     * The current noble notice. A new noble broadcast dismisses it and shows a fresh one instead
     * of queueing.
     */
    private NobleNoticeDialog mNoticeDialog;
    /**
     * FIFO queue of gift, turntable and rocket notices, created on the first such broadcast. Its
     * head is the notice on screen, and it is removed only when that dialog is dismissed.
     */
    private LinkedList<Object> dialogList;
    /**
     * Dialog for the queue head while one is showing. It is null once `onDismiss` runs.
     */
    private Dialog noticeDialog;

    /**
     * Shows the queue head unless a notice is already showing. Trace: A is shown, then B arrives
     * and is queued while this returns early. Dismissing A lets `onDismiss` poll A and call here,
     * and B is shown.
     */
    protected void showNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        Object noticeDialogProtocol;

        noticeDialogProtocol = dialogList.peekFirst();
        // An empty queue or a finishing activity clears the queue, so no stale notices pile up.
        if (noticeDialogProtocol == null || !isValid()) {
            dialogList.clear();
            return;
        }

        //避免回调onDismiss()方法，从而连续调用showNoticeDialog()
        if (noticeDialog != null) {
            noticeDialog.setOnDismissListener(null);
        }

        if (noticeDialogProtocol instanceof AllServiceGiftProtocol.DataBean) {
            showGiftDialog();
        } else if (noticeDialogProtocol instanceof TurntableGame) {
            showTurntableNotice();
        } else if (noticeDialogProtocol instanceof RoomRocketMsg) {
            showRoomRocketNotice();
        }

        // The listener is attached to the newly created dialog, so its dismissal moves the queue
        // forward.
        if (noticeDialog != null) {
            noticeDialog.setOnDismissListener(this);
        }
    }

    /**
     * Guards every dialog `show` call, since showing a dialog on a finishing or destroyed activity
     * fails.
     */
    protected boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    private void showGiftDialog() {
        if (!isValid()) {
            return;
        }
        // Peeks without removing, so the head stays in the queue while shown and `onDismiss`
        // removes it later.
        noticeDialog = generateAllServiceGiftDialog(this, (AllServiceGiftProtocol.DataBean) dialogList.peekFirst());
        noticeDialog.show();
    }

    /**
     * Level "2" gives `STYLE_ONE` and level "3" gives `STYLE_TWO`. Any other value, including one
     * `IntUtils` cannot parse into either, gives `STYLE_NONE`.
     */
    private AllServiceGiftDialog generateAllServiceGiftDialog(Activity ctx, AllServiceGiftProtocol.DataBean data) {
        switch (IntUtils.toInt(data.getLevelNum())) {
            case 2:
                return new AllServiceGiftDialog(ctx, data, AllServiceGiftDialog.STYLE_ONE);
            case 3:
                return new AllServiceGiftDialog(ctx, data, AllServiceGiftDialog.STYLE_TWO);
            default:
                return new AllServiceGiftDialog(ctx, data, AllServiceGiftDialog.STYLE_NONE);
        }
    }

    protected void showTurntableNotice() {
        if (!isValid()) {
            return;
        }
        // As with gifts, the turntable notice stays at the queue head until its dialog is
        // dismissed.
        noticeDialog = new TurntableDialog(this, (TurntableGame) dialogList.peekFirst());
        noticeDialog.show();
    }

    protected void showRoomRocketNotice() {
        if (!isValid()) {
            return;
        }
        // Same rule for rockets: the head is shown but not removed here.
        noticeDialog = new RoomRocketNoticeDialog(this, (RoomRocketMsg) dialogList.peekFirst());
        noticeDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared first so `showNoticeDialog` does not return early on the dialog that just
        // closed.
        noticeDialog = null;

        if (CollectionUtils2.isEmpty(dialogList)) {
            return;
        }
        // Removes the notice that was just dismissed, which is always the head.
        dialogList.pollFirst();
        if (dialogList.peekFirst() != null) {
            if (isValid()) {
                showNoticeDialog();
            } else {
                // If the activity is finishing, the remaining notices are dropped instead of
                // shown.
                dialogList.clear();
            }
        }
    }

    /**
     * Parses a broadcast attachment into a notice. A malformed JSON string leaves the entity null,
     * and the message is ignored.
     */
    protected void onReceivedNimBroadcastMessage(String attach) {
        BaseProtocol entity = null;
        try {
            entity = JSON.parseObject(attach, BaseProtocol.class);
        } catch (Exception e) {

        }
        if (entity == null) {
            return;
        }
        // `first` selects the notice family and `second` selects its sub-type. Each branch acts
        // only on one or two sub-types.
        switch (entity.getFirst()) {
            case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT://全服礼物通知
                if (dialogList == null) {
                    dialogList = new LinkedList<>();
                }
                int second = entity.getSecond();
                AllServiceGiftProtocol.DataBean data = JSON.parseObject(String.valueOf(entity.getData()),
                        AllServiceGiftProtocol.DataBean.class);
                // A gift is queued only when it parses, has a gift URL, and its sub-type equals
                // 32.
                if (data != null && data.getGiftUrl() != null && second == 32) {
                    dialogList.add(data);
                    showNoticeDialog();
                }
                break;
            case CustomAttachment.CUSTOM_MSG_GameWheel:
                if (dialogList == null) {
                    dialogList = new LinkedList<>();
                }
                second = entity.getSecond();
                // Only the wheel's notice sub-type becomes a queued turntable dialog.
                if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Notice) {
                    TurntableGame turntableGame = JSON.parseObject(String.valueOf(entity.getData()),
                            TurntableGame.class);
                    dialogList.add(turntableGame);
                    showNoticeDialog();
                }
                break;

            case CustomAttachment.CUSTOM_MSG_GameRocket:
                if (dialogList == null) {
                    dialogList = new LinkedList<>();
                }
                second = entity.getSecond();
                // Only the public rocket sub-type is queued.
                if (second == CustomAttachment.CUSTOM_MSG_GameRocketPublic) {
                    RoomRocketMsg roomRocketMsg = JSON.parseObject(String.valueOf(entity.getData()),
                            RoomRocketMsg.class);
                    dialogList.add(roomRocketMsg);
                    showNoticeDialog();
                }
                break;
            // Noble open and renew broadcasts bypass the queue and show at once through
            // `mNoticeDialog`.
            case CustomAttachment.CUSTOM_MESS_HEAD_NOBLE://贵族公聊
                second = entity.getSecond();
                if (second == CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE || second == CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE) {
                    NobleProtocol.DataBean nobleData = new Gson().fromJson(String.valueOf(entity.getData()), NobleProtocol.DataBean.class);
                    if (nobleData == null) {
                        return;
                    }
                    NobleInfo nobleInfo = nobleData.getNobleInfo();
                    if (nobleInfo == null) {
                        return;
                    }
                    // The notice shows only when the sender uid is at least 100000, or in any case
                    // in debug mode.
                    if (nobleData.getUid() >= 100000 || XChatApplication.isDebugMode()) {

                        String months = nobleData.getMonths();
                        String roomName = nobleData.getHostNick();
                        String fromNick = nobleData.getNick();
                        String[] names = getBaseContext().getResources().getStringArray(R.array.noble_names);
                        String levelName = nobleInfo.getName();
                        try {
                            // Levels are 1-based. Level 3 picks `names[2]`, and 0 or below is
                            // clamped to `names[0]`. An index past the array is caught, and the
                            // server-sent name is kept.
                            int level = nobleInfo.getLevel() - 1;
                            if (level < 0) {
                                level = 0;
                            }
                            levelName = names[level];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String notice = null;
                        // Renewals and first purchases use different strings, each with or without
                        // a room name. The open-in-room call passes months before room name, while
                        // the renew call passes room name first.
                        if (second == CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE) {
                            if (TextUtils.isEmpty(roomName)) {
                                notice = getString(R.string.noble_reopen_notice, fromNick, levelName, months);
                            } else {
                                notice = getString(R.string.noble_reopen_in_room_notice, fromNick, levelName, roomName, months);
                            }
                        } else {
                            if (TextUtils.isEmpty(roomName)) {
                                notice = getString(R.string.noble_open_notice, fromNick, levelName, months);
                            } else {
                                notice = getString(R.string.noble_open_in_room_notice, fromNick, levelName, months, roomName);
                            }
                        }
                        if (!TextUtils.isEmpty(notice)) {
                            // An older noble notice still showing is closed, so only the latest
                            // one stays on screen.
                            if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
                                mNoticeDialog.dismiss();
                            }
                            mNoticeDialog = new NobleNoticeDialog(this, notice);
                            mNoticeDialog.show();
                        }
                    }
                }
                break;
        }
    }

    private void registerNimBroadcastMessage(boolean register) {
        if (register) {
            // The listener is built with the public chat hall uid as its argument.
            // `attachLifecycle(this)` ties it to this activity's lifecycle.
            IIMManager.getInstance().addMessageReceiveListener((OnIMMessageReceiveListener) new OnChatRoomReceiveMessageListener(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid())) {
                @Override
                public void onChatRoomMessageReceive(IMMessage message) {
                    // Only custom messages with an attachment are handled.
                    if (message instanceof CustomMessage) {//自定义消息 IM-透传接口
                        if (message.getAttachment() == null) {
                            return;
                        }
                        // Messages older than `Constants.NOTIFICATION_EFFECTIVE_TIME`, measured
                        // from the message time to now in epoch milliseconds, are dropped, so old
                        // broadcasts raise no dialog.
                        long currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
                        if (currentTime - message.getTime() > Constants.NOTIFICATION_EFFECTIVE_TIME) {
                            return;
                        }
                        onReceivedNimBroadcastMessage(message.getAttachment().getJsonStr());
                    }
                }
            }.attachLifecycle(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the `onPause` call in `onPause`.
        StatisticManager.Instance().onResume(this);
        // The string "show" opens a progress dialog and "hide" closes it. `bindUntilEvent(PAUSE)`
        // ends the subscription on pause, so only a resumed activity reacts, and each resume
        // subscribes again.
        RxBus.getInstance().toObservable(String.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(show -> {
                    if ("show".equals(show)) {
                        getDialogManager().showProgressDialog(this, BasicConfig.INSTANCE.getString(R.string.waiting_text), true);
                    } else if ("hide".equals(show)) {
                        getDialogManager().dismissDialog();
                    }
                }, e -> {});

        // Reconnect events go to `loginOrReconn` under the same pause-bound lifecycle. Errors are
        // ignored in both subscriptions.
        RxBus.getInstance().toObservable(LoginOrReconnEvent.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(this::loginOrReconn, e -> {});
        // Notices queued while paused are discarded. The head of a notice still on screen is kept,
        // so its dismissal removes that notice and not a later one.
        if (dialogList != null) {
            Object shown = (noticeDialog != null && noticeDialog.isShowing()) ? dialogList.peekFirst() : null;
            dialogList.clear();
            if (shown != null) {
                dialogList.add(shown);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a top fragment that is a `BaseFragment` or `BaseMvpFragment` receives the result
        // here, before the default dispatch in `super`.
        Fragment fragment = getTopFragment();
        if (fragment != null && (fragment instanceof BaseFragment || fragment instanceof BaseMvpFragment)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A dismiss event closes the dialog only if this activity opened it. Any other event opens the
     * dialog once, and repeats are ignored while it is up.
     */
    public void loginOrReconn(LoginOrReconnEvent event) {
        if (event.dismiss) {
            if (reconnDialogShowing) {
                getDialogManager().dismissDialog();
                reconnDialogShowing = false;
            }
            return;
        }
        if (reconnDialogShowing) {
            return;
        }
        reconnDialogShowing = true;

        getDialogManager().showOkCancelDialog(getString(R.string.notice), getString(R.string.network_conn_failure), getString(R.string.reconnect),
                getString(R.string.relogin), false, false, new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        // On success the dialog closes and the flag clears. On error only a toast
                        // appears, and the dialog and flag stay as they are.
                        ModelHelper.getModel(IAuthModel.class).imRelogin().subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String value) {
                                if (isValid()) {
                                    getDialogManager().dismissDialog();
                                }
                                reconnDialogShowing = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(R.string.network_failed_and_try_again);
                            }
                        });
                        // Called right after subscribing, without waiting for the relogin result.
                        IMNetEaseManager.get().noticeImNetReLogin(null, false);
                    }

                    @Override
                    public void onCancel() {
                        // Resets auth state, logs out of IM, and opens the login screen.
                        getDialogManager().dismissDialog();
                        reconnDialogShowing = false;
                        ModelHelper.getModel(IAuthModel.class).reset();
                        IIMManager.getInstance().logout();
                        LoginActivity.start(BaseMvpActivity.this);
                    }

                    @Override
                    public void dismiss() {
                        // Clears the flag however else the dialog goes away, so a later event can
                        // show it again.
                        reconnDialogShowing = false;
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity loses focus, while a focused view still
        // exists.
        hideIME();
        super.onPause();
        StatisticManager.Instance().onPause(this);
    }

    private Fragment getLastFragment() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> list = manager.getFragments();
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment fragment = list.get(i);

                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to `PermissionHelper` with this activity as the callbacks object.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Reflection makes icons show in the action bar overflow menu, but only when the menu
        // class is `MenuBuilder`. Failures are ignored.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For home/up, a top `BaseFragment` gets first chance. Otherwise it acts as back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseFragment && fragment.onOptionsItemSelected(item)) {
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A top `BaseFragment` can consume the key before default handling.
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Writes -1, the value of `SCREEN_ORIENTATION_UNSPECIFIED`, into the activity's private
     * `ActivityInfo` so no fixed orientation is recorded. Returns true only if reflection
     * succeeds.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 translucent or floating activities, orientation requests are dropped,
        // including the portrait call from `onCreate`.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            if(isTranslucentOrFloating()){
                LogUtil.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 通过反射判断当前 activity 是否为半透明或浮动窗口，反射失败时返回 false
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // The platform's internal `Window` styleable array is read through reflection to get
            // this activity's window attributes.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The `TypedArray` is recycled in `finally` even when the reflective call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
