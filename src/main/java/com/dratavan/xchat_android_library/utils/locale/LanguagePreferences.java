/*
 * A package-private string store backed by the private "language" SharedPreferences file, opened
 * through the app context from BasicConfig. put saves with apply, so the write reaches disk
 * asynchronously while reads in the same process see it at once.
 */
package com.dratavan.xchat_android_library.utils.locale;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Where the chosen app language is kept.
 */
final class LanguagePreferences {

    private LanguagePreferences() {
    }

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
