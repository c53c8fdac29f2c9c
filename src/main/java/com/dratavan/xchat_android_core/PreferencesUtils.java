package com.dratavan.xchat_android_core;

import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

/**
 * App-wide flags kept in shared preferences.
 */
public class PreferencesUtils {

    private static final String KEY_FIRST_USER = "first_user";

    /** Whether the user guide is still to be shown; the guide clears it when it ends. */
    public static void setFristUser(boolean first) {
        SharedPreferenceUtils.put(KEY_FIRST_USER, first);
    }
}
