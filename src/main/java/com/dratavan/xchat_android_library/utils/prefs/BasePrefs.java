/*
 * Wraps a SharedPreferences supplied by a subclass. get gives null for a key never stored. put
 * saves asynchronously with apply, and reads see the new value at once.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.SharedPreferences;

/**
 * Text values kept in one SharedPreferences file.
 */
public class BasePrefs {

    private final SharedPreferences prefs;

    protected BasePrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
