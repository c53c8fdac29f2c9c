package com.dratavan.selnerex.application;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import com.facebook.drawee.backends.pipeline.Fresco;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.chat.plugin.DecorationPlugin;
import com.dratavan.selnerex.chat.plugin.GiftActionPlugin;
import com.dratavan.selnerex.registry.CoreRegistry;
import com.dratavan.selnerex.registry.ModelRegistry;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.interceptor.BaseUrlInterceptor;
import com.dratavan.xchat_android_core.interceptor.HeadersInterceptor;
import com.dratavan.xchat_android_core.interceptor.NetworkStateInterceptor;
import com.dratavan.xchat_android_core.interceptor.NoParamsInterceptor;
import com.dratavan.xchat_android_core.interceptor.ParamsInterceptor;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.manager.IMMessageManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.model.IModelCore;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.extension.PluginModel;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 应用初始化：环境、网络、组件注册、路由、IM 及各 SDK，由 XChatApplication 持有 </p>
 * Also answers the activity-stack questions other classes ask through XChatApplication.getComponent().
 */
public class AppInitManager {

    /** When the app process was launched, read by the crash-report context of AppRuntimeInfoTracer. */
    public static long launchRealtime;
    public static long launchUptime;

    // 各环境的地址（debug / staging / release）
    private static final String BASE_URL = "http://www.chat-app.example/";
    private static final String H5_URL = "https://www.chat-app.example/";
    private static final String NEW_URL = "http://www.chat-app.example/";
    private static final String IM_APP_KEY = "selnerex";
    private static final long NET_TIMEOUT_SECONDS = 15;

    private final Application application;
    private final ActivityStackTracker activityTracker = new ActivityStackTracker();

    public AppInitManager(Application application) {
        this.application = application;
        launchRealtime = SystemClock.elapsedRealtime();
        launchUptime = SystemClock.uptimeMillis();
    }

    /**
     * Runs in every process: the app context, the language, the environment and the base URLs.
     */
    public void initEnvironment(String processName) {
        BasicConfig.INSTANCE.setAppContext(application);
        MultiLanguageUtil.init(application);
        boolean debug = BasicConfig.INSTANCE.isDebuggable();
        Env.initEnv(debug ? "debug" : "release", debug);
        UriProvider.initUri(BASE_URL, BASE_URL, BASE_URL);
        UriProvider.initH5Uri(H5_URL, H5_URL, H5_URL);
        UriProvider.initNewUrl(NEW_URL, NEW_URL, NEW_URL);
        MLog.info("AppInitManager", "environment " + Env.getCurrentEnv() + " in process " + processName);
    }

    /**
     * Runs in the main process only: network, image pipeline (the layouts' drawee views), cores and models,
     * router, IM and its plugins.
     */
    public void initialize() {
        application.registerActivityLifecycleCallbacks(activityTracker);
        initNet();
        Fresco.initialize(application);
        CoreManager.init(application, CoreRegistry.getCoreImplMap());
        CoreManager.get(IModelCore.class).registerModelClass(ModelRegistry.getModelImplMap());
        // the family model loads the user's family when it hears the login, so it is made before any login
        ModelHelper.getModel(IFamilyModel.class);
        // the gift model fetches the gift list when it is made; the gift dialog reads that list once, as it opens
        ModelHelper.getModel(IGiftModel.class);
        // the user model loads the signed-in user's info when it hears the login, and the public chat hall's
        // model joins the hall once that info is loaded, so both are made before any login
        ModelHelper.getModel(IUserModel.class);
        ModelHelper.getModel(IPublicChatHallModel.class);
        Router.getInstance().init(application, activityTracker::getTopActivity);
        // the voice engine (Agora) is set up here, on the main thread, whose looper its handler takes; callers on
        // worker threads (the feedback's log upload) then find it ready
        RtcEngineManager.get();
        // the server's config (the web pages' addresses the Me tab's rows open) loads when its core is made
        CoreManager.get(IConfigCore.class);
        initIm();
        initRefreshTexts();
    }

    private void initNet() {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", DeviceUtils.getModel());
        params.put("appVersion", BasicConfig.getLocalVersionName(application));
        RxNet.init(application)
                .setBaseUrl(UriProvider.JAVA_WEB_URL)
                .setTimeout(NET_TIMEOUT_SECONDS)
                .addInterceptor(new NoParamsInterceptor())
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new ParamsInterceptor(params))
                .addInterceptor(new HeadersInterceptor())
                .addInterceptor(new NetworkStateInterceptor());
    }

    private void initIm() {
        IIMManager.getInstance().init(application, IM_APP_KEY, Env.isDebug());
        // the IM's notices to the user (red packets, level-ups, badges, ...) become the app's events
        IMMessageManager.get().init();
        List<PluginModel> plugins = new ArrayList<>();
        plugins.add(new PluginModel(GiftActionPlugin.class, PluginModel.TYPE.PRIVATE));
        plugins.add(new PluginModel(DecorationPlugin.class, PluginModel.TYPE.PRIVATE));
        IIMManager.getInstance().initPlugins(application, plugins);
    }

    /**
     * The refresh footer's texts in the current language; MainActivity calls it again on resume,
     * after a language switch.
     */
    public static void initRefreshTexts() {
        BasicConfig config = BasicConfig.INSTANCE;
        ClassicsFooter.REFRESH_FOOTER_LOADING = config.getString(R.string.loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = config.getString(R.string.loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = config.getString(R.string.finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = config.getString(R.string.network_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = config.getString(R.string.no_data);
    }

    public void release() {
        application.unregisterActivityLifecycleCallbacks(activityTracker);
        IIMManager.getInstance().logout();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }

    public int getAliveActivityCount() {
        return activityTracker.getAliveActivityCount();
    }

    public int getActivityCount(Class<?> clazz) {
        return activityTracker.countActivities(clazz);
    }

    /**
     * A page opened again on top of itself replaces the one below: the earlier one is finished.
     */
    public void trackActivity(Activity activity) {
        Activity top = activityTracker.getTopActivity();
        if (top != null && top != activity && top.getClass() == activity.getClass()) {
            activityTracker.finishActivity(top);
        }
    }

    /**
     * Finishes every other page, leaving the given one to restart the app.
     */
    public void detach(Activity activity) {
        activityTracker.finishAllExcept(activity);
    }

    /**
     * Logs what the user confirmed in the app-level notice dialogs.
     */
    public static final class AppEventDelegate {

        private AppEventDelegate() {
        }

        public static void logDialogNotice(String key) {
            MLog.info("AppEventDelegate", "notice dialog confirmed: " + key);
        }

        public static void logDialogText(String key) {
            MLog.info("AppEventDelegate", "retry dialog confirmed: " + key);
        }
    }
}
