package com.dratavan.xchat_android_library.utils.log;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches Format instances by pattern, time zone and locale. Subclasses only supply createFormat,
 * and the cached instances are shared by every caller.
 */
abstract class FormatCache<F extends Format> {

  /**
   * Creates a format instance using the specified pattern, time zone and locale.
   *
   * @param pattern format pattern
   * @param timeZone time zone
   * @param locale locale
   * @return a pattern based date format
   */
  protected abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);

  // cache of pattern and formatter by locale
  private final ConcurrentMap<CacheKey, F> formatCache =
      new ConcurrentHashMap<CacheKey, F>(7);

  // cache of pattern by style (or style and locale)
  private final ConcurrentMap<CacheKey, String> patternCache =
      new ConcurrentHashMap<CacheKey, String>(7);

  /**
   * 根据指定的日期/时间Style获取Format
   */
  public F getDateTimeFormat(
      Integer dateStyle, Integer timeStyle, TimeZone timeZone, Locale locale) {

    // 获取缺省的Locale
    if (locale == null) {
      locale = Locale.getDefault();
    }
    // 创建缓存Key
    CacheKey key = new CacheKey(dateStyle, timeStyle, locale);
    // Patterns are cached by (dateStyle, timeStyle, locale). A null dateStyle means time only, and
    // a null timeStyle means date only.
    String pattern = patternCache.get(key);
    if (pattern == null) {
      SimpleDateFormat formatter;
      try {
        // 根据日期和时间的样式获取Formatter
        if (dateStyle == null) {
          // If both styles are null, unboxing timeStyle throws NullPointerException.
          formatter = (SimpleDateFormat) DateFormat.getTimeInstance(timeStyle, locale);
        } else if (timeStyle == null) {
          formatter = (SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale);
        } else {
          formatter = (SimpleDateFormat) DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        }
        // 获取该Formatter的pattern
        pattern = formatter.toPattern();
        // 将pattern写入缓存
        String cached = patternCache.putIfAbsent(key, pattern);
        // Another thread stored a pattern first, so its value is used to keep callers consistent.
        if (cached != null) {
          pattern = cached;
        }
      } catch (ClassCastException e) {
        // The JDK factories may return a DateFormat that is not a SimpleDateFormat, and such a
        // format offers no pattern.
        throw new IllegalArgumentException(
            "No date time pattern for locale: " + locale);
      }
    }
    // 根据获取到的pattern获取相应的Formatter
    return getFormat(pattern, timeZone, locale);
  }

  /**
   * Gets a formatter instance using the specified pattern, time zone and locale.
   *
   * @param pattern {@link java.text.SimpleDateFormat} compatible pattern, must not be {@code null}
   * @param timeZone time zone or {@code null}, with the time zone set to default for this instance
   * @param locale locale, with the locale set to default for this instance
   * @return a pattern based date format
   */
  public F getFormat(String pattern, TimeZone timeZone, Locale locale) {
    if (pattern == null) {
      throw new NullPointerException("pattern must not be null");
    }
    // Null zone and locale are replaced before the key is built, so null and the defaults share
    // one cache entry.
    if (timeZone == null) {
      timeZone = TimeZone.getDefault();
    }
    if (locale == null) {
      locale = Locale.getDefault();
    }
    CacheKey key = new CacheKey(pattern, timeZone, locale);
    F format = formatCache.get(key);
    if (format == null) {
      format = createFormat(pattern, timeZone, locale);
      // Concurrent misses may each create a format, but only the first stored one is returned to
      // all of them.
      F previousValue = formatCache.putIfAbsent(key, format);
      if (previousValue != null) {
        // another thread snuck in and created the same format
        // we return the one that made it into the cache
        // this is (or should be) identical
        format = previousValue;
      }
    }
    return format;
  }

  /**
   * 用于从Format缓存中获取相应的Format实例的Key
   */
  private static class CacheKey {
    /**
     * Keys are compared element by element and in order.
     */
    private final Object[] keys;
    private int hashCached;

    public CacheKey(Object... keys) {
      this.keys = keys;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CacheKey)) {
        return false;
      }
      return Arrays.equals(this.keys, ((CacheKey) o).keys);
    }

    @Override
    public int hashCode() {
      // The hash is computed lazily. Null elements are skipped, so keys (a, b) hash to
      // 7*hash(a)+hash(b). A real hash of 0 is recomputed on every call.
      if (hashCached == 0) {
        int result = 0;
        for (Object key : keys) {
          if (key != null) {
            result = 7 * result + key.hashCode();
          }
        }
        hashCached = result;
      }
      return hashCached;
    }
  }
}
