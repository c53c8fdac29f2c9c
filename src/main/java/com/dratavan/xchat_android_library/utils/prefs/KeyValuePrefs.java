package com.dratavan.xchat_android_library.utils.prefs;

import android.content.SharedPreferences;

/**
 * Typed key-value access on top of PrefsBase; getInt gives -1 for a key never stored.
 */
public abstract class KeyValuePrefs extends PrefsBase {

    protected KeyValuePrefs(final SharedPreferences prefs) {
        super(prefs);
    }

    public String get(final String key) {
        return prefs.getString(key, null);
    }

    public int getInt(final String key) {
        return prefs.getInt(key, -1);
    }

    public void putInt(final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
