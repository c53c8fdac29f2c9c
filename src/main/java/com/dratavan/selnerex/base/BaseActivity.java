/*
 * Serves as the common base for the app's screens. It applies the chosen app language to every
 * context and configuration, sets up the status bar and portrait orientation (with a workaround
 * for translucent pages on Android 8.0), and offers title bar, toolbar, keyboard, toast and dialog
 * helpers. Status pages (loading, no data, network error, reload) are swapped into a status_layout
 * container as one fragment tagged STATUS_TAG. While resumed it listens on the RxBus for progress
 * and reconnect events. From creation it listens for public chat room broadcasts, queuing gift,
 * turntable and rocket notices as dialogs shown one at a time, while noble notices use a single
 * replaceable dialog.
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
import android.os.Handler;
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
import com.dratavan.selnerex.MiddleActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.avroom.turntable.TurntableDialog;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.LoadingFragment;
import com.dratavan.selnerex.base.fragment.NetworkErrorFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.base.fragment.ReloadFragment;
import com.dratavan.selnerex.common.permission.PermissionActivity;
import com.dratavan.selnerex.common.permission.PermissionHelper;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.common.widget.dialog.MultiButtonDialog;
import com.dratavan.selnerex.reciever.ConnectiveChangedReceiver;
import com.dratavan.selnerex.ui.login.AddUserInfoActivity;
import com.dratavan.selnerex.ui.login.ForgetPswActivity;
import com.dratavan.selnerex.ui.login.LoginActivity;
import com.dratavan.selnerex.ui.login.PhoneLoginActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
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
import com.dratavan.xchat_android_library.base.UIActivity;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.LoginDialogUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * IDataStatus backs the status page helpers. OnDismissListener is how each queued notice dialog
 * reports back, so the next queued notice can be shown.
 */
public abstract class BaseActivity extends UIActivity implements IDataStatus, ConnectiveChangedReceiver.ConnectiveChangedListener, PermissionHelper.PermissionCallbacks, DialogInterface.OnDismissListener{

    /**
     * Shared by every status fragment transaction. Each show call uses replace on the same
     * container with this tag, so at most one status fragment sits there at a time and hideStatus
     * can find it by tag.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Request code that checkPermission passes to PermissionHelper; results with this code flow
     * back through onRequestPermissionsResult.
     */
    protected static final int RC_PERM = 123;
    private static final Object TAG = BaseActivity.class.getSimpleName();
    /**
     * Created on first use by getDialogManager and reused for the progress dialog, the reconnect
     * dialog and others.
     */
    private DialogManager mDialogManager;
    /**
     * Created in onCreate, then disposed and nulled in onDestroy; the IM relogin subscription is
     * added here so it ends with the page.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * The window's content frame, assigned in onCreate just before addView uses it, so addView
     * must not run earlier.
     */
    private FrameLayout frameLayout;
    /**
     * Ensures the system bar overlay view is inflated at most once per activity.
     */
    private boolean isAdd;
    /**
     * FIFO of pending notice payloads (gift data beans, turntable games, rocket messages). Its
     * head is the notice on screen or about to be shown. It is created lazily by whichever
     * broadcast branch first queues something.
     */
    private LinkedList<Object> dialogList;
    /**
     * Dialog currently showing the head of dialogList, or null between notices; kept apart from
     * mNoticeDialog, which holds noble notices outside the queue.
     */
    private Dialog noticeDialog;
    /**
     * Listener from the latest checkPermission call; each call overwrites it, so only the most
     * recent request learns that all permissions were granted.
     */
    private PermissionActivity.PermissionListener mListener;

    protected TitleBar mTitleBar;
    protected CustomToolbar mToolBar;
    protected Context context;

    private Handler mHandler = new Handler();
    /**
     * True while the reconnect dialog from loginOrReconn is up, so repeated reconnect events do
     * not stack dialogs.
     */
    private boolean reconnDialogShowing = false;

    /**
     * Noble open or renew notice; a newer one dismisses and replaces it instead of queuing.
     */
    private NobleNoticeDialog mNoticeDialog;

