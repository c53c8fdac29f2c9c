/*
 * Process-wide holder for the SettingsPrefs preference file, adding a string lookup that falls
 * back to a given value.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs extends KeyValuePrefs {
  private static SettingsPrefs instance;

  private SettingsPrefs(SharedPreferences prefs) {
    super(prefs);
  }

  /**
   * Creation is synchronized and lazy, and only the context from the first call is used to open
   * the file.
   */
  public static synchronized SettingsPrefs getInstance(Context context) {
    if (SettingsPrefs.instance == null) {
      final SharedPreferences prefs = context.getSharedPreferences("SettingsPrefs", Context.MODE_PRIVATE);
      SettingsPrefs.instance = new SettingsPrefs(prefs);
    }
    return SettingsPrefs.instance;
  }

  /**
   * Returns delegate whenever the inherited get yields null for the key.
   */
  public String getStringOrDefault(final String key, final String delegate) {
    return get(key) != null ? get(key) : delegate;
  }

}
