/*
 * Lazily creates one key-value wrapper over the share_data preference file, the same file name
 * ShareDataStore opens, so both classes read and write the same stored values.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareDataPrefs extends KeyValuePrefs {
  private static volatile ShareDataPrefs instance;

  private ShareDataPrefs(final SharedPreferences prefs) {
    super(prefs);
  }

  /**
   * Every call takes the class lock, so only one instance is ever built, and the file is opened
   * through the application context.
   */
  public static ShareDataPrefs getInstance(final Context context) {
    synchronized (ShareDataPrefs.class)
    {
      if (ShareDataPrefs.instance == null) {
        synchronized (ShareDataPrefs.class)
        {
          if (ShareDataPrefs.instance == null) {
            final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                    "share_data", Context.MODE_PRIVATE);
            ShareDataPrefs.instance = new ShareDataPrefs(prefs);
          }
        }
      }
      return ShareDataPrefs.instance;
    }

  }

}
