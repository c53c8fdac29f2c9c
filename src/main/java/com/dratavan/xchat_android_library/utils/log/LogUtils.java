/*
 * Static helpers for the logging package: a null-or-empty check, a character-by-character
 * comparison of char sequences, and a mapping from Android log priorities to upper-case level
 * names.
 */
package com.dratavan.xchat_android_library.utils.log;

import android.util.Log;

final class LogUtils {

  static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }

  static boolean contentEquals(CharSequence s, CharSequence other) {
    if (s == other) return true;
    if (null == s || null == other) return false;
    // Sequences of different lengths return false at once; two Strings use String.equals, and any
    // other mix is compared one char at a time.
    if (s.length() == other.length()) {
      if (s instanceof String && other instanceof String) {
        return s.equals(other);
      }
      for (int i = 0, len = s.length(); i < len; i++) {
        if (s.charAt(i) != other.charAt(i)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  static String levelName(int priority) {
    String level;
    switch (priority) {
      case Log.VERBOSE:
        level = "VERBOSE";
        break;
      case Log.DEBUG:
        level = "DEBUG";
        break;
      case Log.INFO:
        level = "INFO";
        break;
      case Log.WARN:
        level = "WARN";
        break;
      case Log.ERROR:
        level = "ERROR";
        break;
      case Log.ASSERT:
        level = "ASSERT";
        break;
      // Any value outside the six Log constants above, such as 0, yields UNKNOWN.
      default:
        level = "UNKNOWN";
    }
    return level;
  }

}
