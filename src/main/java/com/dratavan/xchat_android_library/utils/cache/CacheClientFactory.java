/*
 * A process-wide singleton that stores each value as Gson JSON in its own file below the app's
 * cache folder and reads it back as generic Gson objects. put writes synchronously on the caller's
 * thread. get reads under the same lock, then hands the result to the callback on the caller's
 * thread, outside the lock. Failures in reading, writing, parsing or the callback are printed and
 * never thrown.
 */
package com.dratavan.xchat_android_library.utils.cache;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small key-value cache kept as JSON files in the app's cache folder; objects come back as Gson
 * reads them (maps as LinkedTreeMap).
 */
public final class CacheClientFactory {

    private static final CacheClientFactory INSTANCE = new CacheClientFactory();
    private final Gson gson = new Gson();

    private CacheClientFactory() {
    }

    public static CacheClientFactory getInstance() {
        return INSTANCE;
    }

    private File file(String key) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        File dir = new File(context.getCacheDir(), "cache-client");
        dir.mkdirs();
        // The key becomes the file name as it is, so "user" maps to cache-client/user.json; a key
        // must therefore be a valid file name.
        return new File(dir, key + ".json");
    }

    public synchronized void put(String key, Object value) {
        try {
            // Files.write replaces the whole file, so a later put under the same key overwrites
            // the earlier value.
            Files.write(file(key).toPath(), gson.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void get(String key, CacheCallback callback) {
        Object value = null;
        synchronized (this) {
            File f = file(key);
            if (f.exists()) {
                try {
                    // Parsing into Object gives maps, lists, strings, booleans or doubles, so a
                    // stored int 5 comes back as 5.0.
                    value = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Object.class);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Runs outside the lock, so a slow callback does not block other cache users.
            callback.onLoaded(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
