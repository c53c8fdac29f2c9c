/*
 * Stores and loads the crash-catch configuration as a JSON string under one key in a private
 * SharedPreferences file, reached through one lazily created instance. Callers can save either a
 * raw string or a CatchConfig object, and reading parses the stored string back into a
 * CatchConfig.
 */
package com.dratavan.xchat_android_core.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.monitor.model.CatchConfig;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.prefs.BasePrefs;

/**
 * <p> 崩溃捕获配置 </p>
 */

public class CatchPref extends BasePrefs {

    private static final String CATCH_CONFIG = "CATCH_CONFIG";

    private static final String CATCH_CONFIG_KEY = "CATCH_CONFIG_KEY";

    /**
     * Holder is initialised only on the first call to instance(), so the preferences file and the
     * instance are created then; BasicConfig's app context must already be available at that
     * point.
     */
    private static class Holder {
        static SharedPreferences pref = BasicConfig.INSTANCE.getAppContext().getSharedPreferences
                (CATCH_CONFIG, Context.MODE_PRIVATE);

        static CatchPref sInst = new CatchPref(pref);

    }

    public static CatchPref instance() {
        return Holder.sInst;
    }

    /**
     * 获取崩溃拦截配置
     */
    public CatchConfig getCatchConfig() {
        String cacheConfig = get(CATCH_CONFIG_KEY);
        // An empty or absent value gives null, so callers must handle a missing config.
        if (!TextUtils.isEmpty(cacheConfig)) {
            return JsonParser.parseJsonObject(cacheConfig, CatchConfig.class);
        }
        return null;
    }

    /**
     * Stores the string exactly as given; it is parsed only when getCatchConfig is called.
     */
    public void saveCatchConfig(String catchStrategy) {
        put(CATCH_CONFIG_KEY, catchStrategy);
    }

    private CatchPref(SharedPreferences preferences) {
        super(preferences);
    }

    public void saveCatchConfig(CatchConfig catchConfig) {
        // A null config is ignored, so the previously saved value stays in place.
        if (catchConfig != null) {
            put(CATCH_CONFIG_KEY, JsonParser.toJson(catchConfig));
        }
    }
}
