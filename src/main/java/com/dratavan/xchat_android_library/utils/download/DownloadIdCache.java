/*
 * Tracks download IDs stored under the cache key DOWNLOAD_FILE_ID, as a map keyed by each ID's
 * decimal string. Both methods fetch the entry through a cache-client callback and keep it in the
 * static downloadIds. removeRecord writes the map back only when it actually removed a key.
 */
package com.dratavan.xchat_android_library.utils.download;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.dratavan.xchat_android_library.utils.cache.CacheCallback;
import com.dratavan.xchat_android_library.utils.cache.CacheClientFactory;
import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * 下载
 */
public class DownloadIdCache {

    /**
     * In-memory copy of the "DOWNLOAD_FILE_ID" cache entry, read again by isRecorded and
     * removeRecord on each call.
     */
    private static LinkedTreeMap<String, String> downloadIds;

    public static boolean isRecorded(long downloadId) {
        CacheClientFactory.getInstance().get("DOWNLOAD_FILE_ID", new CacheCallback() {
            @Override
            public void onLoaded(Object obj) throws Exception {
                // A missing value or one that is not a map sets the field to null, so isRecorded
                // returns false.
                downloadIds = obj instanceof LinkedTreeMap ? (LinkedTreeMap<String, String>) obj : null;
            }
        });
        // The result reflects downloadIds as it stands when get returns. The key for ID 42 is
        // "42".
        return downloadIds != null && downloadIds.containsKey(String.valueOf(downloadId));
    }

    public static void removeRecord(Context context, final long downloadId) {
        // With a null context nothing is fetched or removed. The context is not otherwise used.
        if (context == null) {
            return;
        }


        CacheCallback callback = new CacheCallback() {
            @Override
            public void onLoaded(Object obj) throws Exception {

                try {
                    if (obj != null && obj instanceof LinkedTreeMap) {
                        downloadIds = (LinkedTreeMap<String, String>) obj;
                    } else {
                        // A missing or wrong-typed entry becomes an empty map, so the containsKey
                        // check below fails and nothing is written back.
                        downloadIds = new LinkedTreeMap<>();
                    }
                } catch (Exception e) {
                    MLog.infoDefaultTag("CacheClient", e.toString());
                    downloadIds = new LinkedTreeMap<String, String>();
                }


                if (downloadIds != null && downloadIds.containsKey(String.valueOf(downloadId))) {
                    downloadIds.remove(String.valueOf(downloadId));
                    // Persists the shrunken map only after a key was removed.
                    CacheClientFactory.getInstance().put("DOWNLOAD_FILE_ID", downloadIds);
                }

            }
        };
        CacheClientFactory.getInstance().get("DOWNLOAD_FILE_ID", callback);

    }

}
