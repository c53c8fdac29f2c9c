/*
 * Wraps ARouter to navigate by URL strings. init registers route tables and initializes ARouter.
 * goWithCallback strips a scheme prefix and dispatches by prefix to a page route, a dialog route
 * or the web page route. Entries of an explicit params map and query parameters from the url are
 * both put on the ARouter Postcard, the map first and the query second, so the query value is
 * applied last for a shared key. The static navigation helpers read the instance field directly,
 * so getInstance must have run first; otherwise the NullPointerException is caught and logged by
 * goWithCallback.
 */
package com.dratavan.xchat_android_library.router;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dratavan.xchat_android_library.utils.EmptyUtils;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Router {

    /**
     * Caller-side result of goWithCallback: onArrival when the target opened, onLost when it could
     * not be resolved or shown.
     */
    public static abstract class NavigationCallback {
        protected abstract void onArrival();

        protected abstract void onLost();
    }

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static Router instance;

    /**
     * Bound to the main looper and used to post dialog shows onto the UI thread.
     */
    private Handler mainHandler;
    private ActivityProvider activityProvider;

    private Router() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Router getInstance() {
        if (instance == null) {
            instance = new Router();
        }
        return instance;
    }

    /**
     * Must run before navigation. Until then activityProvider is null, and every dialog route
     * reports onLost.
     */
    public void init(Application application, ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
        if (BasicConfig.INSTANCE.isDebuggable()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // the route tables the build generates (build/routes.py), registered as arouter-register's injected
        // code does where ARouter's dex scan finds nothing
        try {
            // Reaches LogisticsCenter's non-public register(String) by reflection. A failure is
            // only logged, and ARouter.init still runs afterwards.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Each table name is appended to the fixed prefix, e.g. "Root$$app" becomes
            // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            MLog.logErrorWithMessage("router", e, "route tables not registered");
        }
        ARouter.init(application);
    }

    /**
     * An InitException from ARouter is logged instead of propagating, and the object stays
     * uninjected.
     */
    public void inject(Object object) {
        try {
            ARouter.getInstance().inject(object);
        } catch (InitException e) {
            MLog.logErrorWithMessage("router", e, "arouter init error");
        }
    }

    /**
     * With no args, format is used unchanged and its % signs are not interpreted. With args,
     * goFormatted("/Jump/Pager/x?id=%d", 5) navigates to "/Jump/Pager/x?id=5".
     */
    public static void goFormatted(String format, Object... args) {
        if (args != null && args.length != 0) {
            Router.goWithCallback(String.format(format, args), null, null);
        } else {
            Router.goWithCallback(format, null, null);
        }
    }

    public static void go(String url, Map<String, Object> params) {
        Router.goWithCallback(url, params, null);
    }

    /**
     * Returns the text before the first '?', so "/Jump/Pager/x?a=1" gives "/Jump/Pager/x". A
     * string made only of '?' splits into an empty array and yields null. "?a" yields "", which
     * the callers treat as empty.
     */
    private String getPath(String s) {
        String[] parts = s.split("\\?");
        if (parts.length >= 1) {
            return parts[0];
        }
        return null;
    }

    /**
     * Routes by prefix: pager paths, dialog paths, or plain http(s) URLs, which open the web pager
     * with the URL under key "url". An empty url or any other prefix reports onLost. Exceptions
     * are logged and no callback is made.
     */
    public static void goWithCallback(String url, Map<String, Object> params, NavigationCallback callback) {
        if (EmptyUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onLost();
            }
            return;
        }
        try {
            url = url.replaceFirst("allolike:/", "");
            if (url.startsWith("/Jump/Pager")) {//页面跳转
                navigateToPage(url, params, callback);
            } else if (url.startsWith("/Jump/Dialog")) {
                navigateToDialog(url, params, callback);
            } else if (url.toLowerCase().startsWith("https://") || url.toLowerCase().startsWith("http://")) {
                Map<String, Object> paramsTemp = new HashMap<>();
                paramsTemp.put("url", url);
                navigateToPage("/Jump/Pager/other/web", paramsTemp, callback);
            } else {
                if (callback != null) {
                    callback.onLost();
                }
            }
        } catch (Exception e) {
            MLog.logErrorWithMessage("router", e, "Router go error");
        }
    }

    /**
     * Query parameters are parsed before the path check. An empty path returns without calling
     * either callback.
     */
    private static void navigateToPage(String url, Map<String, Object> params, NavigationCallback callback) {
        MLog.info("router", "url->" + url);
        String path = instance.getPath(url);
        Map<String, String> mapParams = instance.parseParams(url);
        if (StringUtils2.isEmpty(path)) {
            return;
        }

        Postcard postcard = ARouter.getInstance().build(path);
        if (!EmptyUtils.isEmpty(params)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Router.putParam(postcard, entry.getKey(), entry.getValue());
            }
        }

        if (!EmptyUtils.isEmpty(mapParams)) {
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
        }

        // The outcome arrives through NavCallback. An interrupt is only logged and reaches neither
        // callback method.
        postcard.navigation(null, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                MLog.info("router", "arrival->" + postcard);

                if (callback != null) {
                    callback.onArrival();
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                MLog.info("router", "onInterrupt->");
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                MLog.info("router", "lost->" + postcard);

                if (callback != null) {
                    callback.onLost();
                }
            }
        });
    }

    /**
     * Succeeds only when the route builds a DialogFragment and the provider currently returns a
     * FragmentActivity. Every other outcome reports onLost.
     */
    private static void navigateToDialog(String url, Map<String, Object> params, NavigationCallback callback) {
        // An empty path returns silently, without onLost.
        String path = instance.getPath(url);
        Map<String, String> mapParams = instance.parseParams(url);
        if (StringUtils2.isEmpty(path)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (!EmptyUtils.isEmpty(params)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Router.putParam(postcard, entry.getKey(), entry.getValue());
            }
        }
        if (!EmptyUtils.isEmpty(mapParams)) {
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
        }
        // navigation() without a callback returns whatever object the route builds; only a
        // DialogFragment result is shown.
        Object object = postcard.navigation();
        if (object instanceof DialogFragment) {
            final DialogFragment dialog = (DialogFragment) object;
            if (instance.activityProvider != null) {
                Activity activity = instance.activityProvider.getActivity();
                if (activity instanceof FragmentActivity) {
                    // The show is posted to the main thread, so onArrival fires before the dialog
                    // is actually on screen.
                    instance.mainHandler.post(() -> dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName()));
                    if (callback != null) {
                        callback.onArrival();
                    }
                } else {
                    if (callback != null) {
                        callback.onLost();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onLost();
                }
            }
        } else {
            if (callback != null) {
                callback.onLost();
            }
        }
    }

    private Map<String, String> parseParams(String s) {
        Map<String, String> params = new HashMap<>();
        String[] parts = s.split("\\?");
        if (parts.length > 1) {
            String[] pairs = parts[1].split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2) {
                    if (!StringUtils2.isEmpty(keyValue[0]) && !StringUtils2.isEmpty(keyValue[1])) {
                        if (keyValue[1].toLowerCase().startsWith("https") || keyValue[1].toLowerCase().startsWith("http")) {
                            try {
                                String unUrl = URLDecoder.decode(keyValue[1], "UTF-8");
                                params.put(keyValue[0], unUrl);
                            } catch (UnsupportedEncodingException e) {
                                MLog.logErrorWithMessage("router", e, "param decode error");
                            }
                        } else {
                            params.put(keyValue[0], keyValue[1]);
                        }
                    }
                }
            }
        }
        MLog.info("router", "url param-> " + params);
        return params;
    }

    /**
     * The first matching instanceof check decides the extra's type, so String wins over
     * CharSequence. A Short, which matches none of the numeric checks, falls through to
     * withSerializable. A non-Serializable value ends in withObject.
     */
    public static void putParam(Postcard postcard, String key, Object value) {
        if (value instanceof String) {
            postcard.withString(key, (String) value);
        } else if (value instanceof CharSequence) {
            postcard.withCharSequence(key, (CharSequence) value);
        } else if (value instanceof Boolean) {
            postcard.withBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            postcard.withLong(key, (Long) value);
        } else if (value instanceof Integer) {
            postcard.withInt(key, (Integer) value);
        } else if (value instanceof Float) {
            postcard.withFloat(key, (Float) value);
        } else if (value instanceof Double) {
            postcard.withDouble(key, (Double) value);
        } else if (value instanceof ArrayList) {
            try {
                postcard.withStringArrayList(key, (ArrayList<String>) value);
            } catch (Exception e) {
                postcard.withSerializable(key, (Serializable) value);
            }
        } else if (value instanceof Serializable) {
            postcard.withSerializable(key, (Serializable) value);
        } else {
            postcard.withObject(key, value);
        }
    }

    /**
     * Supplies the activity that hosts dialog routes. A result that is not a FragmentActivity
     * makes the dialog route report onLost.
     */
    public interface ActivityProvider {
        Activity getActivity();
    }
}
