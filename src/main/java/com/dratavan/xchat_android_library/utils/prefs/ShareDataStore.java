/*
 * Gives PrefsBase access to the share_data preference file through one lazily created instance,
 * sharing its storage with ShareDataPrefs.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareDataStore extends PrefsBase {
  private static ShareDataStore instance;

  private ShareDataStore(final SharedPreferences prefs) {
    super(prefs);
  }

  public synchronized static ShareDataStore getInstance(final Context context) {
    if (ShareDataStore.instance == null) {
      // The file is opened with the context of the first caller, and later calls ignore their
      // context.
      final SharedPreferences prefs = context.getSharedPreferences(
              "share_data", Context.MODE_PRIVATE);
      ShareDataStore.instance = new ShareDataStore(prefs);
    }
    return ShareDataStore.instance;
  }

}