    private MultiButtonDialog mLoginDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the language held by MultiLanguageUtil before the
        // activity attaches to it, so resources resolved through this activity use that locale.
        super.attachBaseContext(MultiLanguageUtil.wrapContext(newBase));
    }

    /**
     * 多语言环境的上下文拦截
     *
     * @param overrideConfiguration
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The whole override configuration is replaced by the language configuration, but uiMode
        // is copied back so the system's night mode bits survive the swap; a null configuration
        // passes through untouched.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(MultiLanguageUtil.getInstance().createConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 a translucent or floating activity that requests a fixed orientation is
        // rejected during super.onCreate, so the orientation from the manifest is cleared before
        // that call, not after.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtil.i("BaseActivity", "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        this.context = this;
        mCompositeDisposable = new CompositeDisposable();
        // setBgColor returns a resource id for the window background; the default 0 keeps the
        // theme's background.
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        needSteepStateBar();

        //通过判断该方法的返回值动态设置6.0后字体颜色的模式
        if (blackStatusBar()) {
            // StatusBarLightMode switches the status bar to light mode where it can. Its return
            // value tells addView whether to lay an extra view under the status bar. frameLayout
            // has to be found first because addView inserts into it.
            frameLayout = ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.content);
            addView(StatusBarUtil.StatusBarLightMode(this));
        }
        // On API 21 and 22 the layout extends under the status bar and the window draws the bar
        // background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Locks every page to portrait; on Android 8.0 translucent pages the
        // setRequestedOrientation override turns this into a no-op.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starts listening for public chat room broadcasts for the whole life of the page; the
        // listener is bound to this activity through attachLifecycle.
        registerNimBroadcastMessage(true);
    }

    private void configStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);
        }
    }

    //为了改变顶部状态栏的模式，6.0后可以改变为亮色模式
    public void addView(int type) {
        // Only type 0 adds the overlay. isAdd is set before inflating, so a failed inflate is not
        // retried and its exception is swallowed.
        if (type == 0 && !isAdd) {
            isAdd = true;
            try {
                View mView = LayoutInflater.from(this).inflate(R.layout.layout_system_bar, frameLayout, false);
                frameLayout.addView(mView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Subclasses return false to keep the default status bar mode and skip the overlay.
     */
    public boolean blackStatusBar() {
        return true;
    }

    protected int setBgColor() {
        return 0;
    }


    /**
     * Android 8.0 上透明或悬浮的页面不设置方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The call is skipped entirely for translucent or floating pages on Android 8.0, matching
        // the onCreate workaround; every other page goes through to the framework.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtil.i("BaseMvpActivity", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        // Reads the hidden Window attribute set from com.android.internal.R by reflection and
        // resolves it against this activity's theme. It then asks the hidden static
        // ActivityInfo.isTranslucentOrFloating about that theme. Any reflection failure is printed
        // and yields false, which leaves both orientation workarounds off.
        boolean isTranslucentOrFloating = false;
        try {
            Class styleableClass = Class.forName("com.android.internal.R$styleable"); //获取样式文件styleable
            Field windowField = styleableClass.getField("Window"); //获取当前窗口属性集合数组
            int[] windowStyle = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowStyle);
            try {
                Method isTranslucentOrFloatingField = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);//获取ActivityInfo中的isTranslucentOrFloating方法
                isTranslucentOrFloatingField.setAccessible(true);
                isTranslucentOrFloating = (boolean) isTranslucentOrFloatingField.invoke(null, typedArray); //调用方法判断是否透明
                isTranslucentOrFloatingField.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray is returned even when the reflective
                // invoke throws.
                typedArray.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Writes into the activity's private mActivityInfo through reflection; a missing field
            // or failed cast returns false, which onCreate only logs.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            //把android:screenOrientation的值设置为unspecified
            ((ActivityInfo)field.get(this)).screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否需要沉浸式状态栏
     */
    protected boolean needSteepStateBar() {
        // Checked by both initTitleBar variants to decide whether the title bar is made immersive
        // on KitKat and later.
        return true;
    }

    protected boolean shouldConfigStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the StatisticManager call in onPause so each foreground period is reported.
        StatisticManager.Instance().onResume(this);

        // Subscribed on every resume and ended on the next pause by bindUntilEvent, so each
        // foreground period has one live subscription. Only "show" and "hide" act; other strings
        // and errors are ignored.
        RxBus.getInstance().toObservable(String.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(s -> {
                    if ("show".equals(s)) {
                        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting), true);
                    } else if ("hide".equals(s)) {
                        getDialogManager().dismissDialog();
                    }
                }, throwable -> {
                });


        // Reconnect events reach loginOrReconn only while this page is resumed; events posted
        // while it is paused are not seen here.
        RxBus.getInstance().toObservable(LoginOrReconnEvent.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(this::loginOrReconn, throwable -> {
                });

        // Notices still queued when the page returns to the foreground are discarded. The head of a
        // notice still on screen is kept, so its dismissal removes that notice and not a later one.
        if (dialogList != null) {
            Object shown = (noticeDialog != null && noticeDialog.isShowing()) ? dialogList.peekFirst() : null;
            dialogList.clear();
            if (shown != null) {
                dialogList.add(shown);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatisticManager.Instance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {

        // Passing false does nothing in this class; a subclass overriding
        // registerNimBroadcastMessage can unregister here.
        registerNimBroadcastMessage(false);

        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }

        // The noble notice is closed so its window does not outlive the activity.
        if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }

        if (noticeDialog != null && noticeDialog.isShowing()) {
            // The dismiss listener is removed first so onDismiss does not pop the queue and try to
            // show the next notice on a dying activity.
            noticeDialog.setOnDismissListener(null);
            noticeDialog.dismiss();
            noticeDialog = null;
        }

        // Closes whatever progress or confirm dialog the DialogManager holds before the window
        // goes away.
        getDialogManager().dismissDialog();
        super.onDestroy();
        LogUtil.i(this.getClass().getName(), "onDestroy");
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before navigating back. Exceptions thrown by the framework's back
        // handling are logged instead of crashing the page.
        hideIME();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            MLog.logError(this, e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible BaseFragment gets first say; the activity handles the key only when the
        // fragment does not consume it.
        Fragment f = getTopFragment();
        if (f instanceof BaseFragment && ((BaseFragment) f).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 让溢出菜单中的图标显示出来
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Overflow menus hide item icons by default. Calling MenuBuilder's hidden
        // setOptionalIconsVisible(true) by reflection shows them. The class name check leaves
        // other menu types alone, and reflection failures are ignored so the menu still opens.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null
                && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(menu, true);
            } catch (Exception e) {
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled here: a visible BaseFragment may consume it,
        // otherwise it acts as back. Every other item goes to the framework.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Fragment f = getTopFragment();
        if (f instanceof BaseFragment && f.onOptionsItemSelected(item)) {
            return true;
        }
        onBackPressed();
        return true;
    }

    /**
     * Called by both the title bar and toolbar back buttons; subclasses override it to do more
     * than finish.
     */
    protected void onLeftClickListener() {
        finish();
    }

    /**
     * 设置界面的布局
     *
     * @param layoutId 界面Layout的id
     */
    @SuppressLint("ResourceType")
    @Override
    public void setContentView(int layoutId) {
        // Styling the title bar right after inflation means every layout set by resource id gets
        // it configured without further calls; content set as a View does not go through here.
        super.setContentView(layoutId);
        initTitleBar();
    }

    public void initTitleBar() {
        // title_bar comes from the com.dratavan.allo resources; pages without it are left
        // untouched.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    //沉浸状态栏
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }

    public void initTitleBar(int strId) {
        initTitleBar(getResources().getString(strId));
    }

    public void initTitleBar(String title) {
        // Must run after setContentView so the view exists. Unlike the no-argument form, it also
        // sets the title, a back icon wired to onLeftClickListener and a different title color,
        // and it leaves the background unchanged.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    //沉浸状态栏
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.mipmap.common_ic_back);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    /**
     * 设置状态栏的颜色
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Makes the status bar translucent and tints it fully transparent, so content drawn behind
        // it shows through.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);

        tintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
    }

    public void initToolBar(int strId) {
        initToolBar(getString(strId));
    }

    public void initToolBar(CharSequence title) {
        // Needs R.id.toolbar in the layout; without it nothing happens and mToolBar stays null.
        mToolBar = findViewById(R.id.toolbar);

        if (mToolBar != null) {
            mToolBar.setCenterTitle(title);
            mToolBar.setNavigationIcon(R.drawable.arrow_left);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    protected int getStatusBarHeight() {
        // Finds the framework status_bar_height dimension id by reflection on
        // com.android.internal.R$dimen and converts it to pixels for this display. Any failure
        // leaves the result at 0, which callers should read as unknown.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void showIME(View view) {
        // With no view given, the focused view is used; if nothing has focus the call does
        // nothing.
        if (view == null) {
            view = getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public void hideIME() {
        // Hides only when some view has focus, since hideSoftInputFromWindow needs that view's
        // window token.
        View view = this.getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideIME(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public DialogManager getDialogManager() {
        // Created lazily so pages that never show a dialog never build one; touches outside its
        // dialogs do not cancel them.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    public void popFragment(String fragmentName) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped
        // together with everything above it.
        getSupportFragmentManager().popBackStack(fragmentName, 1);
    }

    public boolean isTopActive() {
        // True only when this activity is on top and none of its fragments is added. A page
        // showing any added fragment, including a status fragment, counts as not active.
        if (!isTopActivity()) {
            return false;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() == 0) {
            return true;
        }
        int fragmentNums = fragments.size();
        for (int i = 0; i < fragmentNums; ++i) {
            if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The visible BaseFragment receives the result before the framework's own dispatch runs.
        Fragment f = getTopFragment();
        if (f instanceof BaseFragment) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Fragment getTopFragment() {
        // Returns the first visible fragment in the manager's list order, which need not be the
        // most recently added; null when none is visible.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment topFragment = null;
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                topFragment = f;
                break;
            }
        }
        return topFragment;
    }

    private Fragment getLastFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof BaseFragment) {
                    return f;
                }
            }
        }
        return null;
    }

    public String getTopFragmentName() {
        FragmentManager fm = getSupportFragmentManager();
        String fragName = null;
        // Name of the newest back stack entry; null when the stack is empty or that entry was
        // added without a name.
        int backStackCount = fm.getBackStackEntryCount();
        if (backStackCount > 0) {
            fragName = fm.getBackStackEntryAt(backStackCount - 1).getName();
        }
        return fragName;
    }

    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    public String DESAndBase64(String str) {
        // Encryption errors are printed and yield an empty result instead of an exception.
        String result = "";
        try {
            result = DesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean checkNetToast() {
        // Shows the toast through the application context and returns the same answer, so callers
        // can write if (!checkNetToast()) return.
        boolean netState = isNetworkAvailable();
        if (!netState) {
            ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable);
        }
        return netState;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    @Override
    public void wifiChange2MobileData() {

    }

    @Override
    public void mobileDataChange2Wifi() {


    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Each status fragment with a retry control gets this listener, so a tap calls
        // onReloadDate, which pages override to fetch again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadDate();

            }
        };
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    public void onReloadDate() {

    }

    @Override
    public void showLoading() {
        // 0 for both icon and text color leaves LoadingFragment to choose its defaults.
        showLoading(0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showLoading(int iconId, int textColor) {
        // Every full-page status method takes the same steps. It returns if the activity is no
        // longer alive. It then finds status_layout, logging and returning if the layout lacks
        // one, and replaces the container's content with the new fragment under STATUS_TAG.
        if (!checkActivityValid()) {
            return;
        }

        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        LoadingFragment loadingFragment = LoadingFragment.newInstance(iconId, textColor);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(statuLayout.getId(), loadingFragment, STATUS_TAG);
        transaction.commit();

        // Only the loading state makes the container visible; the other states rely on it being
        // visible already, and hideNoData hides it.
        statuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int iconId, CharSequence msg) {

        if (!checkActivityValid()) {
            return;
        }

        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        BaseNetFragment nf = NoDataFragment.newInstance(iconId, msg);
        nf.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(statuLayout.getId(), nf, STATUS_TAG);
        transaction.commit();
    }


    @SuppressLint("ResourceType")
    public void showNoData(int imgId, CharSequence message, int textColor) {

        if (!checkActivityValid()) {
            return;
        }

        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        // Same as the two-argument showNoData but also hands a text color to the fragment.
        BaseNetFragment nf = NoDataFragment.newInstanceWithColor(imgId, message, textColor);
        nf.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(statuLayout.getId(), nf, STATUS_TAG);
        transaction.commit();
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNetworkErr() {

        if (!checkActivityValid()) {
            return;
        }

        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        // The network error fragment takes no arguments; its retry control uses the same reload
        // listener.
        BaseNetFragment nf = new NetworkErrorFragment();
        nf.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(statuLayout.getId(), nf, STATUS_TAG);
        transaction.commit();
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showReload(int imgId, int textColor) {

        if (!checkActivityValid()) {
            return;
        }

        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        BaseNetFragment nf = ReloadFragment.newInstance(imgId, textColor);
        nf.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(statuLayout.getId(), nf, STATUS_TAG);
        transaction.commit();
    }

    @Override
    public void showNoLogin() {
    }

    @SuppressLint("ResourceType")
    @Override
    public void showPageError(int imgId) {

        if (!checkActivityValid()) {
            return;
        }

        // Paging states live in the StatusLayout that is the parent of loading_more; the cast
        // assumes that parent. The error view gets getLoadMoreListener, which is null unless a
        // subclass overrides it.
        View moreView = findViewById(R.id.loading_more);
        if (moreView == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }

        StatusLayout statusLayout = (StatusLayout) moreView.getParent();
        statusLayout.showPageError(imgId, getLoadMoreListener());
    }

    @SuppressLint("ResourceType")
    @Override
    public void showPageLoading() {

        if (!checkActivityValid()) {
            return;
        }

        View moreView = findViewById(R.id.loading_more);
        if (moreView == null) {
            MLog.error(this, "xuwakao, showReload more is NULL");
            return;
        }

        StatusLayout statusLayout = (StatusLayout) moreView.getParent();
        statusLayout.showPageLoading();
    }

    //非全屏的加载
    @SuppressLint("ResourceType")
    @Override
    public void showLoading(View parentView, int iconId, int textColor) {

    }

    /**
     * The partial-page variants are empty here, so showLoading(View) and any other caller draws
     * nothing unless a subclass overrides them.
     */
    @SuppressLint("ResourceType")
    @Override
    public void showReload(View parentView, int imgId, int textColor) {

    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View parentView, int iconId, CharSequence msg) {

    }

    @SuppressLint("ResourceType")
    @Override
    public void showPageError(View parentView, int imgId) {

    }

    @Override
    public void showLoading(View parentView) {
        showLoading(parentView, 0, 0);
    }

    @Override
    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    @SuppressLint("ResourceType")
    @Override
    public void hideNoData() {
        // Only the container is hidden; the status fragment stays attached until hideStatus
        // removes it.
        View statuLayout = findViewById(R.id.status_layout);
        if (statuLayout == null || statuLayout.getId() <= 0) {
            MLog.error(this, "xuwakao, had not set layout id ");
            return;
        }

        statuLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideStatus() {
        // Removes the STATUS_TAG fragment without changing the container's visibility; if none was
        // ever shown it returns quietly.
        Fragment f = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (f == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(f);
        transaction.commit();
    }

    public void setViewRtlAdapterForStart(TextView textView) {
        TextDirectionUtils.alignTextByContent(textView);
    }

    public void setViewRtlAdapterForEnd(TextView textView) {
        TextDirectionUtils.alignTextReversed(textView);
    }

    protected void updateBottomBar(boolean show) {

    }

    public void showLoginDialog() {
        LoginDialogUtils.showLoginDialog(this);
    }

    /**
     * 检查Activity是否存活
     */
    protected boolean checkActivityValid() {
        // Guard used by the status page methods; the notice dialogs use isValid instead.
        return ActivityUtils.isActivityAlive(this);
    }

    public void toast(int resId) {
        toast(resId, 0);
    }

    public void toast(String msg) {
        toast(msg, 0);
    }

    public void toast(int resId, int length) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), resId, length);
    }

    public void toast(String msg, int length) {
        ToastUtils.showText(BasicConfig.INSTANCE.getAppContext(), msg, length);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionHelper turns the framework result into calls to onPermissionsGranted,
        // onPermissionsDenied or onPermissionsAllGranted on this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public void checkPermission(PermissionActivity.PermissionListener listener, int msgResId, String... permissions) {
        this.mListener = listener;
        // When everything is already granted the listener is called at once. Otherwise
        // PermissionHelper requests the permissions with the msgResId text, and the answer arrives
        // later through the callbacks.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this,
                    getString(msgResId),
                    RC_PERM,
                    permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial leads to a dialog pointing the user to system settings with the perm_tip
        // text; the stored listener is not told.
        PermissionHelper.showSettingsDialog(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        // The one path that reports a fully granted request to the stored listener.
        if (mListener != null) {
            mListener.onPermissionGranted();
        }
    }

    /**
     * 注册云信广播消息
     */
    protected void registerNimBroadcastMessage(boolean register) {
        if (register) {
            // Only true registers a listener, on the public chat hall room whose uid is passed as
            // a string. It forwards custom messages that carry an attachment, serialized to JSON.
            IIMManager.getInstance().addMessageReceiveListener(
                    (OnIMMessageReceiveListener) new OnChatRoomReceiveMessageListener(
                            String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid())) {
                        @Override
                        public void onChatRoomMessageReceive(IMMessage message) {
                            if (message instanceof CustomMessage) {
                                if (message.getAttachment() == null) {
                                    return;
                                }
                                // 超过有效时间的广播不处理
                                if (Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() - message.getTime()
                                        > Constants.NOTIFICATION_EFFECTIVE_TIME) {
                                    return;
                                }
                                // Reached only for fresh messages. The age check compares epoch
                                // milliseconds, which a UTC Calendar reports the same as any zone,
                                // so anything older than NOTIFICATION_EFFECTIVE_TIME is dropped
                                // whatever the device time zone.
                                BaseActivity.this.onReceivedNimBroadcastMessage(JSON.toJSONString(message.getAttachment()));
                            }
                        }
                    }.attachLifecycle(this)
            );
        }
    }

    /**
     * 接收处理云信广播消息
     */
    protected void onReceivedNimBroadcastMessage(String jsonString) {
        // Login, registration and similar pages ignore broadcasts entirely; isInstance makes their
        // subclasses ignore them too.
        if (!isNeedToHandleBroadcastMessageActivity()) {
            return;
        }
        BaseProtocol protocol = null;
        try {
            // Unparseable JSON is swallowed and treated like a missing protocol.
            protocol = JSON.parseObject(jsonString, BaseProtocol.class);
        } catch (Exception ignored) {
        }
        if (protocol == null) {
            return;
        }
        // Dispatches on the protocol's first (header) type, then its second (subtype); unknown
        // headers are ignored.
        switch (protocol.getFirst()) {
            case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT://全服礼物
                if (dialogList == null) {
                    // The queue is created here on demand, before showNoticeDialog reads it.
                    dialogList = new LinkedList<>();
                }
                int second = protocol.getSecond();
                AllServiceGiftProtocol.DataBean dataBean = JSON.parseObject(String.valueOf(protocol.getData()), AllServiceGiftProtocol.DataBean.class);
                if (dataBean == null || dataBean.getGiftUrl() == null) {
                    return;
                }
                // Only subtype 32 of the gift header is queued; other subtypes, and beans with no
                // gift URL, are dropped.
                if (second == 32) {
                    dialogList.add(dataBean);
                    showNoticeDialog();
                }
                break;
            case CustomAttachment.CUSTOM_MESS_HEAD_NOBLE://贵族通知
                second = protocol.getSecond();
                // Only open and renew notices continue; other noble subtypes leave the switch.
                if (!(second == CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE || second == CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE)) {
                    break;
                }
                NobleProtocol.DataBean data = new Gson().fromJson(String.valueOf(protocol.getData()), NobleProtocol.DataBean.class);
                if (data == null) return;
                NobleInfo info = data.getNobleInfo();
                if (info == null) return;
                // Senders with a uid below 100000 are ignored except in debug mode.
                if (data.getUid() < 100000 && !XChatApplication.isDebugMode()) {
                    return;
                }
                //用户名称
                String userName = data.getNick();
                // 主播名称
                String hostNick = data.getHostNick();
                String levelName = info.getName();
                String levelNames[] = getBaseContext().getResources().getStringArray(R.array.noble_names);
                try {
                    // Levels count from 1 and the array from 0, so level 3 reads noble_names[2].
                    // Level 0 or below is clamped to index 0. A level past the end throws, the
                    // error is printed, and levelName keeps the name sent in the protocol.
                    int index = info.getLevel() - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    levelName = levelNames[index];//等级名称
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //时长
                String month = data.getMonths();
                String msg;
                // Renewals and openings each have two templates, the second used when a host nick
                // is present.
                if (second == CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE) {
                    if (TextUtils.isEmpty(hostNick)) {
                        msg = getString(R.string.noble_reopen_notice, userName, levelName, month);
                    } else {
                        msg = getString(R.string.noble_reopen_in_room_notice, userName, levelName, hostNick, month);
                    }
                } else {
                    if (TextUtils.isEmpty(hostNick)) {
                        msg = getString(R.string.noble_open_notice, userName, levelName, month);
                    } else {
                        msg = getString(R.string.noble_open_in_room_notice, userName, levelName, month, hostNick);
                    }
                }
                // Noble notices bypass the queue: a still-showing one is dismissed and replaced by
                // the newer message.
                if (!TextUtils.isEmpty(msg) && !isFinishing()) {
                    if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
                        mNoticeDialog.dismiss();
                    }
                    mNoticeDialog = new NobleNoticeDialog(this, msg);
                    mNoticeDialog.show();
                }
                break;
            case CustomAttachment.CUSTOM_MSG_GameWheel://大转盘
                if (dialogList == null) {
                    dialogList = new LinkedList<>();
                }
                second = protocol.getSecond();
                if (second == CustomAttachment.CUSTOM_MSG_GameWheel_Notice) {
                    // A payload that parses to null is still queued; when it reaches the head,
                    // showNoticeDialog sees null and clears the whole queue.
                    TurntableGame turntableGame = JSON.parseObject(String.valueOf(protocol.getData()), TurntableGame.class);
                    dialogList.add(turntableGame);
                    showNoticeDialog();
                }
                break;
            case CustomAttachment.CUSTOM_MSG_GameRocket://火箭
                if (dialogList == null) {
                    dialogList = new LinkedList<>();
                }
                second = protocol.getSecond();
                if (second == CustomAttachment.CUSTOM_MSG_GameRocketPublic) {
                    // Rocket notices are queued the same way as turntable notices, under their
                    // public subtype only.
                    RoomRocketMsg roomRocketMsg = JSON.parseObject(String.valueOf(protocol.getData()), RoomRocketMsg.class);
                    dialogList.add(roomRocketMsg);
                    showNoticeDialog();
                }
                break;
            default:
                break;
        }
    }


    private boolean isNeedToHandleBroadcastMessageActivity() {
        // 排除Activity处理广播业务
        List<Class> excluded = new ArrayList<>();
        excluded.add(PhoneLoginActivity.class);
        excluded.add(ForgetPswActivity.class);
        excluded.add(RegisterActivity.class);
        excluded.add(AddUserInfoActivity.class);
        excluded.add(MiddleActivity.class);
        excluded.add(LoginActivity.class);
        for (Class c : excluded) {
            if (c.isInstance(this)) {
                return false;
            }
        }
        return true;
    }

    public void loginOrReconn(LoginOrReconnEvent event) {
        // A dismiss event closes the dialog only if this page opened it. Otherwise the guard lets
        // at most one reconnect dialog show per page.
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
        getDialogManager().showOkCancelDialog(getString(R.string.notice),
                getString(R.string.network_conn_failure),
                getString(R.string.reconnect),
                getString(R.string.relogin),
                false,
                false,
                new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void dismiss() {
                        // Clears the guard however the dialog goes away, so a later event can show
                        // it again.
                        reconnDialogShowing = false;
                    }


                    @Override
                    public void onCancel() {
                        // Relogin choice: close the dialog, reset the auth model and log out of IM
                        // before opening LoginActivity, so the login page starts without a
                        // session.
                        getDialogManager().dismissDialog();
                        reconnDialogShowing = false;
                        ModelHelper.getModel(IAuthModel.class).reset();
                        IIMManager.getInstance().logout();
                        LoginActivity.start(BaseActivity.this);
                    }

                    @Override
                    public void onOk() {
                        // Retry choice: the IM relogin runs asynchronously, and its disposable
                        // joins mCompositeDisposable so destroying the page drops it.
                        // noticeImNetReLogin is called right after subscribing, without waiting
                        // for the result.
                        ModelHelper.getModel(IAuthModel.class).imRelogin().subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String s) {
                                // The dialog is touched only while the activity is alive, but the
                                // guard is cleared either way.
                                if (isValid()) {
                                    getDialogManager().dismissDialog();
                                }
                                reconnDialogShowing = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed relogin only shows a toast; the guard is not cleared
                                // here.
                                toast(R.string.network_failed_and_try_again);
                            }
                        });
                        IMNetEaseManager.get().noticeImNetReLogin(null, false);
                    }
                });
    }

    /**
     * 显示房间火箭通知
     */
    protected void showRoomRocketNotice() {
        // Like the other show helpers, it reads the head of dialogList without removing it;
        // onDismiss removes it after the dialog closes. The cast relies on showNoticeDialog having
        // checked the head's type.
        if (!isValid()) {
            return;
        }
        noticeDialog = new RoomRocketNoticeDialog(this, (RoomRocketMsg)dialogList.peekFirst());
        noticeDialog.show();
    }

    /**
     * 显示游戏公告
     */
    protected void showTurntableNotice() {
        if (!isValid()) {
            return;
        }
        // Same pattern for turntable notices: the head must be a TurntableGame and stays queued
        // until dismissal.
        noticeDialog = new TurntableDialog(this, (TurntableGame)dialogList.peekFirst());
        noticeDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Advances the queue by dropping the head that was just shown, then showing the new head.
        // Example: [A, B] with gift A on screen; dismissing A leaves [B] and opens B's dialog. If
        // the page is finishing, the rest is discarded instead.
        noticeDialog = null;
        if (CollectionUtils2.isEmpty(dialogList)) {
            return;
        }
        dialogList.pollFirst();
        if (dialogList.peekFirst() != null) {
            if (isValid()) {
                showNoticeDialog();
            } else {
                dialogList.clear();
            }
        }
    }

    protected void showNoticeDialog() {
        // Returns while a notice is on screen, so new arrivals wait in the queue until onDismiss
        // reaches them.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        Object data = dialogList.peekFirst();
        // A null head or a dead activity empties the whole queue instead of leaving stale notices.
        if (data == null || !isValid()) {
            dialogList.clear();
            return;
        }
        if (noticeDialog != null) {
            // The old dialog's listener is removed so a late dismissal cannot pop the entry about
            // to be shown.
            noticeDialog.setOnDismissListener(null);
        }
        // The head's runtime type picks the dialog: gift bean, turntable game or rocket message.
        if (data instanceof AllServiceGiftProtocol.DataBean) {
            showGiftDialog();
        } else if (data instanceof TurntableGame) {
            showTurntableNotice();
        } else if (data instanceof RoomRocketMsg) {
            showRoomRocketNotice();
        }
        if (noticeDialog != null) {
            // Attached after creation so this dialog's dismissal drives onDismiss.
            noticeDialog.setOnDismissListener(this);
        }
    }

    protected boolean isValid() {
        // Guard for the notice and reconnect dialogs: false once finish() has been called or the
        // activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    private void showGiftDialog() {
        if (!isValid()) {
            return;
        }
        // The dialog style follows the gift's level, chosen by generateAllServiceGiftDialog.
        noticeDialog = generateAllServiceGiftDialog(this, (AllServiceGiftProtocol.DataBean)dialogList.peekFirst());
        noticeDialog.show();
    }

    /**
     * 根据礼物等级选择全服礼物弹窗的样式
     */
    private AllServiceGiftDialog generateAllServiceGiftDialog(Activity context, AllServiceGiftProtocol.DataBean dataBean) {
        AllServiceGiftDialog dialog;
        // Level 2 gives STYLE_ONE and level 3 gives STYLE_TWO. Level 1 and any other value, such
        // as 0 or 5, fall through the shared default branch to STYLE_NONE.
        switch (IntUtils.toInt(dataBean.getLevelNum())) {
            case 2:
                dialog = new AllServiceGiftDialog(context, dataBean, AllServiceGiftDialog.STYLE_ONE);
                break;
            case 3:
                dialog = new AllServiceGiftDialog(context, dataBean, AllServiceGiftDialog.STYLE_TWO);
                break;
            default:
            case 1:
                dialog = new AllServiceGiftDialog(context, dataBean, AllServiceGiftDialog.STYLE_NONE);
                break;
        }
        return dialog;
    }
}
