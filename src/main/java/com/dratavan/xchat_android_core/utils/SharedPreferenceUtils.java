/*
 * Typed wrapper over one private preferences file: put picks the editor method by the value's
 * runtime type, and the getters read the stored object back through getAll.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Set;

/**
 * The app's key-value settings; each value keeps its type (String, Integer, Long, Float, Boolean).
 */
public final class SharedPreferenceUtils {

    private static final String PREFS = "share_data";
    private static final String KEY_EXCHANGE_GOLD_RATE = "exchange_gold_rate";

    private SharedPreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // Doubles are narrowed to float, so they read back as Float with only float precision.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its toString text and reads back as a String.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /** The stored value, or defaultValue when the key is absent. */
    public static Object get(String key, Object defaultValue) {
        Object value = prefs().getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        // Any stored type is converted through toString, so a stored Integer 5 gives "5"; the
        // result is null only when both the stored value and the default are absent.
        Object value = get(key, defaultValue);
        return value == null ? null : value.toString();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key, defaultValue);
        // A non-Boolean value stored under this key yields the default instead of throwing.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void setExchangeGoldRate(double rate) {
        prefs().edit().putFloat(KEY_EXCHANGE_GOLD_RATE, (float) rate).apply();
    }

    public static double getExchangeGoldRate() {
        // The rate is kept as a float and reads back as 0 when it was never set.
        return prefs().getFloat(KEY_EXCHANGE_GOLD_RATE, 0f);
    }
}
